package com.cytelin.v21.star.hhtclient.framework.exception;

/**
 * Raised when the user cannot be (re-)authenticated with the server.
 */
public class AuthenticationException extends WrappedException {
	public AuthenticationException(String aMessage) {
		super(aMessage);
	}
}
