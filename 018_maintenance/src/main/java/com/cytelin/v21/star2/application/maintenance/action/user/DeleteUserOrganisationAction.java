/*
 * Removes one organisation, named by its code in primaryKey, from the user in the session
 * displayer; without a key nothing changes and SUCCESS is still returned.
 */
package com.cytelin.v21.star2.application.maintenance.action.user;

import com.cytelin.v21.star2.service.user.IUserService;

/**
 * Delete organisation from user
 */
public class DeleteUserOrganisationAction extends ProcessUserAction {

	/**
	 * Constructor
	 * @param userService
	 */
	public DeleteUserOrganisationAction(IUserService userService) {
		super(userService);
	}

	/**
	 * <b>execute that removes an organisation</b>
	 */
	public String execute() {
		if (getPrimaryKey() != null) {
			getUserDisplayer().getUser().removeOrganisation(
					getUserDisplayer().getUser().getOrganisation(getPrimaryKey()));
			// Clears the organisation form fields so they stop showing the removed entry.
			getUserDisplayer().setPreferred(false);
			getUserDisplayer().setAllOrganisations(false);
			getUserDisplayer().setOrganisationCode(null);
		}
		return SUCCESS;
	}
}
