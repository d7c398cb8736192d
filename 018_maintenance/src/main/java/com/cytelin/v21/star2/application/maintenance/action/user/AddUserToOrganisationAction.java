package com.cytelin.v21.star2.application.maintenance.action.user;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.application.maintenance.displayer.UserDisplayer;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.user.IUserService;

public class AddUserToOrganisationAction extends SessionAwareBaseAction implements IUserAware {

	private IUserService userService;
	private String message;
	private IUser user;
	private String logonName;
	private String displayedLogonName;
	private UserDisplayer userDisplayer;

	public AddUserToOrganisationAction(IUserService userService) {
		this.userService = userService;
	}

	public String execute() {
		IUser selectedUser = null;
		if (logonName != null) {
			// Looks like logon name has been entered
			selectedUser = getUserService().getUser(logonName);
			if (selectedUser == null) {
				// User does not exist
				addFieldError("logonName", getText("user.addToOrganisation.error.invalidLogonName"));
				return INPUT;
			} else {
				// User exists
				if (selectedUser.getOrganisation(getUser().getLoggedOnOrganisation().getCode()) != null) {
					// User already in organisation
					addFieldError("logonName", getText("user.addToOrganisation.message.alreadyAssigned"));
					return INPUT;
				} else {
					setUserDisplayer(new UserDisplayer(getUser(), selectedUser));
					setMessage(getText("user.addToOrganisation.message.confirm"));
				}
			}
		}

		if (isSaveButtonPressed() && displayedLogonName != null && selectedUser != null
				&& selectedUser.getUsername().equals(displayedLogonName)) {
			// Save pressed and logon name has been set and selected user is
			// valid
			getUserService().allocateUserToOrganisation(selectedUser, getUser().getLoggedOnOrganisation());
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
	 * @return Returns the logonName.
	 */
	public String getLogonName() {
		return logonName;
	}

	/**
	 * @param logonName
	 *            The logonName to set.
	 */
	public void setLogonName(String logonName) {
		this.logonName = logonName;
	}

	/**
	 * @return Returns the displayedLogonName.
	 */
	public String getDisplayedLogonName() {
		return displayedLogonName;
	}

	/**
	 * @param displayedLogonName
	 *            The displayedLogonName to set.
	 */
	public void setDisplayedLogonName(String displayedLogonName) {
		this.displayedLogonName = displayedLogonName;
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
