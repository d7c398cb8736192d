/*
 * Handles one promotion's active check box. It reads the promotion from the session table of DTOs,
 * or else from freshly loaded promotion data. It sets the authorised flag and status (4 active, 5
 * inactive), refreshes the status text, and saves through the promotion service. If the status
 * changed and the promotion's internal type is 3, it gathers the selling codes of every member and
 * saves a shelf edge label batch. Finally it reloads the promotion and replaces its entry in the
 * session table. It then returns the new status text and CSS class as request attributes.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.promotion.IPromotionMember;
import com.cytelin.v21.star.domain.promotion.IPromotionSet;
import com.cytelin.v21.star.domain.promotion.PromotionMemberHome;
import com.cytelin.v21.star.domain.promotion.PromotionSetHome;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.PromotionsHelper;
import com.cytelin.v21.star.maintenance.application.helper.ShelfEdgeLabelsHelper;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.promotion.IPromotionService;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.ISelPrintBatchService;
import com.cytelin.v21.star.maintenance.service.shelfedgelabels.SelPrintBatchServiceHome;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionData;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionSetDTO;
import com.cytelin.v21.star.persistence.shelfedgelabels.SelPrintBatchData;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class allows a promotion to be switched between Active and Inactive.
 * If the status of a markdown promotion has been changed, then
 * a shelf edge label batch will be automatically created.
 */
public class PromotionPopActiveCtrl extends BaseCtrl
{

    /**
     * Reads request parameters promotionID, checked, cssClass and type. The checked parameter must
     * be present, because equals is called on it. The type parameter is dereferenced only on the
     * markdown path.
     */
    public ActionForward process( ActionMapping mapping,
                                  ActionForm form,
                                  HttpServletRequest request,
                                  HttpServletResponse response ) throws Throwable
    {
        PromotionFindView pfView = ( PromotionFindView )form;

        Hashtable promoDTOHashtable = ( Hashtable )SessionObject.retrieve("promoDTOHashtable", "PROMOTIONS_STORE", request);

        String promotionID = request.getParameter( "promotionID" );
        String checked = request.getParameter( "checked" );
        String cssClass = request.getParameter( "cssClass" );
        String type = request.getParameter( "type" );

        // An empty table lets the remove/put below work; it is written back to the session at the
        // end.
        if ( promoDTOHashtable == null )
        {
            promoDTOHashtable = new Hashtable();
        }

        // Prefers the session copy, so edits already made to the listed promotion are carried into
        // the save.
        PromotionDTO promDTO = ( PromotionDTO )promoDTOHashtable.get( new SimplePrimaryKey( promotionID ) );

        // Build up a PromotionData object
        //
        PromotionData data = PromotionsHelper.findDataByPrimaryKey( request, new SimplePrimaryKey( promotionID ) );
        // Check if there are any promotion members in this data
        //
        int numberOfLines = data.getPromotionMembers().size();

        // With no members nothing is changed or saved; the caller gets "popup" as its target value
        // instead of a status.
        if(numberOfLines == 0)
        {
            request.setAttribute( "targetFieldValue", "popup");
            return findForward( mapping, "Success" );
        }

        boolean checkedFlag = false;
        // Only the exact string "true" counts as checked. Any other value clears the header check
        // box, while a true value leaves it as it was.
        if ( checked.equals( "true" ) )
        {
            checkedFlag = true;
        }
        else
        {
            pfView.setHeaderChecked("");
        }

        if ( promDTO == null )
        {
            promDTO = data.getPromotion();
        }

        // Set the authorised flag and the promotion status (4 = active, 5 = inactive)
        //
        if ( promDTO != null )
        {
            promDTO.setAuthorised(checkedFlag);
            if(checkedFlag)
                promDTO.setPromotionStatus(4);
            else
                promDTO.setPromotionStatus(5);
        }

        // The status text is worked out before saving, so it reflects the new authorised flag and
        // status.
        promDTO.setStatus( com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome.create().getStatus( promDTO ) );
        IPromotionService promotionService = com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome.create();
        // Update the promotion
        //
        log.debug( "Saving the promotion..." );
        // The saved DTO is what the label batch uses; promDTO is still used below for the status
        // comparison and the reload key.
        PromotionDTO savedPromotionDTO = promotionService.save( promDTO );

        // If promotion status changed and promotion type is Markdown, create a shelf edge label batch
        //
        if((promDTO.getPromotionStatus() != promDTO.getOldPromotionStatus()) && (data.getPromotion().getInternalPromoType() == 3))
        {
            log.debug( "Markdown status has changed - creating a Shelf Edge Label batch..." );
            try
            {
                // The type parameter is compared case-insensitively; only "local" selects the
                // local variant.
                if(type.equalsIgnoreCase("local"))
                {
                    createSELBatch(savedPromotionDTO, request, checkedFlag, true);
                }
                else
                {
                    createSELBatch(savedPromotionDTO, request, checkedFlag, false);
                }
            }
            catch(BOException boe)
            {
                // A BOException is logged and swallowed, so the promotion stays saved and the
                // popup still gets its new status. Other exceptions propagate.
                log.error( "Unable to create Shelf Edge Labels for Local Markdown Promotion " + promDTO.getCode() );

            }
        }

        log.debug( "Done!" );

        // Reloads after the save so the session table holds the stored state. The old entry is
        // removed before the reloaded one is put under its own key.
        PromotionData newPromData = PromotionsHelper.findDataByPrimaryKey( request, promDTO.getPrimaryKey() );

        if ( newPromData != null )
        {

            promoDTOHashtable.remove( promDTO.getPrimaryKey() );
            promoDTOHashtable.put( newPromData.getPromotion().getPrimaryKey(), newPromData.getPromotion() );
        }


        // The status is asked for again after the save, and the CSS class is echoed back unchanged
        // for the page to apply.
        request.setAttribute( "targetFieldValue", com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome.create().getStatus( promDTO ) );
        request.setAttribute( "targetCssClassValue", cssClass );

        SessionObject.store("promoDTOHashtable", "PROMOTIONS_STORE", promoDTOHashtable, request);

        return findForward( mapping, "Success" );


    }

