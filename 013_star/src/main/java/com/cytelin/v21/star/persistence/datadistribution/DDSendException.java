/*
 * Wraps failures in sending data-distribution messages as a persistence exception; each
 * constructor passes its message, optional arguments and optional cause straight to the parent.
 */
package com.cytelin.v21.star.persistence.datadistribution;

import com.cytelin.v21.star.framework.persistence.PersistenceException;

public class DDSendException extends PersistenceException {

	public DDSendException(String msg) {
		super(msg);
	}

	public DDSendException(String msg, Object[] args) {
		super(msg, args);
	}

	public DDSendException(String msg, Throwable cause) {
		super(msg, cause);
	}

	public DDSendException(String msg, Object[] args, Throwable cause) {
		super(msg, args, cause);
	}
}
