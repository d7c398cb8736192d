package com.cytelin.v21.star.framework.common.exception;

/**
 * Wrapper for jack BOExceptions that accomodates IWrappedException properties.
 * 
 */
public class BOException extends com.itellium.jack.bo.BOException implements IWrappedException
{

	// Private members
	private Object[] messageArguments = null;

	// Constructors
	public BOException(String message)
	{
		// The cast picks the message-arguments overload; a bare null would be ambiguous with the
		// Throwable one.
		this(message, (Object[])null);
	}

	public BOException(String message, Object[] messageArguments)
	{
		this(message, messageArguments, null);
	}

	public BOException(String message, Throwable cause)
	{
		this(message, null, cause);
	}

	public BOException(String message, Object[] messageArguments, Throwable cause)
	{
		// The cause is handed to the jack base class; this class keeps only the message arguments.
		super(message, cause);
		this.messageArguments = messageArguments;
	}

	// IWrappedException implementation
	public Throwable getCause()
	{
		// Delegates to the base class's original error, so getCause and getOriginalError report
		// the same throwable.
		return getOriginalError();
	}

	public Object[] getMessageArguments()
	{
		return this.messageArguments;
	}

	// Static Factory method
	/**
	 * Wrap the specified Jack BOException in a BOException of this package and
	 * return a new instance. If the specified exception already is such a
	 * BOException then that exception is returned.
	 * 
	 * @param exception
	 *            the exception to wrap.
	 * @return the wrapped exception.
	 */
	public static BOException wrapJackBOException(com.itellium.jack.bo.BOException exception)
	{
		// Some basic defensive checks.
		if (exception instanceof BOException)
			return (BOException) exception;

		// Wrap the original error.
		if (exception.getOriginalError() != null)
			return new BOException(exception.getDetailMessage(), exception.getOriginalError());
		else
			return new BOException(exception.getDetailMessage(), exception);
	}
}
