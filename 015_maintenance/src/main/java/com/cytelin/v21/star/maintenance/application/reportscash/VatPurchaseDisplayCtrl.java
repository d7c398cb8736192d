/*
 * Struts action that resets the VAT purchase report form to its defaults and then shows the page
 * mapped to "Success".
 */
package com.cytelin.v21.star.maintenance.application.reportscash;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class VatPurchaseDisplayCtrl extends BaseCtrl{
	
	public ActionForward process(ActionMapping mapping,
			ActionForm form,
			HttpServletRequest request,
			HttpServletResponse response) throws Throwable {
		
		VatPurchaseView view = (VatPurchaseView) form;
		// clearView reads the logged-on user from the session, so this step needs a logged-on
		// session.
		view.clearView(request);
		
		return findForward(mapping, "Success");
	}
}
