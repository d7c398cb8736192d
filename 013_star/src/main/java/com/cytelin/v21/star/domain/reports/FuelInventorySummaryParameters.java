/*
 * Adds a period type and a from and to period, all held as text, to the filters inherited from
 * BaseReportParameters. Values are stored unchanged; nothing here checks their format or that
 * periodFrom precedes periodTo.
 */
package com.cytelin.v21.star.domain.reports;

/**
 * Filter values of the fuel inventory summary report.
 */
public class FuelInventorySummaryParameters extends BaseReportParameters
{
    /**
     * All three period fields read null until set.
     */
    private String periodType;
    private String periodFrom;
    private String periodTo;

    public String getPeriodType()
    {
        return periodType;
    }

    public void setPeriodType(String periodType)
    {
        this.periodType = periodType;
    }

    public String getPeriodFrom()
    {
        return periodFrom;
    }

    public void setPeriodFrom(String periodFrom)
    {
        this.periodFrom = periodFrom;
    }

    public String getPeriodTo()
    {
        return periodTo;
    }

    public void setPeriodTo(String periodTo)
    {
        this.periodTo = periodTo;
    }

}
