/*
 * Persists the user held in the session displayer for the logged-on organisation, reading the
 * session directly rather than the inherited field; returns SUCCESS unless the service throws.
 */
package com.cytelin.v21.star2.application.maintenance.action.user;

import com.cytelin.v21.star2.application.maintenance.displayer.UserDisplayer;
import com.cytelin.v21.star2.service.user.IUserService;

public class SaveUserAction extends BaseUserAction {

	public SaveUserAction(IUserService userService) {
		super(userService);
	}

	public String execute() {
		UserDisplayer userDisplayer = (UserDisplayer) getSessionStore().retrieve(USER_SESSION_KEY, getScope());
		getUserService().saveUserDetails(getUser().getLoggedOnOrganisation(), userDisplayer.getUser());
		return SUCCESS;
	}

}
