package com.cytelin.v21.star2.application.maintenance.action.user;

import com.cytelin.v21.star2.service.user.IUserService;

/**
 * Process user role
 */
public class ProcessUserRoleAction extends ProcessUserAction {

	/**
	 * Constructor
	 * @param userService
	 */
	public ProcessUserRoleAction(IUserService userService) {
		super(userService);
	}

	/**
	 * <br> execute() method that checks the role selected and the action </br>
	 */
	public String execute() {
		getUserDisplayer().setTrainingMode(false);
		getUserDisplayer().setRole(null);
		if (getPrimaryKey() != null) {
			getUserDisplayer().setRole(getPrimaryKey());
			getUserDisplayer().setTrainingMode(getUserDisplayer().getUser().getRole(getPrimaryKey()).isTrainingMode());
		}
		return SUCCESS;
	}

}
