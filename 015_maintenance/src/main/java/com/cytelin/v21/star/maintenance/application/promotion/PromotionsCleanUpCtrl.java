/*
 * Wipes promotion state from the HTTP session and then continues to the "Success" forward.
 * PromotionRoutines.clearAllPromotionSessionObjects runs first. After it, five form beans are
 * removed by their session names, promotionForm among them.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class PromotionsCleanUpCtrl extends BaseCtrl {
	/**
	 * The form and response arguments are never read; only the request drives the cleanup.
	 */
	public ActionForward process(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Throwable {

		PromotionRoutines.clearAllPromotionSessionObjects(request);

		// remove the promotion forms kept in the session
		SessionObject.remove("promotionCampaignFindForm", request);
		SessionObject.remove("promotionFindForm", request);
		SessionObject.remove("localPromotionFindForm", request);
		SessionObject.remove("promotionForm", request);
		SessionObject.remove("promotionProductsFindForm", request);

		return findForward(mapping, "Success");
	}
}
