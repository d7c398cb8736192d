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
public class NegativeStockDisplayCtrl extends BaseCtrl
{

	/**
	Implementation of {@link BaseCtrl#process}
	*/
	public ActionForward process(
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response)
		throws Throwable
	{

		// Resets the filters through clearView before the form is shown, so selections from an
		// earlier request are not redisplayed.
		NegativeStockView view = (NegativeStockView) form;
		view.clearView(request);

		return findForward(mapping, "Success");
	}//END process

}//END NegativeStockDisplayCtrl
