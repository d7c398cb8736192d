package com.cytelin.v21.star.domain.reports;

/**
 * Filter values of the refunds and voids report: the company and store of the report, held by
 * BaseReportParameters.
 */
public class RefundsAndVoidsReportParameters extends BaseReportParameters
{
}
