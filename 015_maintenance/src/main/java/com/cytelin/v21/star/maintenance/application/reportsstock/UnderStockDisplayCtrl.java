/*
 * Prepares the under-stock form for display by calling clearView on the UnderStockView form, then
 * forwards to the "Success" mapping.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UnderStockDisplayCtrl extends BaseCtrl
{

	public ActionForward process(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		UnderStockView view = (UnderStockView) form;
		view.clearView(request);
		return findForward(mapping, "Success");
	}

}
