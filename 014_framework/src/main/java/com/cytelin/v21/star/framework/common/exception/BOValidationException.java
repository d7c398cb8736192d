/*
 * Signals a data validation failure and can carry an array of ValidationMessage entries;
 * constructors without that array leave getMessages returning null.
 */
package com.cytelin.v21.star.framework.common.exception;

import com.cytelin.v21.star.framework.common.messages.ValidationMessage;

/**
 * An exception caused by data validation failure.
 * 
 */
public class BOValidationException extends BOException
{

	// Private members
	private ValidationMessage[] messages = null;

	public BOValidationException(String pMessage)
	{
		super(pMessage);
	}

	public BOValidationException(String pMessage, Throwable pError)
	{
		super(pMessage, pError);
	}

	public BOValidationException(String pMessage, ValidationMessage[] messages)
	{
		super(pMessage);
		this.messages = messages;
	}

	public BOValidationException(String pMessage, ValidationMessage[] messages, Throwable pError)
	{
		super(pMessage, pError);
		this.messages = messages;
	}

	/**
	 * Returns the stored array reference itself, so changes a caller makes to it show in this
	 * exception.
	 */
	public ValidationMessage[] getMessages()
	{
		return this.messages;
	}
}
