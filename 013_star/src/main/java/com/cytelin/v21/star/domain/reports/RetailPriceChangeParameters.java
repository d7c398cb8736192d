package com.cytelin.v21.star.domain.reports;

/**
 * Filter values of the retail price change report.
 */
public class RetailPriceChangeParameters extends BaseReportParameters
{
}
