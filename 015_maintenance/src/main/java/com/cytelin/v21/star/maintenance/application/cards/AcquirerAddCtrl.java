/*
 * Prepares the acquirer form for a new record: it resets the form and removes the acquirer DTO
 * from session, so the later save creates a record instead of updating the one last displayed.
 */
package com.cytelin.v21.star.maintenance.application.cards;

import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.SessionObject;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

// subclassed to ensure dto forgotten
public class AcquirerAddCtrl extends BaseCtrl
{
	public ActionForward process(ActionMapping mapping, ActionForm actionForm, HttpServletRequest request, HttpServletResponse response) throws Throwable
	{
		AcquirerView view = (AcquirerView)actionForm;

		// remember the screen definition
		view.fullReset(mapping, request);
		
		// Same key that AcquirerCtrl and AcquirerDisplayCtrl use.
		SessionObject.remove("ACQUIRER_DTO", request);

		return findForward(mapping, "Success");
	}
}
