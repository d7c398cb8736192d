package com.cytelin.v21.star.domain.reports;

/**
 * Filter values of the product activation report.
 */
public class ProductActivationParameters extends BaseReportParameters
{
}
