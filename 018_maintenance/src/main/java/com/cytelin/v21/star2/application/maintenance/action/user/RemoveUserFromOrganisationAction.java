package com.cytelin.v21.star2.application.maintenance.action.user;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.application.maintenance.displayer.UserDisplayer;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.service.user.IUserService;

public class RemoveUserFromOrganisationAction extends SessionAwareBaseAction implements IUserAware {

	private IUserService userService;
	private String message;
	private IUser user;
	private String primaryKey;
	private UserDisplayer userDisplayer;

	public RemoveUserFromOrganisationAction(IUserService userService) {
		this.userService = userService;
	}

	public String execute() {
		IUser selectedUser = null;

		if (primaryKey != null) {
			// User has been selected
			selectedUser = getUserService().getUser(new SimplePrimaryKey(primaryKey));
			if (selectedUser == null) {
				// Invalid user selected
				addFieldError("primaryKey", getText("user.removeFromOrganisation.error.inavalidUser"));
				return INPUT;
			} else if (selectedUser.getOrganisation(getUser().getLoggedOnOrganisation().getCode()) == null) {
				// User not assigned to organisation
				addFieldError("primaryKey", getText("user.removeFromOrganisation.message.notAssigned"));
				return INPUT;
			} else {
				// Display user
				setUserDisplayer(new UserDisplayer(getUser(), selectedUser));
				setMessage(getText("user.removeFromOrganisation.message.confirm"));
			}
		}

		if (isSaveButtonPressed() && selectedUser != null) {
			// Save pressed and selected user is valid
			getUserService().removeUserFromOrganisation(selectedUser, getUser().getLoggedOnOrganisation());
			cancel();
			return "save";
		}
		return SUCCESS;
	}

	/**
	 * @return Returns the userService.
	 */
	public IUserService getUserService() {
		return userService;
	}

	/**
	 * @param userService
	 *            The userService to set.
	 */
	public void setUserService(IUserService userService) {
		this.userService = userService;
	}

	/**
	 * @return Returns the message.
	 */
	public String getMessage() {
		return message;
	}

	/**
	 * @param message
	 *            The message to set.
	 */
	public void setMessage(String message) {
		this.message = message;
	}

	/**
	 * @return Returns the user.
	 */
	public IUser getUser() {
		return user;
	}

	/**
	 * @param user
	 *            The user to set.
	 */
	public void setUser(IUser user) {
		this.user = user;
	}

	/**
	 * @return Returns the primaryKey.
	 */
	public String getPrimaryKey() {
		return primaryKey;
	}

	/**
	 * @param primaryKey
	 *            The primaryKey to set.
	 */
	public void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	/**
	 * @return Returns the userDisplayer.
	 */
	public UserDisplayer getUserDisplayer() {
		return userDisplayer;
	}

	/**
	 * @param userDisplayer
	 *            The userDisplayer to set.
	 */
	public void setUserDisplayer(UserDisplayer userDisplayer) {
		this.userDisplayer = userDisplayer;
	}
}
