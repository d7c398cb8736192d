/*
 * Creates a new ReportingManager and returns it as IReportingManager for callers.
 */
package com.cytelin.v21.star.domain.reports;

public class ReportingManagerHome
{

	public static IReportingManager create()
	{
		return new ReportingManager();
	}
}
