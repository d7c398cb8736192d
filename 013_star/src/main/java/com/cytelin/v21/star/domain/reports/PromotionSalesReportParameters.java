package com.cytelin.v21.star.domain.reports;

/**
 * Filter values of the promotion sales report: the company and store of the report, held by
 * BaseReportParameters.
 */
public class PromotionSalesReportParameters extends BaseReportParameters
{
}
