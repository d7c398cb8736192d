/*
 * Adds week number and trad and fin week to the month contract; IDayDimensionDTO builds on it.
 */
package com.cytelin.v21.etl.persistence.dimension.date;

public interface IWeekDimensionDTO extends IMonthDimensionDTO {
    //WeekNumber
    public String getWeekNumber();
    public void setWeekNumber(String weekNumber);
    //TradWeek
    public String getTradWeek();
    public void setTradWeek(String tradWeek);
    //FinWeek
    public String getFinWeek();
    public void setFinWeek(String finWeek);
}
