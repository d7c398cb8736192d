/*
 * Adds the day-level properties to the year, month and week contract chain, so an IDayDimensionDTO
 * exposes every date dimension field from year down to day. DayDimensionDTO implements it, and
 * IDateDimensionDao accepts it for insert and returns it from load.
 */
package com.cytelin.v21.etl.persistence.dimension.date;

import com.cytelin.v21.star2.inf.util.DateOnly;

public interface IDayDimensionDTO extends IWeekDimensionDTO {
    //date
    public DateOnly getDate();
    public void setDate(DateOnly date);
    //DowName
    public String getDowName();
    public void setDowName(String dowName);
    //DowAbbr
    public String getDowAbbr();
    public void setDowAbbr(String dowAbbr);
    //DomNumber
    public String getDomNumber();
    public void setDomNumber(String domNumber);
    //HolidayFlag
    public String getHolidayFlag();
    public void setHolidayFlag(String holidayFlag);
    //WeekendFlag
    public String getWeekendFlag();
    public void setWeekendFlag(String weekendFlag);
    //TradDowNumber
    public String getTradDowNumber();
    public void setTradDowNumber(String tradDowNumber);
}
