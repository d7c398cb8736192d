package com.cytelin.v21.star.framework.common.factory;

import com.cytelin.v21.star.framework.common.exception.WrappedRuntimeException;

/**
 * Signifies that some error has occurred in performing an object factory
 * operation.
 */
public class ObjectFactoryException extends WrappedRuntimeException
{
	/**
	 * Constructs a new <code>ObjectFactoryException</code> with the
	 * specified message.
	 */
	public ObjectFactoryException(String pMessage)
	{
		// Unchecked, so factory methods declare it without forcing callers to catch it.
		super(pMessage);
	}

	/**
	 * Constructs a new <code>ObjectFactoryException</code> with the
	 * specified original error.
	 */
	public ObjectFactoryException(Throwable pOriginalError)
	{
		// The message stays null; the cause is reachable only through getCause or
		// getOriginalError.
		super(pOriginalError);
	}

	/**
	 * Constructs a new <code>ObjectFactoryException</code> with the
	 * specified message and original error.
	 */
	public ObjectFactoryException(String pMessage, Throwable pOriginalError)
	{
		super(pMessage, pOriginalError);
	}
}
