package com.cytelin.v21.star.domain.reports;

/**
 * Filter values of the stock adjustments print report: the company and store of the report, held by
 * BaseReportParameters.
 */
public class StockAdjustmentsPrintParameters extends BaseReportParameters
{
}
