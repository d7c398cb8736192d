package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Action class responsible to display the View Product Activation selection
 * screen
 */
public class ProductActivationDisplayCtrl extends BaseCtrl {

	/**
	 * @see com.cytelin.v21.star.framework.application.BaseCtrl#process(org.apache.struts.action.ActionMapping,
	 *      org.apache.struts.action.ActionForm,
	 *      javax.servlet.http.HttpServletRequest,
	 *      javax.servlet.http.HttpServletResponse)
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {

		// The cast assumes the mapping binds a ProductActivationView to this action.
		ProductActivationView view = (ProductActivationView) form;
		// Reset the inputs and reload the group type list so the selection screen always starts
		// fresh.
		view.clearView(request);

		// Remove the form from the session scope as it is not required anymore
		StrutsActionHelper.removeView("reportsForm", request);

		return findForward(mapping, "Success");

	}

}
