package com.cytelin.v21.reporting.exceptions;

/**
 * The report definition could not be found or read.
 */
public class ReportLoadingException extends Exception {

	private static final long serialVersionUID = 1L;

	public ReportLoadingException(String message) {
		super(message);
	}

	public ReportLoadingException(String message, Throwable cause) {
		super(message, cause);
	}
}
