package com.cytelin.v21.reporting.common;

import com.cytelin.v21.star2.domain.user.IUser;

import java.util.Map;

/**
 * Runs one report for the given user and returns the whole XML document as a single string.
 */
public interface IReportExecutor {
	/**
	 * Execute a report.
	 * @param user The operator running the report. 
	 * @param reportParams Parameters to be passed to the report
	 * @return The report as an XML document
	 * @throws Exception
	 */
	public String executeReport(IUser user, Map<String, Object> reportParams)
		throws Exception;
}
