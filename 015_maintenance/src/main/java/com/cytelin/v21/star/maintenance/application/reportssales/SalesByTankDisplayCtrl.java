package com.cytelin.v21.star.maintenance.application.reportssales;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * This class controls the business process for the display of the Sales By Tank Report criteria
 */

public class SalesByTankDisplayCtrl extends BaseCtrl {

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
		// The form must be a SalesByTankView; any other form fails this cast.
		SalesByTankView view = (SalesByTankView) form;

		// Initialise the View back to it's defaults
		view.clearView(request);

		return findForward(mapping, "Success");
	}
}
