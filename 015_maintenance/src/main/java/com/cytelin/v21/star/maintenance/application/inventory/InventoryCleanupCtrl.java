package com.cytelin.v21.star.maintenance.application.inventory;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Ending point for the template screens. It drops the template and its displayers from the session
 * so the next visit builds them again. The form must be a TemplateView, because it is cast without
 * a check.
 */
public final class InventoryCleanupCtrl extends BaseCtrl {
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	protected ActionForward process(ActionMapping inMapping, ActionForm inForm, HttpServletRequest inRequest, HttpServletResponse inResponse) throws Throwable {
		
		//Clear out any prior keys for screen re-entrancy

		//remove the view from the session
		StrutsActionHelper.removeView("stockAdjustmentForm", inRequest);		
		//remove the business objects from the session
		SessionObject.remove("inventoryTemplate", inRequest);
		// These keys are the ones that create, edit and delete store and read, so removing them
		// here means the next edit starts with no template.
		SessionObject.remove("inventoryTemplateDisplayers", inRequest);	
		
		//reset all of the update stuff so that it is ready to go next time from scratch
		TemplateView view = (TemplateView)inForm;
		// The form can outlive the request, so it is reset here as well as clearing the session.
		view.resetView();

		return findForward(inMapping, "Success");
	}
}
