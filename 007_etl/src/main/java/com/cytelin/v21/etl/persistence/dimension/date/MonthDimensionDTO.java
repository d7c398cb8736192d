/*
 * Stores the month-level date dimension fields on top of YearDimensionDTO and is itself extended
 * by WeekDimensionDTO. Its getTableName returns SD_MONTH, but the week and day subclasses override
 * it, so only an instance of exactly this class reports that name.
 */
package com.cytelin.v21.etl.persistence.dimension.date;

public class MonthDimensionDTO extends YearDimensionDTO implements IMonthDimensionDTO {
    
    private static final long serialVersionUID = 8387595168270280479L;
    private String            monthNumber;
    private String            monthName;
    private String            monthAbbr;
    private String            tradMonth;
    private String            finMonth;
    /**
     * Backs both the Quarter and the TradQuarter accessor pairs.
     */
    private String            tradQuarter;
    private String            finQuarter;
    private String            tradPeriod;
    private String            finPeriod;
    
    public String getMonthNumber() {
        return monthNumber;
    }
    
    public void setMonthNumber( String monthNumber ) {
        this.monthNumber = monthNumber;
    }
    
    public String getMonthName() {
        return monthName;
    }
    
    public void setMonthName( String monthName ) {
        this.monthName = monthName;
    }
    
    public String getMonthAbbr() {
        return monthAbbr;
    }
    
    public void setMonthAbbr( String monthAbbr ) {
        this.monthAbbr = monthAbbr;
    }
    
    /**
     * getQuarter and setQuarter read and write tradQuarter, the same field as getTradQuarter and
     * setTradQuarter; for example setQuarter("2") makes getTradQuarter() return "2", while
     * finQuarter stays unchanged.
     */
    public String getQuarter() {
        return tradQuarter;
    }
    
    public void setQuarter( String quarter ) {
        this.tradQuarter = quarter;
    }
    
    public String getFinQuarter() {
        return finQuarter;
    }
    
    public void setFinQuarter( String finQuarter ) {
        this.finQuarter = finQuarter;
    }
    
    /**
     * Overridden by WeekDimensionDTO and DayDimensionDTO, so subclasses never report SD_MONTH.
     */
    public String getTableName() {
        return "SD_MONTH";
    }
    
    public String getTradQuarter() {
        return tradQuarter;
    }
    
    public void setTradQuarter( String tradQuarter ) {
        this.tradQuarter = tradQuarter;
    }
    
    public String getTradPeriod() {
        return tradPeriod;
    }
    
    public void setTradPeriod( String tradPeriod ) {
        this.tradPeriod = tradPeriod;
    }
    
    public String getFinPeriod() {
        return finPeriod;
    }
    
    public void setFinPeriod( String finPeriod ) {
        this.finPeriod = finPeriod;
    }
    
    public String getTradMonth() {
        return tradMonth;
    }
    
    public void setTradMonth( String tradMonth ) {
        this.tradMonth = tradMonth;
    }
    
    public String getFinMonth() {
        return finMonth;
    }
    
    public void setFinMonth( String finMonth ) {
        this.finMonth = finMonth;
    }
    
}
