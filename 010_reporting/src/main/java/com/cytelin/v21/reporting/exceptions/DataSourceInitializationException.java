package com.cytelin.v21.reporting.exceptions;

/**
 * A report data source could not be set up from its definition and init params.
 */
public class DataSourceInitializationException extends ReportRuntimeException {

	private static final long serialVersionUID = 1L;

	public DataSourceInitializationException(String message) {
		super(message);
	}

	public DataSourceInitializationException(String message, Throwable cause) {
		super(message, cause);
	}
}
