/*
 * Inherits all of ProcessUserAction, including execute and the session-backed model, adding
 * nothing.
 */
package com.cytelin.v21.star2.application.maintenance.action.user;

import com.opensymphony.xwork2.ModelDriven;
import com.cytelin.v21.star2.service.user.IUserService;

public class ProcessUserContactDetailsAction extends ProcessUserAction implements ModelDriven {

	/**
	 * @param userService
	 */
	public ProcessUserContactDetailsAction(IUserService userService) {
		super(userService);
	}

}
