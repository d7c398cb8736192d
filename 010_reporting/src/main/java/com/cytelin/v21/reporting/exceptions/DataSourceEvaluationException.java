package com.cytelin.v21.reporting.exceptions;

/**
 * A report data source failed while fetching its rows.
 */
public class DataSourceEvaluationException extends ReportRuntimeException {

	private static final long serialVersionUID = 1L;

	public DataSourceEvaluationException(String message) {
		super(message);
	}

	public DataSourceEvaluationException(String message, Throwable cause) {
		super(message, cause);
	}
}
