package com.cytelin.v21.star2.application.cashoffice.action.report;

/**
 * Identifies reports that are not backable.
 */
public interface ReportNotBackable {
	/** @return a constant indicating the report not backable state */
	int getBackable();
}
