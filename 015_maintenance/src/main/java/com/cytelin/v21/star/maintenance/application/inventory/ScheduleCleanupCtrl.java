/*
 * Drops the stored template and its line displayers from the session so the next visit to the
 * screen starts without them, then forwards to Success. Unlike the inventory cleanup action beside
 * it, it leaves the stock adjustment view and the form untouched.
 */
package com.cytelin.v21.star.maintenance.application.inventory;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public final class ScheduleCleanupCtrl extends BaseCtrl {
	
	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */	
	protected ActionForward process(ActionMapping inMapping, ActionForm inForm, HttpServletRequest inRequest, HttpServletResponse inResponse) throws Throwable {
		
		//Clear out any prior keys for screen re-entrancy
		//remove the business objects from the session

		SessionObject.remove("inventoryTemplate", inRequest);
		SessionObject.remove("inventoryTemplateDisplayers", inRequest);		
		
		// Only session keys change here; nothing is saved or deleted in storage.
		return findForward(inMapping, "Success");
	}
}
