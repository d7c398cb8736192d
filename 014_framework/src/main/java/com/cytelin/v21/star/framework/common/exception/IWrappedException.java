package com.cytelin.v21.star.framework.common.exception;

/**
 * Provides support for "wrapping" an exception so that the original error is
 * preserved and the message arguments are available. This interface is similar
 * to the standard support for exceptions in J2SE 1.4 with the following
 * differences:
 * <ul>
 * <li>message arguments are provided for the exception.</li>
 * <li>the original error is also available through getOriginalError.</li>
 * </ul>.
 * 
 *  
 */
public interface IWrappedException
{

	/**
	 * Returns the cause of this exception.
	 * 
	 * @return the cause.
	 */
	public Throwable getCause();

	/**
	 * Returns the original error that caused this exception to be thrown. This
	 * is similar to J2SE 1.4 method getCause.
	 * 
	 * @return the original error.
	 */
	public Throwable getOriginalError();

	/**
	 * Returns an optional array of message arguments that maybe used to
	 * construct an exception message. This feature is useful for Exceptions
	 * that are used with multiple exception messages, as with Search Exceptions
	 * and GUI Validation exceptions.
	 * 
	 * @return array of message arguments.
	 */
	public Object[] getMessageArguments();
}
