package com.cytelin.v21.star.domain.reports;

/**
 * Filter values of the customer daily transactions report: the company and store of the report, held by
 * BaseReportParameters.
 */
public class CustomerDailyTransactionsParameters extends BaseReportParameters
{
}
