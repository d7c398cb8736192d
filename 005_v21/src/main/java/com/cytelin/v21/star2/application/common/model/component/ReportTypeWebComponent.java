/*
 * Web form of the report type. initialse sets it to "0", validate requires digits, and execute
 * copies it into the ReportType value.
 */
package com.cytelin.v21.star2.application.common.model.component;

import org.apache.commons.lang.StringUtils;

public class ReportTypeWebComponent implements IWebComponent {
	private String reportType;

	public void initialse(WebComponentContext context) {
		// Overwrites any value set before initialisation.
		this.reportType = "0";

	}

	public void validate(WebComponentContext context) {
		// A null type fails here, "" passes, and any non-digit character fails.
		if (reportType == null || !StringUtils.isNumeric(reportType)) {
			context.addError("errors.isRequired", "report Type");
		}
	}

	public void execute(WebComponentContext context) {
		context.setValue("ReportType", StringUtils.defaultString(getReportType()));
	}

	public String getReportType() {
		return this.reportType;
	}

	public void setReportType(String reportType) {
		this.reportType = reportType;
	}
}
