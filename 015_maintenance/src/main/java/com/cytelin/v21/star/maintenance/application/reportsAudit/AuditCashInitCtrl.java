/*
 * Entry controller for the cash audit criteria screen, which empties the form so no earlier
 * criteria carry over and then forwards to "Success".
 */
package com.cytelin.v21.star.maintenance.application.reportsAudit;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class AuditCashInitCtrl extends BaseCtrl {

	protected ActionForward process(ActionMapping mapping,
												ActionForm form,
												HttpServletRequest request,
												HttpServletResponse response)
			 throws Throwable {

		AuditCashView view = (AuditCashView)form;

		// Clears every field AuditCashView declares, so AuditCashCtrl later sees blank bounds and
		// applies its wide defaults.
		view.fullReset(mapping, request);
		
		return findForward(mapping, "Success");
	}
}
