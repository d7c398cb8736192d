package com.cytelin.v21.star.domain.reports;

/**
 * Filter values of the branch performance by time report: the company and store of the report, held by
 * BaseReportParameters.
 */
public class BranchPerformanceByTimeReportParameters extends BaseReportParameters
{
}
