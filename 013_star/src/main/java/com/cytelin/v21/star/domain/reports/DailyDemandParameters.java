package com.cytelin.v21.star.domain.reports;

public class DailyDemandParameters extends BaseReportParameters
{
    /**
     * These fields have no access modifier, so classes in this package can read or change them
     * directly. Both start as an empty string, never null, until set.
     */
    String thisWeekNumber = "";
    String lastWeekNumber = "";

    /**
     * @return Returns the lastWeekNumber.
     */
    public String getLastWeekNumber() {
        return lastWeekNumber;
    }

    
    /**
     * @return Returns the thisWeekNumber.
     */
    public String getThisWeekNumber() {
        return thisWeekNumber;
    }

    
    /**
     * @param thisWeekNumber The thisWeekNumber to set.
     */
    public void setThisWeekNumber(String thisWeekNumber) {
        this.thisWeekNumber = thisWeekNumber;
    }

    
    /**
     * @param lastWeekNumber The lastWeekNumber to set.
     */
    public void setLastWeekNumber(String lastWeekNumber) {
        this.lastWeekNumber = lastWeekNumber;
    }
}
