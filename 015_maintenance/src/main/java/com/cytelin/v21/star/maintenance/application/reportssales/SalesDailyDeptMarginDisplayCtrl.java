/*
 * Prepares the daily department margin form for display. It resets SalesDailyDeptMarginView
 * through clearView and then forwards to "Success", so the margin report controller starts from
 * the defaults clearView sets.
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Unlike the department display controller, this one leaves session views as they are.
 */
public class SalesDailyDeptMarginDisplayCtrl extends BaseCtrl {

	/*
	 * Controller
	 * 
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(ActionMapping, ActionForm, HttpServletRequest, HttpServletResponse)
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable {
		// Get view object
		SalesDailyDeptMarginView view = (SalesDailyDeptMarginView)form;
	
		// Blank view properties
		view.clearView(request);
	
		// Return success
		return findForward(mapping, "Success");
	}

}
