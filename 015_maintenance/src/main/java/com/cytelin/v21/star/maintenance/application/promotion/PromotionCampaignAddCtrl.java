package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.promotion.advancePromotions.AdvancePromotionUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * <p>
 * Title: PROMOTION CAMPAIGN ADD CONTROLLER
 * </p>
 */
public class PromotionCampaignAddCtrl extends BaseCtrl {

	/**
	 * processes promotion campaign add action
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
		// location 7 = local promotions, 2 = central promotions
		String local = request.getParameter("local");
		// Any value other than "true" (ignoring case), including a missing parameter, selects
		// location 2.
		if (local != null && local.equalsIgnoreCase("true"))
		{
		    AdvancePromotionUtil.setPromotionsLocation(7, request, false);
		}
		else
		{
		    AdvancePromotionUtil.setPromotionsLocation(2, request, false);
		}
		PromotionCampaignAddView view = (PromotionCampaignAddView) form;
		
		// The form is reset and every field blanked, so the add screen carries nothing over from
		// an earlier campaign. setAddAction must come after clearButtons, which sets the action to
		// -1.
		view.reset(mapping, request);
        view.clearButtons();
		view.setCode("");
		view.setDescription("");
		view.setName("");
		view.setPrimaryKey("");
		view.setList(null);
		view.setStartDateTime(null);
		view.setEndDateTime(null);
		view.setAddAction();
		
		return (findForward(mapping, "Success"));
	}
}
