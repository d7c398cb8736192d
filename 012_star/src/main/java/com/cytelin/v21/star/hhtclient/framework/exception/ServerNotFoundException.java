package com.cytelin.v21.star.hhtclient.framework.exception;

/**
 * Communication error raised when the server cannot be connected to.
 */
public class ServerNotFoundException extends CommsException {
	/**
	 * The default constructor.
	 */
	public ServerNotFoundException() {
		this(null);
	}

	/**
	 * The string constructor
	 * 
	 * @param aMessage
	 *            the message for this exception
	 */
	public ServerNotFoundException(String aMessage) {
		// -1 is used as the error code when none is given.
		this(aMessage, -1);
	}

	/**
	 * The string constructor
	 * 
	 * @param aMessage
	 *            the message for this exception
	 */
	public ServerNotFoundException(String aMessage, int errorCode) {
		// Passes null as the wrapped error.
		this(aMessage, null, errorCode);
	}

	/**
	 * The original error constructor.
	 * 
	 * @param aMessage
	 *            the message for this wrapped exception.
	 * @param originalError
	 *            the exception that the message was attempting to describe
	 */
	public ServerNotFoundException(String aMessage, Throwable originalError) {
		this(aMessage, originalError, -1);
	}

	/**
	 * The original error constructor.
	 * 
	 * @param aMessage
	 *            the message for this wrapped exception.
	 * @param originalError
	 *            the exception that the message was attempting to describe
	 */
	public ServerNotFoundException(String aMessage, Throwable originalError,
			int errorCode) {
		// All constructors end here. HttpServiceTransport throws this wrapping a ConnectException,
		// with its toString() as the message and error code -1.
		super(aMessage, originalError, errorCode);
	}
}
