/*
 * Struts action that clears the VAT sales report form to its defaults, drops the view kept under
 * "reportsForm" and then shows the "Success" page.
 */
package com.cytelin.v21.star.maintenance.application.reportscash;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class VatSalesDisplayCtrl extends BaseCtrl{
	
	public ActionForward process(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Throwable {
		VatSalesView vatSalesView = (VatSalesView) form;
		vatSalesView.clearView(request);
		// Only the "reportsForm" entry is removed here; this action's own form is reset by
		// clearView instead.
		StrutsActionHelper.removeView("reportsForm", request);

		return findForward(mapping, "Success");
	}
}
