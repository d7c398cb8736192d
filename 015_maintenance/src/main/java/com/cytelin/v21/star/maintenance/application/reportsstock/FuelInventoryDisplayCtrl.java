package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

/**
 *  Handles returning the form with initial values when a menu item
 *  is selected.
 */
public class FuelInventoryDisplayCtrl extends BaseCtrl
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
		// Resets the form to today's dates and the summary type before it is shown, so values from
		// an earlier request are not redisplayed.
		FuelInventoryView view = (FuelInventoryView) form;
		view.clearView(request);
		return findForward(mapping, "Success");
	}//END process

}//END FuelInventoryDisplayCtrl
