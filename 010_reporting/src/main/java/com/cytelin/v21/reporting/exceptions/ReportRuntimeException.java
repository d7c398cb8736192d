package com.cytelin.v21.reporting.exceptions;

/**
 * A loaded report failed while it was run or formatted.
 */
public class ReportRuntimeException extends Exception {

	private static final long serialVersionUID = 1L;

	public ReportRuntimeException(String message) {
		super(message);
	}

	public ReportRuntimeException(String message, Throwable cause) {
		super(message, cause);
	}
}
