package com.cytelin.v21.star.framework.application.reports;

/**
 * Thrown when a report cannot be made or printed.
 */
public class ReportException extends Exception {

	public ReportException(String message) {
		super(message);
	}

	public ReportException(String message, Throwable cause) {
		super(message, cause);
	}
}
