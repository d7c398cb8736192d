package com.cytelin.v21.star.framework.common.factory;

import com.cytelin.v21.star.framework.common.exception.WrappedException;

/**
 * Signifies that some error has occurred in performing an object
 * configuration operation.
 * 
 *  Checked Exception
 */
public class ObjectConfigurationException extends WrappedException
{

	/**
	 * Initializes a newly created ObjectConfigurationException object with a
	 * message.
	 */
	public ObjectConfigurationException(String message)
	{
		// Checked, because it extends WrappedException; callers of the configuration methods must
		// catch or declare it.
		super(message);
	}

	/**
	 * Initializes a newly created ObjectConfigurationException object with a
	 * message and MessageArguments to be used to supplement the message.
	 */
	public ObjectConfigurationException(String message, Object[] messageArguments)
	{
		super(message, messageArguments);
	}

	/**
	 * Initializes a newly created ObjectConfigurationException object with a
	 * message and a cause exception.
	 */
	public ObjectConfigurationException(String message, Throwable cause)
	{
		// The cause is kept by WrappedException and returned by both getCause and
		// getOriginalError.
		super(message, cause);
	}

	/**
	 * Initializes a newly created ObjectConfigurationException object with a message,
	 * MessageArguments to be used to supplement the message, and a cause
	 * exception.
	 */
	public ObjectConfigurationException(String message, Object[] messageArguments, Throwable cause)
	{
		super(message, messageArguments, cause);
	}
}
