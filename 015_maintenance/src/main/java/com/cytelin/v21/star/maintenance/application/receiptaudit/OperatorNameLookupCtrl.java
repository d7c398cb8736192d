/*
 * Looks up an operator's surname from the logon name in the operatorCode parameter. It stores the
 * surname on the receipt audit form, exposes it as the targetFieldValue request attribute and
 * forwards to Success.
 */
package com.cytelin.v21.star.maintenance.application.receiptaudit;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.maintenance.service.applicationuser.IApplicationUserService;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class OperatorNameLookupCtrl extends BaseCtrl
{

	protected ActionForward process(
		ActionMapping mapping_,
		ActionForm form_,
		HttpServletRequest request_,
		HttpServletResponse response_)
		throws Throwable
	{

		String userCode = request_.getParameter("operatorCode");
		ReceiptAuditView view = (ReceiptAuditView) form_;

		IApplicationUserService applicationUserService =
			ApplicationUserServiceHome.create();
		ApplicationUserDTO applicationUserDTO =
			applicationUserService.fetchByLogonName(userCode);
		// An unknown logon name stores an empty string, so targetFieldValue is never left null by
		// a failed lookup.
		if (applicationUserDTO != null)
		{
			view.setUserFromName(applicationUserDTO.getSurname());
		}
		else
		{
			view.setUserFromName("");
		}		

		// The value is read back from the form, so the attribute matches whatever was just stored
		// there.
		request_.setAttribute(
			"targetFieldValue",
			view.getUserFromName());

		return findForward(mapping_, "Success");
	}
}
