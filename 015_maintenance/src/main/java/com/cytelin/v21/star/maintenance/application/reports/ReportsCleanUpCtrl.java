package com.cytelin.v21.star.maintenance.application.reports;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * The Class ReportsCleanUpCtrl is the controller class for the ReportsCleanUpCtrl module this is
 * used to clear all the data from the ReportsView.
 */
public class ReportsCleanUpCtrl extends BaseCtrl {

	   
	   /* (non-Javadoc)
	    * @see framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping, org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	    */
	   protected ActionForward process(ActionMapping mapping,
			                            ActionForm form,
			                            HttpServletRequest request,
			                            HttpServletResponse response) throws Throwable {
		   

		   // Removes the view stored under the key "reportsForm". That key must match the name
		   // under which the view was stored, or nothing is cleared.
		   StrutsActionHelper.removeView("reportsForm", request);
		   
		   // The mapping must define a "Success" forward for this controller.
		   return findForward(mapping, "Success");
	   }
}
