/*
 * Opens the popup for a single promotion. With a primaryKey, it loads the promotion data and
 * copies dates, times, day flags and timestamps into the form. It derives the status from the
 * promotion's own dates, stores the data and a markdown flag in the session, and attaches the
 * promotion rules. Without a key, it refills the form from the PROMOTION_DATA already in the
 * session. Either way it forwards to "Advance" when the form's promotion type is "1", or else to a
 * mapping chosen by the internal promotion type.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.PromotionsHelper;
import com.cytelin.v21.star.maintenance.application.promotion.advancePromotions.AdvancePromotionUtil;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionServiceHome;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionData;

import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PromotionPopPromotionCtrl extends BaseCtrl
{
    public ActionForward process( ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response ) throws Throwable
    {
        // Runs first on every request, whichever branch follows.
        AdvancePromotionUtil.setPromotionsLocation( 3, request, false );

        String primaryKey = request.getParameter( "primaryKey" );

        PromotionFindView view = ( PromotionFindView )form;

        // The previous session data is read before being replaced below. It decides whether
        // setPromCalcAtEndState runs and is the only source when no key is given.
        PromotionData promotionData = ( PromotionData )SessionObject.retrieve( "PROMOTION_DATA", "PROMOTIONS_STORE", request );

        PromotionData promoData = null;

        if ( primaryKey != null )
        {
            // Used without a null check; the lines below dereference it straight away.
            promoData = PromotionsHelper.findDataByPrimaryKey( request, new SimplePrimaryKey( primaryKey ) );

            Date nowDate = new Date( com.cytelin.v21.star.framework.common.util.Dates.now().getTime() );

            view.setCode( promoData.getPromotion().getCode() );
            view.setDescription( promoData.getPromotion().getDescription() );

            view.setStartDateTime( com.cytelin.v21.star.framework.common.util.Dates.displayDateOnly( request, promoData.getPromotion().getStartDateTime() ) );
            view.setEndDateTime( com.cytelin.v21.star.framework.common.util.Dates.displayDateOnly( request, promoData.getPromotion().getEndDateTime() ) );

            view.setStartTime( com.cytelin.v21.star.framework.common.util.Dates.displayTime( request, promoData.getPromotion().getStartTime() ) );
            view.setEndTime( com.cytelin.v21.star.framework.common.util.Dates.displayTime( request, promoData.getPromotion().getEndTime() ) );

            // Each weekday flag is passed to the form as the string "true" or "false".
            view.setDay1(promoData.getPromotion().getDay1() == true ? "true" : "false");
            view.setDay2(promoData.getPromotion().getDay2() == true ? "true" : "false");
            view.setDay3(promoData.getPromotion().getDay3() == true ? "true" : "false");
            view.setDay4(promoData.getPromotion().getDay4() == true ? "true" : "false");
            view.setDay5(promoData.getPromotion().getDay5() == true ? "true" : "false");
            view.setDay6(promoData.getPromotion().getDay6() == true ? "true" : "false");
            view.setDay7(promoData.getPromotion().getDay7() == true ? "true" : "false");

            log.info( "Promotion Type=" + promoData.getPromotion().getInternalPromoType() );
            // Picks "1" for internal type 0 or for more than one promotion set, and "0" otherwise.
            // For example, type 2 with three sets gives "1", and type 2 with one set or null sets
            // gives "0".
            if ( promoData.getPromotion().getInternalPromoType() == 0)
            {
                view.setPromType( "1" );
            }
            else
            {
                if ( promoData.getPromotionSets() != null && promoData.getPromotionSets().size() > 1 )
                {
                    view.setPromType( "1" );
                }
                else
                {
                    view.setPromType( "0" );
                }
            }

            // Runs only when a promotion was already held in the session before this request.
            if ( promotionData != null )
            {
                AdvancePromotionUtil.setPromCalcAtEndState( promoData.getPromotion(), request );
            }
            view.setCreated(Dates.displayDateOnly(request, promoData.getPromotion().getCreatedDateTime()) );
            view.setModified(Dates.displayDateOnly(request, promoData.getPromotion().getModifiedDateTime()));

            view.setDescriptor(promoData.getPromotionDescriptor());



            // The status comes from this promotion's own dates and authorisation. Here a null
            // start or end date throws.
            Iterator iterator = Collections.singletonList( promoData.getPromotion() ).iterator();
            // Works on one promotion only. Authorised and strictly between start and end gives
            // "Active", and unauthorised gives "Inactive". After the end gives "Expired", and
            // before the start gives "Pending". If now equals either date exactly, the status
            // stays "".
            String status = "";
            while (iterator.hasNext())
            {
                PromotionDTO promDTO = (PromotionDTO)iterator.next();

                Date startDate = promDTO.getStartDateTime();
                Date endDate = promDTO.getEndDateTime();
                if ( nowDate.after( startDate ) && nowDate.before( endDate ) )
                {
                    if ( promDTO.getAuthorised() )
                    {
                        status = "Active";
                        break;

                    }
                    else
                    {
                        status = "Inactive";
                    }
                }

                if ( nowDate.after( promDTO.getEndDateTime() ) )
                {
                    status = "Expired";
                }

                if ( nowDate.before( promDTO.getStartDateTime() ) )
                {
                    status = "Pending";
                }
            }
            view.setStatus( status );



            // Replaces the session data read earlier, so the no-key branch on a later request sees
            // this promotion.
            SessionObject.store( "PROMOTION_DATA", "PROMOTIONS_STORE", promoData, request );

            // Store whether this promotion is a markdown or not
            //
            if(promoData.getPromotion().getInternalPromoType() == 3)
                SessionObject.store("MARKDOWN_TYPE", "PROMOTIONS_STORE", "true", request);
            else
                SessionObject.store("MARKDOWN_TYPE", "PROMOTIONS_STORE", null, request);

            // The rules are worked out from the loaded data and attached to it after it has been
            // stored.
            Map rulesCol = AdvancePromotionUtil.getPromotionsRules( promoData, request );

            promoData.setPromotionRulesDTOMap( rulesCol );

            // This promType was set a few lines above, so the choice follows the type and set
            // count.
            if ( view.getPromType().equals( "1" ) )
            {
                return findForward( mapping, "Advance" );
            }

            return findForward( mapping, PromotionsHelper.getPromotionTypeMappingKey( promoData.getPromotion().getInternalPromoType() ) );
        }
        else
        {
            // With neither a key nor session data there is nothing to show, so the input page is
            // redisplayed.
            if ( promotionData == null )
            {
                return mapping.getInputForward();
            }
            if ( promotionData.getPromotion() != null )
            {
                PromotionRoutines.storeDTOInFindView( promotionData.getPromotion(), view, request );
            }
            // A new promotion gets a blank code; by this point promotionData is known to be
            // non-null.
            if ( promotionData == null || promotionData.getPromotion() == null || promotionData.getPromotion().isNew() )
            {
                view.setCode("");
            }

            view.setDescriptor(promotionData.getPromotionDescriptor());

            // Needs a promotion in the session data, because the internal type is read from it
            // directly.
            String mappingName = PromotionsHelper.getPromotionTypeMappingKey(promotionData.getPromotion().getInternalPromoType());

            // Here promType is whatever the form holds after storeDTOInFindView, not recomputed
            // from the sets.
            if ( view.getPromType().equals( "1" ) )
            {
                return findForward( mapping, "Advance" );
            }


            return findForward(mapping, mappingName);
        }
    }

    private void debug(String message)
    {
        // Builds nothing unless debug logging is on.
        if (log.isDebugEnabled())
            log.debug(message);
    }
}
