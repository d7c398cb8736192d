/*
 * Prepares the item sales form for fresh entry: the view is cleared with access to the current
 * request, the "reportsForm" view is removed from the request, and control forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This Controller is used to show the Item Sales Report view
 * 
 */
public class SalesItemsDisplayCtrl extends BaseCtrl {

	/**
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping,
	 *      org.apache.struts.action.ActionForm, javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward process(ActionMapping actionMapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		SalesItemsView view = (SalesItemsView) form;
		// Unlike the department form's clearView, this one takes the request.
		view.clearView(request);
		StrutsActionHelper.removeView("reportsForm", request);

		return findForward(actionMapping, "Success");
	}
}
