package com.cytelin.v21.star.hhtclient.framework.exception;

/**
 * Communication error raised when the server answers with an error response.
 */
public class ServerException extends CommsException {
	/**
	 * The default constructor.
	 */
	public ServerException() {
		this(null);
	}

	/**
	 * The string constructor
	 * 
	 * @param aMessage
	 *            the message for this exception
	 */
	public ServerException(String aMessage) {
		// -1 is used as the error code when none is given.
		this(aMessage, -1);
	}

	/**
	 * The string constructor
	 * 
	 * @param aMessage
	 *            the message for this exception
	 */
	public ServerException(String aMessage, int errorCode) {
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
	public ServerException(String aMessage, Throwable originalError) {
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
	public ServerException(String aMessage, Throwable originalError,
			int errorCode) {
		// All constructors end here. HttpServiceTransport.doRequest passes the HTTP status, 400 or
		// above, as errorCode, and the status with its reason text as the message.
		super(aMessage, originalError, errorCode);
	}
}
