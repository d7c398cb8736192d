package com.cytelin.v21.reporting.exceptions;

/**
 * A report data field could not be evaluated for a row.
 */
public class DataFieldEvaluationException extends ReportRuntimeException {

	private static final long serialVersionUID = 1L;

	public DataFieldEvaluationException(String message) {
		super(message);
	}

	public DataFieldEvaluationException(String message, Throwable cause) {
		super(message, cause);
	}
}
