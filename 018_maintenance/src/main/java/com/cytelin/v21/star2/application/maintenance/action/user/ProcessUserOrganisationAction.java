/*
 * Loads one of the session user's organisations into the form: the fields are cleared first, then,
 * when primaryKey holds an organisation code, that code and its preferred flag are copied in.
 */
package com.cytelin.v21.star2.application.maintenance.action.user;

import com.cytelin.v21.star2.service.user.IUserService;

/**
 * Process user organisation
 */
public class ProcessUserOrganisationAction extends ProcessUserAction {

	/**
	 * Constructor
	 * @param userService
	 */
	public ProcessUserOrganisationAction(IUserService userService) {
		super(userService);
	}

	/**
	 * <b>execute method</b>
	 */
	public String execute() {
		getUserDisplayer().setPreferred(false);
		getUserDisplayer().setAllOrganisations(false);
		getUserDisplayer().setOrganisationCode(null);
		if (getPrimaryKey() != null) {
			getUserDisplayer().setOrganisationCode(getPrimaryKey());
			getUserDisplayer().setPreferred(getUserDisplayer().getUser().getOrganisation(getPrimaryKey()).isPreferred());
		}
		return SUCCESS;
	}

}
