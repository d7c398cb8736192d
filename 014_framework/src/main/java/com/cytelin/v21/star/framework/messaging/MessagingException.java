/*
 * Base messaging exception that keeps an optional array of message arguments and its own cause
 * field, which getCause and getOriginalError both return.
 */
package com.cytelin.v21.star.framework.messaging;

import com.cytelin.v21.star.framework.common.exception.IWrappedException;

/**
 * This is the base exception for all messaging related exceptions.
 * 
 * 
 * @see MessagingTransactionException
 * 
 * 
 */
public class MessagingException extends Exception implements IWrappedException {

	private Throwable origError;

	private Object[] messageArguments = null;

	public MessagingException(String s) {
		// The cast picks the (String, Object[]) constructor; a bare null would be ambiguous
		// between the Object[] and Throwable overloads.
		this(s, (Object[]) null);
	}

	public MessagingException(String s, Object[] args) {
		this(s, args, null);
	}

	public MessagingException(String s, Throwable t) {
		this(s, null, t);
	}

	public MessagingException(String s, Object[] args, Throwable t) {
		super(s);
		messageArguments = args;
		origError = t;
	}

	/**
	 * @see IWrappedException#getCause()
	 */
	public Throwable getCause() {
		// Returns the stored field instead of Throwable's own cause, which super(s) leaves unset;
		// null when built without one.
		return origError;
	}

	/**
	 * @see #getCause()
	 */
	public Throwable getOriginalError() {
		return origError;
	}

	public Object[] getMessageArguments() {
		return messageArguments;
	}
}
