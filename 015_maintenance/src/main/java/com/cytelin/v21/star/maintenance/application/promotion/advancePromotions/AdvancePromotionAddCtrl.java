/*
 * Sets up the advanced promotion screen from the promotion form held in the session and the
 * promotion data reached through AdvancePromotionUtil. It clears the form's add button, resets the
 * promotion's internal type and fills the target and discount type lists. If the promotion has no
 * members yet, it turns each entry of the new-members map into a promotion member linked to the
 * first promotion set and hands the list to PromotionsHelper. Whenever the session form exists, it
 * also creates any missing discount type, target type and rules objects. It then saves the
 * promotion data and key, sets a copy flag, stores the first set ID and forwards to "Success"; a
 * save failure on a new promotion forwards to "Failure" instead.
 */
package com.cytelin.v21.star.maintenance.application.promotion.advancePromotions;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.PromotionsHelper;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.application.promotion.PromotionProductDisplayer;
import com.cytelin.v21.star.maintenance.application.promotion.PromotionView;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.promotion.DeprecatedPromDiscTypeDTO;
import com.cytelin.v21.star.persistence.promotion.DeprecatedPromDiscTypeDTOHome;
import com.cytelin.v21.star.persistence.promotion.DeprecatedPromTargetTypeDTO;
import com.cytelin.v21.star.persistence.promotion.DeprecatedPromTargetTypeDTOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionData;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionMemberDTOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionRulesDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionRulesDTOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionSetDTO;

import java.util.Collection;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Vector;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class handles the setting up of the Advanced Promotions Screen-Set and
 * its forwarding.
 *  
 */
public class AdvancePromotionAddCtrl extends BaseCtrl
{

    /**
     * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(ActionMapping,
     *      ActionForm, HttpServletRequest, HttpServletResponse)
     */

