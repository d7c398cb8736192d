package com.cytelin.v21.star.hhtclient.framework.exception;

/**
 * Top level class for all wrapper exceptions providing access to the original
 * error.
 */
public class WrappedException extends Exception implements IWrappedException {
	/** The wrapped original error. */
	private Throwable originalError = null;

	public WrappedException(String aMessage) {
		this(aMessage, null);
	}

	/**
	 * originalError may be null, in which case getCause also returns null.
	 */
	public WrappedException(String aMessage, Throwable originalError) {
		super(aMessage);
		this.originalError = originalError;
	}

	/**
	 * @see com.cytelin.v21.star.hhtclient.framework.exception.IWrappedException#getCause()
	 */
	public Throwable getCause() {
		// Overrides Throwable.getCause, so standard cause chains and printed stack traces include
		// the wrapped error.
		return originalError;
	}

	/**
	 * @see com.cytelin.v21.star.hhtclient.framework.exception.IWrappedException#getOriginalError()
	 */
	public Throwable getOriginalError() {
		return originalError;
	}
}
