/*
 * Changes the logged-in user's password. It verifies the old password by logging on with it,
 * checks that the two new entries match, and then checks that the new password differs from the
 * old one, returning to the input page on any error. On success it saves the new password on the
 * user record, clears the forced-change flag and logs on again with the new password to replace
 * the logon details held in the user container.
 */
package com.cytelin.v21.star.maintenance.application.logon;

import com.cytelin.v21.star.application.logon.LogonView;
import com.cytelin.v21.star.domain.logon.AuthenticationException;
import com.cytelin.v21.star.framework.application.BaseCtrl;
import com.cytelin.v21.star.framework.application.user.IUserContainer;
import com.cytelin.v21.star.maintenance.service.applicationuser.ApplicationUserServiceHome;
import com.cytelin.v21.star.persistence.applicationuser.ApplicationUserDTO;
import com.cytelin.v21.star.persistence.logon.LogonDTO;
import com.cytelin.v21.star.service.logon.LogonServiceHome;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class ChangePasswordProcessCtrl extends BaseCtrl {

	protected ActionForward process(ActionMapping mapping, ActionForm form,
		HttpServletRequest request, HttpServletResponse response)
		throws Throwable {
		
		LogonView logonView = (LogonView) form;

		ActionErrors errors = new ActionErrors();

		// validate
		String oldPassword = logonView.getOldPassword();
		String newPassword = logonView.getNewPassword();
		String retypeNewPassword = logonView.getRetypeNewPassword();

		IUserContainer userContainer = getUserContainer(request);
		LogonDTO logonDTO = userContainer.getLogonDetails();

        if (!isCurrentPassword(request, logonView, logonDTO, oldPassword)) {
            error(errors, "oldPassword", "errors.invalidPassword");
        }
        // Comparisons use trimmed values, so "abc " and "abc" count as equal, while the untrimmed
        // new password is what gets saved and used to log on again.
        if (!newPassword.trim().equals(retypeNewPassword.trim())) {
            error(errors, "retypeNewPassword", "errors.passwordsDoNotMatch");
        }

		// Returning here means the old-versus-new check below runs only once the old password is
		// confirmed and both new entries agree.
		if (!errors.isEmpty()) {
			saveErrors(request, errors);
			return mapping.getInputForward();
		}
		
		// check that the new password differs from the current one
        if (newPassword.trim().equals(oldPassword.trim())) {
            error(errors, "retypeNewPassword", "errors.newAndOldPasswordsMatch");
        }

		if (!errors.isEmpty()) {
			saveErrors(request, errors);
			return mapping.getInputForward();
		}

		if (!errors.isEmpty()) {
			saveErrors(request, errors);
			return mapping.getInputForward();
		}

		// change password
		ApplicationUserDTO applicationUserDTO = ApplicationUserServiceHome.create().findByPrimaryKey(logonDTO.getPrimaryKey());
		applicationUserDTO.setPassword(newPassword);
		applicationUserDTO.setForceChangePassword(false);
		logonView.setPasswordChanged(true);
		ApplicationUserServiceHome.create().save(applicationUserDTO);

		// refresh user container
		LogonDTO logonDetails = 
			LogonServiceHome.create().logon(
				request.getRemoteHost(), 
				logonView.getUsername(), 
				logonView.getNewPassword());
		// The current org unit is copied from the form onto the fresh logon details before they
		// replace those in the container; this second logon can succeed only because the new
		// password was saved first.
		logonDetails.setCurrentOrgUnit(logonView.getCurrentOrgUnit());
		userContainer.setLogonDetails(logonDetails);

		return findForward(mapping, "Success");
	}

	/**
	 * Checks the password by a full logon for the form's username: an AuthenticationException
	 * gives false, and a successful logon counts only if it resolves to the same primary key as
	 * the session's logon details, so a username belonging to another account fails.
	 */
	private boolean isCurrentPassword(HttpServletRequest request, LogonView logonView,
		LogonDTO logonDTO, String password) throws Throwable {
		try {
			LogonDTO verified = LogonServiceHome.create().logon(
				request.getRemoteHost(),
				logonView.getUsername(),
				password);
			return verified != null && logonDTO != null
				&& logonDTO.getPrimaryKey() != null
				&& logonDTO.getPrimaryKey().equals(verified.getPrimaryKey());
		} catch (AuthenticationException e) {
			return false;
		}
	}
	
}
