/*
 * Holds the week-range filters of the weekly branch performance by time report as plain strings,
 * on top of the company and store filters of BaseReportParameters. Each getter returns exactly
 * what its setter last stored. Nothing here parses, orders or checks the values, so any format
 * rules belong to the code that fills and reads them.
 */
package com.cytelin.v21.star.domain.reports;

/**
 * Filter values of the weekly branch performance by time report: the week range and the seven dates of the week.
 */
public class WeeklyBranchPerformanceByTimeParameters extends BaseReportParameters
{
    private String weekFrom;
    private String weekTo;
    /**
     * The seven days of the week are seven separate fields, not a list, so code that fills them
     * sets each one through its own setter. Any day left unset stays null.
     */
    private String date1;
    private String date2;
    private String date3;
    private String date4;
    private String date5;
    private String date6;
    private String date7;

    public String getWeekFrom()
    {
        return weekFrom;
    }

    public void setWeekFrom(String weekFrom)
    {
        this.weekFrom = weekFrom;
    }

    public String getWeekTo()
    {
        return weekTo;
    }

    public void setWeekTo(String weekTo)
    {
        this.weekTo = weekTo;
    }

    public String getDate1()
    {
        return date1;
    }

    public void setDate1(String date1)
    {
        this.date1 = date1;
    }

    public String getDate2()
    {
        return date2;
    }

    public void setDate2(String date2)
    {
        this.date2 = date2;
    }

    public String getDate3()
    {
        return date3;
    }

    public void setDate3(String date3)
    {
        this.date3 = date3;
    }

    public String getDate4()
    {
        return date4;
    }

    public void setDate4(String date4)
    {
        this.date4 = date4;
    }

    public String getDate5()
    {
        return date5;
    }

    public void setDate5(String date5)
    {
        this.date5 = date5;
    }

    public String getDate6()
    {
        return date6;
    }

    public void setDate6(String date6)
    {
        this.date6 = date6;
    }

    public String getDate7()
    {
        return date7;
    }

    public void setDate7(String date7)
    {
        this.date7 = date7;
    }

}
