/*
 * Removes the role whose code is in primaryKey from the session displayer's user, then clears the
 * role form fields; without a key nothing changes.
 */
package com.cytelin.v21.star2.application.maintenance.action.user;

import com.cytelin.v21.star2.service.user.IUserService;

/**
 * Delete role from user
 */
public class DeleteUserRoleAction extends ProcessUserAction {

	/**
	 * Constructor
	 * 
	 * @param userService
	 */
	public DeleteUserRoleAction(IUserService userService) {
		super(userService);
	}

	/**
	 * <b>Delete the selected role</b>
	 */
	public String execute() {
		if (getPrimaryKey() != null) {
			getUserDisplayer().getUser().removeRole(getUserDisplayer().getUser().getRole(getPrimaryKey()));
			getUserDisplayer().setTrainingMode(false);
			getUserDisplayer().setRole(null);
		}
		return SUCCESS;
	}

}
