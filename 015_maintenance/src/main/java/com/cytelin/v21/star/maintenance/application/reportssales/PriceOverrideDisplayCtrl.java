package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class controls the business process for the display of the Price
 * Override Report criteria
 */

public class PriceOverrideDisplayCtrl extends BaseCtrl {
	/**
	 * Shows the report creation screen.
	 * 
	 * @param mapping
	 *            the mapping
	 * @param form
	 *            the form
	 * @param request
	 *            the request
	 * @param response
	 *            the response
	 * 
	 * @return ActionForward
	 * 
	 * @throws Throwable
	 *             the throwable
	 */
	public ActionForward process(ActionMapping mapping, ActionForm form,
			HttpServletRequest request, HttpServletResponse response)
			throws Throwable {
		// The form must be a PriceOverrideView; any other form fails this cast.
		PriceOverrideView view = (PriceOverrideView) form;

		// Initialise the View back to it's defaults
		view.clearView();

		return findForward(mapping, "Success");
	}
}
