package com.cytelin.v21.star.domain.reports;

/**
 * Filter values of the item sales report: the company and store of the report, held by
 * BaseReportParameters.
 */
public class ItemSalesReportParameters extends BaseReportParameters
{
}
