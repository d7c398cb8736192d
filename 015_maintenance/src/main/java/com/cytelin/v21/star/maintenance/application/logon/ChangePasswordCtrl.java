/*
 * Clears the password fields and the changed flag on the logon form before the change-password
 * page is shown, so earlier entries and a previous success state do not reappear.
 */
package com.cytelin.v21.star.maintenance.application.logon;

import com.cytelin.v21.star.application.logon.LogonView;
import com.cytelin.v21.star.framework.application.BaseCtrl;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ChangePasswordCtrl extends BaseCtrl {

	protected ActionForward process(ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response)
		throws Throwable {
		
		LogonView logonView = (LogonView) form;

		logonView.setOldPassword("");
		logonView.setNewPassword("");
		logonView.setRetypeNewPassword("");
		logonView.setPasswordChanged(false);

		return findForward(mapping, "Success");
	}
	
}
