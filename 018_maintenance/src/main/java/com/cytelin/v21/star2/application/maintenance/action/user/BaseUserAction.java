/*
 * Base for the user maintenance actions, holding the injected user service, the logged-on user,
 * the selected primaryKey, a user list and the UserDisplayer being edited. Actions hand the edited
 * user to each other through the session: the displayer is kept under USER_SESSION_KEY and search
 * results under USER_LIST_SESSION_KEY, both in getScope(). The default execute only restores the
 * displayer from the session.
 */
package com.cytelin.v21.star2.application.maintenance.action.user;

import com.cytelin.v21.star2.application.common.action.IUserAware;
import com.cytelin.v21.star2.application.common.action.SessionAwareBaseAction;
import com.cytelin.v21.star2.application.maintenance.displayer.UserDisplayer;
import com.cytelin.v21.star2.domain.user.IUser;
import com.cytelin.v21.star2.service.user.IUserService;

import java.util.Collection;

public class BaseUserAction extends SessionAwareBaseAction implements IUserAware {

	/**
	 * Session key of the UserDisplayer being edited; GetUserAction writes it and the other actions
	 * read it, so every action must use this key and the same scope.
	 */
	protected static final String USER_SESSION_KEY = "user";
	/**
	 * Session key of the cached user search result collection.
	 */
	protected static final String USER_LIST_SESSION_KEY = "user_list";
	private Collection users;
	private UserDisplayer userDisplayer;
	/**
	 * Key selected in the request; subclasses read it as a user key, an organisation code or a
	 * role code.
	 */
	private String primaryKey;
	private IUser user;

	private IUserService userService;

	public BaseUserAction() {
		super();
	}

	/**
	 * @param userService
	 */
	public BaseUserAction(IUserService userService) {
		this.userService = userService;
	}

	/**
	 * @return Returns the users.
	 */
	public Collection getUsers() {
		return users;
	}

	/**
	 * @param users
	 *            The users to set.
	 */
	public void setUsers(Collection users) {
		this.users = users;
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

	protected IUserService getUserService() {
		return userService;
	}

	public void setUser(IUser user) {
		this.user = user;
	}

	public IUser getUser() {
		return user;
	}

	public String execute() {
		// Yields a null displayer when nothing has been stored under the key yet.
		setUserDisplayer((UserDisplayer) getSessionStore().retrieve(USER_SESSION_KEY, getScope()));
		return SUCCESS;
	}

}
