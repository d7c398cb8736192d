/*
 * Prepares the UserDisplayer for the user edit form and stores it in the session. An existing user
 * is loaded by primaryKey; otherwise a new user is created for the logged-on organisation, or the
 * displayer already in the session is reused. Each call then reloads the language, role and
 * organisation lists and appends a blank "please select" entry to the roles and organisations.
 */
package com.cytelin.v21.star2.application.maintenance.action.user;

import com.cytelin.v21.star2.application.maintenance.displayer.UserDisplayer;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.role.IRole;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.service.user.IUserService;

public class GetUserAction extends BaseUserAction {

	public GetUserAction(IUserService userService) {
		super(userService);
	}

	public String execute() {
		if (getPrimaryKey() != null) {
			setUserDisplayer(new UserDisplayer(getUser(), getUserService().getUser(
					new SimplePrimaryKey(getPrimaryKey()))));
		} else {
			// Create a new user when nothing is in the session or an add is requested
			if (getSessionStore().retrieve(USER_SESSION_KEY, getScope()) == null || getAction().equals("add")) {
				// setNewUser marks the user so ProcessUserAction runs its duplicate and password
				// checks.
				setUserDisplayer(new UserDisplayer(getUser(), getUserService().createUser(
						getUser().getLoggedOnOrganisation())));
				getUserDisplayer().setNewUser();
			} else {
				setUserDisplayer((UserDisplayer) getSessionStore().retrieve(USER_SESSION_KEY, getScope()));
			}
		}
			
		getUserDisplayer().setLanguages(getUserService().getLanguages());
		getUserDisplayer().setRoles(getUserService().getRoles());
		IRole pleaseSelectRole = (IRole) ObjectFactory.getInstance().getInstance(IRole.class);
		pleaseSelectRole.setCode("");
		pleaseSelectRole.setName(getText("please.select"));
		getUserDisplayer().getRoles().add(pleaseSelectRole);
		getUserDisplayer().setOrganisations(getUserService().getAllOrganisations());
		IOrganisationalUnit pleaseSelectOrganisation = (IOrganisationalUnit) ObjectFactory.getInstance().getInstance(
				IOrganisationalUnit.class);
		// The empty code marks the placeholder; ProcessUserAction skips blank codes when adding
		// every organisation.
		pleaseSelectOrganisation.setCode("");
		pleaseSelectOrganisation.setName(getText("please.select"));
		getUserDisplayer().getOrganisations().add(pleaseSelectOrganisation);
		// Stored last so later actions see the lists with their placeholders.
		getSessionStore().store(USER_SESSION_KEY, getScope(), getUserDisplayer());
		return SUCCESS;
	}

}
