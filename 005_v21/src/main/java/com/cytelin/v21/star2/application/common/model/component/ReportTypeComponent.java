/*
 * Holds the report type, which starts as "0". validate checks that it is numeric, and execute
 * returns it as the ReportType parameter.
 */
package com.cytelin.v21.star2.application.common.model.component;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

@Deprecated
public class ReportTypeComponent extends BaseComponent {

	private String reportType = "0";

	/**
	 * Builds the report parameters for the report type.
	 */
	public Map<String, Object> execute() {
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("ReportType", StringUtils.defaultString(getReportType()));
		return params;
	}

	public void validate() {

		// isNumeric allows digits only and is true for an empty string, so "" passes while "1a" or
		// "-1" is reported as required.
		if (reportType == null || !StringUtils.isNumeric(reportType)) {
			addError("errors.isRequired", "report Type");
		}

	}

	public String getReportType() {
		return this.reportType;
	}

	public void setReportType(String reportType) {
		this.reportType = reportType;
	}

}
