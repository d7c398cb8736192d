package com.cytelin.v21.star.hhtclient.framework.exception;

/**
 * Base class of the communication errors raised while talking to the server.
 */
public class CommsException extends WrappedException {
	/** The error code, -1 when none is given. */
	private int errorCode = -1;

	public CommsException(String aMessage) {
		this(aMessage, null);
	}

	public CommsException(String aMessage, Throwable originalError) {
		this(aMessage, originalError, -1);
	}

	public CommsException(String aMessage, Throwable originalError, int errorCode) {
		super(aMessage, originalError);
		this.errorCode = errorCode;
	}

	/**
	 * @return the error code, e.g. the HTTP status of a server error, or -1
	 */
	public int getErrorCode() {
		return errorCode;
	}
}
