package com.cytelin.v21.star.domain.reports;

/**
 * Filter values of the supplier returns report.
 */
public class SupplierReturnsParameters extends BaseReportParameters
{
}
