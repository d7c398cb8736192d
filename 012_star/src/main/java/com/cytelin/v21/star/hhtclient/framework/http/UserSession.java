package com.cytelin.v21.star.hhtclient.framework.http;

/**
 * Holds the session cookie ("name=value") of the logged on user, shared by every service.
 */
public class UserSession {
	private static final UserSession instance = new UserSession();

	private String sessionId;

	private UserSession() {
	}

	public static UserSession getInstance() {
		return instance;
	}

	public synchronized String getSessionId() {
		return sessionId;
	}

	public synchronized void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}
}
