/*
 * Fills the local promotion find view and picks the page to forward to. When a "primaryKey"
 * request parameter is present, it loads that promotion, copies its fields into the form, works
 * out a display status from the current time and authorisation, and stores the loaded data, a
 * markdown flag and promotionsCopyFlag in the PROMOTIONS_STORE session area. Without the
 * parameter, it redisplays the promotion already held in the session, and goes back to the input
 * page when none is stored. Both paths forward to "Advance" when the form's promType is "1", and
 * otherwise to the mapping key for the promotion's internal type.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.PromotionsHelper;
import com.cytelin.v21.star.maintenance.application.promotion.advancePromotions.AdvancePromotionUtil;
import com.cytelin.v21.star.persistence.promotion.PromotionDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionData;

import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class LocalPromotionPopPromotionCtrl extends BaseCtrl 
{
	public ActionForward process(	ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse  response )
			throws java.lang.Throwable
	 {
		
		//Set navigation brand that the user is on.
		AdvancePromotionUtil.setPromotionsLocation(9, request, false);
		
		String primaryKey = request.getParameter("primaryKey");
		LocalPromotionFindView view 	= (LocalPromotionFindView)form;
		// This is the data the session held before this request. It drives the no-key branch,
		// while promoData holds the promotion loaded by key.
		PromotionData promotionData = (PromotionData)SessionObject.retrieve("PROMOTION_DATA", "PROMOTIONS_STORE", request);
		PromotionData promoData = null;
	
		
		/* Check if the PK is set */
		if( primaryKey != null	)
		{	
			/* Load the selected promotion */
			promoData = PromotionsHelper.findDataByPrimaryKey(request, new SimplePrimaryKey(primaryKey));
		  	
			
			// Takes the time once, so every status comparison below uses the same instant.
			Date nowDate = new Date(Dates.now().getTime());
			
			
			view.setCode(promoData.getPromotion().getCode());
			view.setDescription(promoData.getPromotion().getDescription());
			view.setStartDateTime(Dates.displayDateOnly(request, promoData.getPromotion().getStartDateTime()));
			view.setEndDateTime(Dates.displayDateOnly(request, promoData.getPromotion().getEndDateTime()));
			
			view.setStartTime(Dates.displayTime(request,promoData.getPromotion().getStartTime()));
			view.setEndTime(Dates.displayTime(request,promoData.getPromotion().getEndTime()));
			view.setDay1(promoData.getPromotion().getDay1()?"true":"false");
			view.setDay2(promoData.getPromotion().getDay2()?"true":"false");
			view.setDay3(promoData.getPromotion().getDay3()?"true":"false");
			view.setDay4(promoData.getPromotion().getDay4()?"true":"false");
			view.setDay5(promoData.getPromotion().getDay5()?"true":"false");
			view.setDay6(promoData.getPromotion().getDay6()?"true":"false");
			view.setDay7(promoData.getPromotion().getDay7()?"true":"false");
			
			/*
			  Determine the origin of the Promotions Rules information in order to setup the calculate at end of state.
			 */
			if( promotionData != null )
			{
				// Runs only when the session already held promotion data, but it is passed the
				// newly loaded promotion.
				AdvancePromotionUtil.setPromCalcAtEndState(promoData.getPromotion(), request);
			}
			
			// The rules map is attached before promoData is stored in the session below, so later
			// pages see it.
			Map rulesCol = AdvancePromotionUtil.getPromotionsRules( promoData, request );
			promoData.setPromotionRulesDTOMap(rulesCol);
			
			// promType "1" sends the request to the "Advance" forward below. Internal type 0 takes
			// it, as does any promotion with more than one set. For example, type 3 with two sets
			// gives "1", while type 3 with one set or null sets gives "0".
			if( promoData.getPromotion().getInternalPromoType() == 0 )
			{
				view.setPromType("1");
			}
			else
			if( promoData.getPromotionSets() != null && promoData.getPromotionSets().size() >1 )
			{
				/*
				 If the promotion has more than one promotion set then it is termed an advance promotion
				 */
				view.setPromType("1");
			}
			else
			{
				view.setPromType("0");
			}
			
			view.setCreated(Dates.displayDateOnly(request, promoData.getPromotion().getCreatedDateTime()));
			view.setModified(Dates.displayDateOnly(request, promoData.getPromotion().getModifiedDateTime()));
			view.setDescriptor(promoData.getPromotionDescriptor());
			
			// The checks run in order, and each later one overrides the earlier. Strictly inside
			// the range, the status is Active or Inactive by authorisation; after the end it is
			// Expired; before the start it is Pending. If now equals the start or end exactly,
			// nothing matches and the status stays "".
			String status="";
			PromotionDTO promDTO = promoData.getPromotion();
			Date startDate = promDTO.getStartDateTime();
			Date endDate = promDTO.getEndDateTime();
			//Within the date range the status depends on authorisation
			if (nowDate.after(startDate) && nowDate.before(endDate) ) 
			{
				if(promDTO.getAuthorised())
					status="Active";
				else
					status="Inactive";
			}
			if ( nowDate.after(promDTO.getEndDateTime()) ) 
				status="Expired";
			if( nowDate.before(promDTO.getStartDateTime()) )
				status="Pending";
			
			
			if( promoData.getPromotion().getInternalPromoType() == 3 )
			{
				// Type 3 sets the flag to "true". Any other type stores null, so a markdown
				// promotion viewed earlier does not leave the flag set.
				SessionObject.store("MARKDOWN_TYPE","PROMOTIONS_STORE", "true", request);
			}
			else
				SessionObject.store("MARKDOWN_TYPE","PROMOTIONS_STORE", null, request);
			
			view.setStatus(status);
			
			SessionObject.store("PROMOTION_DATA", "PROMOTIONS_STORE", promoData, request);
			SessionObject.store("promotionsCopyFlag", "PROMOTIONS_STORE", new Boolean(true), request);
			
			String mappingName = PromotionsHelper.getPromotionTypeMappingKey(promoData.getPromotion().getInternalPromoType());
	
			// An expired promotion gets the read-only variant of its page, e.g. "X" becomes
			// "XReadOnly". The "Advance" check below still wins, whatever the status.
			if(status.equalsIgnoreCase("Expired"))
			{
				mappingName = mappingName + "ReadOnly";
			}
			
			if( view.getPromType().equals("1") )
			{
				return findForward( mapping, "Advance" );
			}
			else
				return findForward(mapping, mappingName);
			
		}
		else
		{
			// Without promotion data in the session there is nothing to redisplay.
			if(promotionData == null)
			{
				return mapping.getInputForward();
			}
			if(promotionData.getPromotion() != null)
			{
				// Refills the view from the promotion held in the session.
				PromotionRoutines.storeDTOInFindView( promotionData.getPromotion(), view, request);
			}
			
			// A new promotion shows a blank code.
			if(promotionData==null || promotionData.getPromotion()==null || promotionData.getPromotion().isNew())
			{
				view.setCode("");
			}
			view.setDescriptor(promotionData.getPromotionDescriptor());
			String mappingName = PromotionsHelper.getPromotionTypeMappingKey(promotionData.getPromotion().getInternalPromoType());
			
			// This branch does not set promType itself, so the form's current value decides. A
			// null value falls through to the type-specific mapping.
			if( view.getPromType() != null && view.getPromType().equals("1") )
			{
				return findForward( mapping, "Advance" );
			}
			else
				return findForward(mapping, mappingName);
		}
	}
}
