package com.cytelin.v21.star.hhtclient.framework.exception;

/**
 * Super interface of all wrapper exceptions that provide access to the error
 * that caused them.<br>
 * <br>
 * Useful when attempting to examine the original exception in calling code.
 */
public interface IWrappedException {
	/**
	 * Returns the underlying error that this exception wraps.
	 * 
	 * @return the underlying cause of this exception, or null if there isn't
	 *         one.
	 */
	public Throwable getCause();

	/**
	 * Returns the underlying error that this exception wraps.
	 * 
	 * @return the underlying cause of this exception, or null if there isn't
	 *         one.
	 */
	public Throwable getOriginalError();
}
