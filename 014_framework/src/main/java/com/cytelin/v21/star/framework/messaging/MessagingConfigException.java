/*
 * Marks messaging configuration errors, such as a missing or unusable formatter class; each
 * constructor passes its message, arguments and cause unchanged to MessagingException.
 */
package com.cytelin.v21.star.framework.messaging;

/**
 * Exception for errors in the messaging configuration.
 * 
 * 
 * @see MessagingException
 * 
 * 
 */

public class MessagingConfigException extends MessagingException {
	public MessagingConfigException(String s) {
		super(s);
	}

	public MessagingConfigException(String s, Object[] args) {
		super(s, args);
	}

	public MessagingConfigException(String s, Object[] args, Throwable t) {
		super(s, args, t);
	}

	public MessagingConfigException(String s, Throwable t) {
		super(s, t);
	}

}
