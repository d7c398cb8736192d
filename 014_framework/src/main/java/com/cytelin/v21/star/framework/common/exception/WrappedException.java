package com.cytelin.v21.star.framework.common.exception;

/**
 * Base class to be used for all Exceptions within STAR.
 * 
 */
public class WrappedException extends java.lang.Exception implements IWrappedException
{

	// Private members
	private Object[] messageArguments = null;
	private Throwable originalError = null;

	/**
	 * Constructs a new <code>WrappedException</code> with the specified
	 * message.
	 */
	public WrappedException(String pMessage)
	{
		// The cast picks the message-arguments overload; a bare null would be ambiguous with the
		// Throwable one.
		this(pMessage, (Object[])null);
	}

	/**
	 * Constructs a new <code>WrappedException</code> with the specified
	 * message and error message argument.
	 */
	public WrappedException(String pMessage, Object[] pMessageArguments)
	{
		this(pMessage, pMessageArguments, null);
	}

	/**
	 * Constructs a new <code>WrappedException</code> with the specified
	 * message and original error.
	 */
	public WrappedException(String pMessage, Throwable pOriginalError)
	{
		this(pMessage, null, pOriginalError);
	}

	/**
	 * Constructs a new <code>WrappedException</code> with the specified
	 * message, error message arguments, and original error.
	 */
	public WrappedException(String pMessage, Object[] pMessageArguments, Throwable pOriginalError)
	{
		// Only the message goes to Exception; the cause lives in originalError and is exposed by
		// the getCause override, not Exception's own cause field.
		super(pMessage);
		this.messageArguments = pMessageArguments;
		this.originalError = pOriginalError;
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