    public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request,
            HttpServletResponse response) throws Throwable
    {
        // pv may be absent from the session; it is used only when present, both to clear its code
        // here and to decide below whether default discount, target and rules objects are created.
        PromotionView pv = (PromotionView) request.getSession().getAttribute("promotionForm");
        PromotionData promotionData = null;
        AdvPromoProdFindView view = null;
        if (pv != null)
            pv.setCode("");
        promotionData = AdvancePromotionUtil.getPromotionData(request);
        view = (AdvPromoProdFindView)form;
        view.setAddButton(null);
        Hashtable dtoHashtable = AdvancePromotionUtil.getNewMembersMap(request);
        promotionData.getPromotion().setInternalPromoType(0);
        // Set the Target and Discount Types
        view.setTargetTypes(AdvancePromotionUtil.getTargetTypes(request));
        view.setDiscountTypes(AdvancePromotionUtil.getDiscountTypes());
        
       
        // store all new members to global list
        if (promotionData.getPromotionMembers() == null || (promotionData.getPromotionMembers().size()) < 1)
        {
            // Members are built from the map only when the promotion has none, meaning a null or
            // empty list; an existing member list is left as it is and the map is ignored.
            Collection promMembers = new Vector();
            if (dtoHashtable != null)
            {
                Enumeration e = dtoHashtable.elements();
                while (e.hasMoreElements())
                {
                    PromotionProductDisplayer disp = (PromotionProductDisplayer) e.nextElement();
                    DeprecatedSellingCodeDTO selcDTO = disp.getSellingCodeDTO();
                    // A displayer that already has a member keeps it; only the others get a fresh
                    // member DTO. Without a selling code DTO, the new member gets no key, key type
                    // or marked-down price.
                    if (!disp.getHasMember()) 
                    { 
                        PromotionMemberDTO memberDTO = PromotionMemberDTOHome.create();
                        if (selcDTO != null)
                        {
                            memberDTO.setMarkedDownPrice(selcDTO.getReducedPrice());
                            // A selling code with its own key gives a member of key type 1, the
                            // selling code type used elsewhere in this package. Without that key,
                            // the product is looked up by the selling code's SKU and its key is
                            // stored with type 2, the product type.
                            if (selcDTO.getPrimaryKey() != null)
                            {
                                memberDTO.setMemberKey(selcDTO.getPrimaryKey());
                                memberDTO.setKeyType(1);
                            }
                            else
                            {
                                // no selling code key, so read the key from the product table
                                memberDTO.setMemberKey(ProductServiceHome.create().findByProductSku(selcDTO.getProductSku()).getPrimaryKey());
                                memberDTO.setKeyType(2);
                            }
                        }
                        // Only the first set returned by the iterator is used; when the promotion
                        // has no sets, the member's set ID stays unset.
                        Iterator it = promotionData.getPromotionSets().iterator();
                        if (it.hasNext())
                        {
                            PromotionSetDTO pSetDTO = (PromotionSetDTO) it.next();
                            memberDTO.setPromSetId(pSetDTO.getPrimaryKey());
                        }
                        disp.setPromotionMemberDTO(memberDTO);
                    }
                    // The list receives the displayer's member, either the one just created or the
                    // one it already held.
                    promMembers.add(disp.getPromotionMemberDTO());
                }
            }
            // When the new-members map is null, updatePromotionMembers still runs with an empty
            // list.
            if (promMembers != null)
                PromotionsHelper.updatePromotionMembers(promotionData, promMembers);
            
            if (pv != null)
            {
                if (promotionData.getPromotionDiscountType() == null)
                {
                    DeprecatedPromDiscTypeDTO promDiscTypeDTO = DeprecatedPromDiscTypeDTOHome.create();
                    promotionData.setPromotionDiscountType(promDiscTypeDTO);
                }
                if (promotionData.getPromotionTargetType() == null)
                {
                    DeprecatedPromTargetTypeDTO promTargetTypeDTO = DeprecatedPromTargetTypeDTOHome.create();
                    promotionData.setPromotionTargetType(promTargetTypeDTO);
                }
                // if the promotion Rules are null then instantiate one
                if (promotionData.getPromotionRules() == null)
                {
                    PromotionRulesDTO promRulesDTO = PromotionRulesDTOHome.create();
                    promotionData.setPromotionRules(promRulesDTO);
                }
                
                // The store and company units are read from the map by the keys "storeOu" and
                // "companyOu"; a missing entry throws a NullPointerException when its methods are
                // called. The store unit is then given the company unit's company.
                HashMap orgUnits = StrutsActionHelper.getStoreAndCompanyOrgu(request);
                OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO) orgUnits.get("storeOu");
                OrganisationalUnitDTO companyOu = (OrganisationalUnitDTO) orgUnits.get("companyOu");
                storeOu.setCompany(companyOu.getCompany());
            }

        }
        // isNew is read before saving so the catch block can choose: a new promotion reports a
        // generic error and forwards to "Failure", while an existing one rethrows the exception.
        boolean isNew = promotionData.getPromotion().isNew();
          try
          {
            AdvancePromotionUtil.saveObject("PROMOTION_DATA", promotionData, request);
            AdvancePromotionUtil.saveObject("primaryKey", promotionData.getPromotion().getPrimaryKey(), request);
            // The promotion's primary key is saved under both "primaryKey" and "promoType".
            AdvancePromotionUtil.saveObject("promoType", promotionData.getPromotion().getPrimaryKey(), request);
            view.setSaveButton(null);
            // Boolean true is saved under "promotionsCopyFlag" in the "PROMOTIONS_STORE" session
            // store.
            SessionObject.store("promotionsCopyFlag", "PROMOTIONS_STORE", new Boolean(true), request);
          }
          catch (Exception e)
          {
            if (isNew)
            {
              ActionErrors ae = new ActionErrors();
              error(ae, "exception", "errors.exception");
              saveErrors(request, ae);
              return findForward(mapping, "Failure");
            }
            else
            {
              throw e;
            }
          }
          

        // Get the first SetID and store it
        String setID = AdvancePromotionUtil.getFirstSetID(request, promotionData.getPromotionSets());
        // The set ID returned by getFirstSetID for the promotion's sets is logged and then stored
        // for the request through storeSetID.
        log.info("SETID FOR NEW PROMO SET TO = "+setID);
        AdvancePromotionUtil.storeSetID(request, setID);

       
        return findForward(mapping, "Success");
    }

}
