/*
 * Extends the year contract with month number, name and abbreviation and with month, quarter and
 * period values kept as separate trad and fin pairs. It sits between IYearDimensionDTO and
 * IWeekDimensionDTO, so week and day DTOs inherit these properties; the getQuarter and setQuarter
 * pair found on MonthDimensionDTO is not part of this contract.
 */
package com.cytelin.v21.etl.persistence.dimension.date;

public interface IMonthDimensionDTO extends IYearDimensionDTO {
    //MonthNumber
    public String getMonthNumber();
    public void setMonthNumber(String monthNumber);
    //MonthName
    public String getMonthName();
    public void setMonthName(String monthName);
    //MonthAbbr
    public String getMonthAbbr();
    public void setMonthAbbr(String monthAbbr);
    //TradMonth
    public String getTradMonth();
    public void setTradMonth(String tradMonth);
    //TradQuarter
    public String getTradQuarter();
    public void setTradQuarter(String tradQuarter);
    //TradPeriod
    public String getTradPeriod();
    public void setTradPeriod(String tradPeriod);
    //FinMonth
    public String getFinMonth();
    public void setFinMonth(String finMonth);
    //FinQuarter
    public String getFinQuarter();
    public void setFinQuarter(String finQuarter);
    //FinPeriod
    public String getFinPeriod();
    public void setFinPeriod(String finPeriod);
}
