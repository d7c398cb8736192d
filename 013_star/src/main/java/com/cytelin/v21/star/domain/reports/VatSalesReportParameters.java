package com.cytelin.v21.star.domain.reports;

/**
 * Filter values of the VAT sales report: the company and store of the report, held by
 * BaseReportParameters.
 */
public class VatSalesReportParameters extends BaseReportParameters
{
}
