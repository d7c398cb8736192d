/*
 * Checks a second user's credentials and a written reason before a cash session discrepancy is
 * accepted. execute logs the user on through ILogonService, then runs the reason check and the
 * permission check, each adding its own error. Only when no errors were recorded does it store the
 * authorising user under AUTHORISING_USER for the later declaration step.
 */
package com.cytelin.v21.star2.application.cashoffice.action.reconcilesession;

import com.cytelin.v21.star2.application.common.action.BaseSessionAction;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.logon.ILogonService;
import com.cytelin.v21.star2.service.logon.InvalidUserException;
import com.cytelin.v21.star2.service.logon.PasswordExpiredException;

public class AuthoriseDiscrepancyAction extends BaseSessionAction {

	private ILogonService logonService;
	private String username;
	private String password;
	private String reasonForDiscrepancy;
	private IUser authorisingUser;

	public AuthoriseDiscrepancyAction(ILogonService logonService) {
		this.logonService = logonService;
	}
	@Override
	public String execute() {
		String result = SUCCESS;

		try {
			// Bad credentials end the request at once with INPUT. An expired password still
			// counts, and the user is then taken from the exception.
			authorisingUser = logonService.logonUser(getUsername(), getPassword());
		} catch (InvalidUserException e){
			//indicates that user has not supplied correct credentials (either invalid or SU credentials instead)
			addActionError(getText(e.getMessage()));
			result = INPUT;
			return result;
		}
		catch (PasswordExpiredException e) {
			authorisingUser = e.getUser();
		}
		
		/* 
		 * Reason for discrepancy must be supplied
		 */
		if ((reasonForDiscrepancy == null) || (reasonForDiscrepancy.length() < 10)) {
			addActionError("session.authorisation.reason.missing", true);
			result = INPUT;
		}
		
		/* 
		 * Does authorising user have permission to authorise cash session discrepancy
		 */
		if ((authorisingUser == null) || (!authorisingUser.hasPermission("ReconcileSessionAuthoriseDeclaration"))) {		
			addActionError("errors.authenticateuser", true);
			result = INPUT;
		}
		
		// A user who logged on but failed the reason or permission check is kept in the field but
		// not stored.
		if (!hasErrors()) {
			//store authorising user to complete declaration process later
			getSessionStore().store("AUTHORISING_USER", getScope(), authorisingUser);
		}
			
		return result;
	}
	
	public String getReasonForDiscrepancy() {
		return reasonForDiscrepancy;
	}
	
	public void setReasonForDiscrepancy(String reasonForDiscrepancy) {
		this.reasonForDiscrepancy = reasonForDiscrepancy;
	}
	
	public String getPassword() {
		return password;
	}
	
	public void setPassword(String password) {
		this.password = password;
	}
	
	public String getUsername() {
		return username;
	}
	
	public void setUsername(String username) {
		this.username = username;
	}

	public IUser getAuthorisingUser() {
		return authorisingUser;
	}

	public void setAuthorisingUser(IUser authorisingUser) {
		this.authorisingUser = authorisingUser;
	}
	
}
