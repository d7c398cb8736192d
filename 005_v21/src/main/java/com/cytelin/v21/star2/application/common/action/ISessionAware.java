package com.cytelin.v21.star2.application.common.action;

import com.cytelin.v21.star2.application.common.util.SessionStore;

/**
 * Interface for actions that desire to have an instance of a session store injected that they can use to store and retrieve values in the session
 * without having any reliance on the servlet Session interface.
 */
public interface ISessionAware {

	/**
	 * The only method; the store is injected through it.
	 */
	public void setSessionStore(SessionStore sessionStore);

}