    /**
     * Create a Shelf edge label batch for the selling codes of this promotion's members
     *
     * @param promotionDTO  the promotion to create the batch for
     * @param request       the current request
     * @param active        whether the promotion has become active
     * @param localPromo    whether this is a local promotion
     * @throws com.itellium.jack.bo.BOException
     *          if the promotion has no sets or members, or a remote call fails
     */
    private void createSELBatch(PromotionDTO promotionDTO, HttpServletRequest request, boolean active, boolean localPromo) throws BOException
    {
        log.debug("Creating a ShelfEdgeLabel batch as the status has been changed");
        try
        {
            // An ArrayList keeps duplicates, so a selling code reached through two members is
            // listed twice.
            Collection sellingCodePKs = new ArrayList();

            IPromotionSet promotionSet = PromotionSetHome.create();
            IPromotionMember promotionMember = PromotionMemberHome.create();

            // A null block aborts the whole batch with a BOException, which the caller logs.
            RecordBlock rbPromotionSets = promotionSet.fetchByPromotionID(promotionDTO.getPrimaryKey(),1,-1);

            if(rbPromotionSets == null)
            {
                throw new BOException("No promotion sets found for promotion ID");
            }

            // Loop through the promotion sets
            //
            for (Iterator i = rbPromotionSets.getRecords().iterator();i.hasNext();)
            {
                PromotionSetDTO promotionSetDTO = (PromotionSetDTO)i.next();

                RecordBlock rbPromotionMembers = promotionMember.searchByPromSetId(promotionSetDTO.getPrimaryKey(), 0,1,-1);
                // A single set with no member records aborts the batch for every set, including
                // those already gathered.
                if( rbPromotionMembers == null || rbPromotionMembers.getRecords() == null )
                {
                    throw new BOException("No promotion member records found for this promotion set");
                }

                // Loop through the promotion member records for this set
                //
                for (Iterator j = rbPromotionMembers.getRecords().iterator();j.hasNext();)
                {
                    PromotionMemberDTO promotionMemberDTO = (PromotionMemberDTO)j.next();

                    // Key type 1 is a selling code; anything else is expanded into its selling codes
                    if(promotionMemberDTO.getKeyType() == 1)
                    {
                        sellingCodePKs.add(promotionMemberDTO.getMemberKey());
                    }
                    else
                    {
                        // Members of any other key type are expanded through the selling code
                        // service; a null block adds nothing and is not treated as an error.
                        RecordBlock rbSellingCodes = SellingCodeServiceHome.create().fetchByProductKey(promotionMemberDTO.getMemberKey(),1,-1);

                        if(rbSellingCodes != null)
                        {
                            for (Iterator k = rbSellingCodes.getRecords().iterator();k.hasNext();)
                            {
                                DeprecatedSellingCodeDTO sellingCodeDTO = (DeprecatedSellingCodeDTO)k.next();

                                // Add it to the pk selection
                                sellingCodePKs.add(sellingCodeDTO.getPrimaryKey());
                            }
                        }
                    }
                }
            }

            // One of two codes is chosen by the active flag and passed straight to the batch
            // helper.
            int activeOrInactive = 0;

            if(active)
                activeOrInactive = 76406;
            else
                activeOrInactive = 76409;

            // The default code applies unless localPromo replaces it.
            int promoType = 76301;

            if (localPromo)
            {
                promoType = 76302;
            }

            // The batch is dated from the promotion's start date and covers every gathered selling
            // code key.
            SelPrintBatchData selPrintBatchData = ShelfEdgeLabelsHelper.createShelfEdgeLabelBatch(
                    request,
                    promotionDTO.getStartDateTime(),
                    sellingCodePKs,
                    promoType,
                    activeOrInactive,
                    76501 );

            ISelPrintBatchService selBatchService = SelPrintBatchServiceHome.create();
            // The batch data is created against the promotion key before its description is set
            // and the batch is saved; the save must come last so the description is stored.
            selBatchService.createData(selPrintBatchData, promotionDTO.getPrimaryKey(), 3);

            ShelfEdgeLabelsHelper.getDescription( selPrintBatchData.getSelPrintBatch(), request );

            SelPrintBatchServiceHome.create().save( selPrintBatchData.getSelPrintBatch() );
        }
        catch(RemoteException e)
        {
            // Wraps remote failures as BOException so the single catch in process handles them.
            throw new BOException(e);
        }
    }
}
