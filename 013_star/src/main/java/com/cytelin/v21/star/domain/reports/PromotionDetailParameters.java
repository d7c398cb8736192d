package com.cytelin.v21.star.domain.reports;

/**
 * Filter values of the promotion detail report: the company and store of the report, held by
 * BaseReportParameters.
 */
public class PromotionDetailParameters extends BaseReportParameters
{
}
