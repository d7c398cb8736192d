/*
 * Clears the receipt audit form by resetting it with the current request, then forwards to
 * Success.
 */
package com.cytelin.v21.star.maintenance.application.receiptaudit;

import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ReceiptAuditCleanUpCtrl extends BaseCtrl
{

	protected ActionForward process(
		ActionMapping mapping_,
		ActionForm form_,
		HttpServletRequest request_,
		HttpServletResponse response_)
		throws Throwable
	{
		ReceiptAuditView view = (ReceiptAuditView) form_;
		// Which fields are cleared is decided by the form's own reset.
		view.reset(request_);

		return findForward(mapping_, "Success");
	}
}
