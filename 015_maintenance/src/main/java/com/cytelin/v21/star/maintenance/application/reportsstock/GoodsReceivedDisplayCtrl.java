package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 * Handles returning the form with initial values when a menu item
 * is selected.
 */
public class GoodsReceivedDisplayCtrl extends BaseCtrl
{

	/**
	Implementation of {@link BaseCtrl#process}
	*/
	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
		throws Throwable
	{
		// Clears all filters and reloads the supplier types each time, so the list reflects the
		// current validation codes.
		GoodsReceivedView view = (GoodsReceivedView) form;
		view.clearView(request);

		return findForward(mapping, "Success");
	}//END process

}//END GoodsReceivedDisplayCtrl
