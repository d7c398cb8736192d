/*
 * Loads the promotion campaign whose key an earlier step stored in the session under campaignPK in
 * PROMOTIONS_STORE, and fills the campaign form for editing. With no key in the session it returns
 * to the input page. A found campaign has its name, code, description and dates copied onto the
 * form, with the dates shown date-only, and its action set to save. When the lookup returns null,
 * the form only has its buttons cleared and the Success forward is still returned.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionCampaignServiceHome;
import com.cytelin.v21.star.persistence.promotion.PromotionCampaignDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>
 * Title: PROMOTION CAMPAIGN DISPLAY CONTROLLER
 * </p>
 */
public class PromotionCampaignDisplayCtrl extends BaseCtrl {

	/**
	 * processes promotion campaign display action
	 * 
	 * @param mapping ActionMapping 
	 * @param form ActionForm 
	 * @param request HttpServletRequest 
	 * @param response HttpServletResponse 
	 * @throws Throwable any error caught 
	 * @return ActionForward an action mapping success or failure 
	 */
	protected ActionForward process(ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		
		PromotionCampaignAddView view = (PromotionCampaignAddView) form;
		String campaignPK = (String) SessionObject.retrieve ("campaignPK", "PROMOTIONS_STORE", request);
		
		log.info("Processing '" + campaignPK + "'");
		
		// A missing key means no campaign was chosen, so no lookup is made.
		if (campaignPK == null) {
			return (mapping.getInputForward());
		}

		PromotionCampaignDTO campaignDTO = PromotionCampaignServiceHome.create().findByPrimaryKey(new SimplePrimaryKey (campaignPK));

		// clearButtons resets the action to -1, so when no campaign is found, neither add nor save
		// counts as pressed.
		view.clearButtons();				
		if (campaignDTO != null)
		{		
			view.setName(campaignDTO.getName());
			view.setCode(campaignDTO.getCode());
			view.setDescription(campaignDTO.getDescription());
			view.setStartDateTime(Dates.displayDateOnly (request, campaignDTO.getStartDateTime()));
			view.setEndDateTime(Dates.displayDateOnly (request, campaignDTO.getEndDateTime()));
			view.setSaveAction();			
		}
		else
		{
			log.info("campaignDTO is NULL");
		}
		// Success is returned whether or not the campaign was found.
		return (findForward(mapping, "Success"));
	}
}
