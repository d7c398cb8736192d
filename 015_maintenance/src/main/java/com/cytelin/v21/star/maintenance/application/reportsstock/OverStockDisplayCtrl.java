/*
 * Struts action that resets the OverStockView form through clearView, which blanks the criteria
 * and reloads its dropdown maps from the services, then forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.reportsstock;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OverStockDisplayCtrl extends BaseCtrl 
{
	public ActionForward process (
		ActionMapping mapping,
		ActionForm form,
		HttpServletRequest request,
		HttpServletResponse response) throws Throwable
	{
        OverStockView overStockView = (OverStockView)form;
		overStockView.clearView(request);
		return findForward(mapping, "Success");
	}
}
