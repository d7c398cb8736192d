package com.cytelin.v21.star.framework.common.factory;

import com.cytelin.v21.star.framework.common.exception.WrappedRuntimeException;

/**
 * Signifies that some error has occurred in performing a service factory
 * operation.
 */
public class ServiceFactoryException extends WrappedRuntimeException
{

	/**
	 * Constructs a new <code>ServiceFactoryException</code> with the
	 * specified message.
	 */
	public ServiceFactoryException(String pMessage)
	{
		// Unchecked, so getServiceInstance and newInstance throw it without callers having to
		// declare it.
		super(pMessage);
	}

	/**
	 * Constructs a new <code>ServiceFactoryException</code> with the
	 * specified original error.
	 */
	public ServiceFactoryException(Throwable pOriginalError)
	{
		// The message stays null; the wrapped error is available through getCause and
		// getOriginalError.
		super(pOriginalError);
	}

	/**
	 * Constructs a new <code>ServiceFactoryException</code> with the
	 * specified message and original error.
	 */
	public ServiceFactoryException(String pMessage, Throwable pOriginalError)
	{
		super(pMessage, pOriginalError);
	}
}
