package com.cytelin.v21.star.framework.common.exception;

/**
 * Base class to be extended by all RuntimeExceptions within STAR.
 * 
 */
public class WrappedRuntimeException extends java.lang.RuntimeException implements IWrappedException
{

	// Private members
	private Object[] messageArguments = null;
	private Throwable originalError = null;

	/**
	 * Constructs a new <code>WrappedRuntimeException</code> with the
	 * specified message.
	 */
	public WrappedRuntimeException(String pMessage)
	{
		// The cast picks the message-arguments overload; a bare null would be ambiguous with the
		// Throwable one.
		this(pMessage, (Object[])null);
	}

	/**
	 * Constructs a new <code>WrappedRuntimeException</code> with the
	 * specified message and error message argument.
	 */
	public WrappedRuntimeException(String pMessage, Object[] pMessageArguments)
	{
		this(pMessage, pMessageArguments, null);
	}

	/**
	 * Constructs a new <code>WrappedRuntimeException</code> with the
	 * specified original error.
	 */
	public WrappedRuntimeException(Throwable pOriginalError)
	{
		// The message is null here, so getMessage returns null rather than text taken from the
		// cause.
		this(null, null, pOriginalError);
	}

	/**
	 * Constructs a new <code>WrappedRuntimeException</code> with the
	 * specified message and original error.
	 */
	public WrappedRuntimeException(String pMessage, Throwable pOriginalError)
	{
		this(pMessage, null, pOriginalError);
	}

	/**
	 * Constructs a new <code>WrappedRuntimeException</code> with the
	 * specified message, error message arguments, and original error.
	 */
	public WrappedRuntimeException(String pMessage, Object[] pMessageArguments, Throwable pOriginalError)
	{
		// Only the message goes to RuntimeException; the cause lives in originalError and is
		// exposed by the getCause override instead.
		super(pMessage);
		this.messageArguments = pMessageArguments;
		this.originalError = pOriginalError;
		this.fillInStackTrace();
	}

	// IWrappedException implementation
	public Throwable getCause()
	{
		return this.originalError;
	}

	public Throwable getOriginalError()
	{
		return this.originalError;
	}

	public Object[] getMessageArguments()
	{
		return this.messageArguments;
	}
}
