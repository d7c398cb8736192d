package com.cytelin.v21.star.domain.reports;

/**
 * Filter values of the central items update report: the company and store of the report, held by
 * BaseReportParameters.
 */
public class CentralItemsUpdateReportParameters extends BaseReportParameters
{
}
