/*
 * Holds one day row of the date dimension: its own day-level fields plus every week, month and
 * year field inherited through WeekDimensionDTO, MonthDimensionDTO and YearDimensionDTO. Each
 * level of that chain overrides getTableName and this class's override wins, so a day DTO reports
 * DW_DAY even though it also carries the week, month and year values. The fields are plain holders
 * with no validation, and the flags and numbers are kept as strings.
 */
package com.cytelin.v21.etl.persistence.dimension.date;

import com.cytelin.v21.star2.inf.util.DateOnly;

public class DayDimensionDTO extends WeekDimensionDTO implements IDayDimensionDTO {
    
    private static final long serialVersionUID = 4781538665197908260L;
    /**
     * Held as DateOnly, whereas IDateDimensionDao.getDayPrimaryKey takes the date as a String, so
     * a caller looking up a key needs the date in String form.
     */
    private DateOnly           date;
    private String             dowName;
    private String             dowAbbr;
    private String             domNumber;
    private String             holidayFlag;
    private String             weekendFlag;
    private String             tradDowNumber;
    
    public DateOnly getDate() {
        return date;
    }
    
    public void setDate( DateOnly date ) {
        this.date = date;
    }
    
    public String getDowName() {
        return dowName;
    }
    
    public void setDowName( String dowName ) {
        this.dowName = dowName;
    }
    
    public String getDowAbbr() {
        return dowAbbr;
    }
    
    public void setDowAbbr( String dowAbbr ) {
        this.dowAbbr = dowAbbr;
    }
    
    public String getDomNumber() {
        return domNumber;
    }
    
    public void setDomNumber( String domNumber ) {
        this.domNumber = domNumber;
    }
    
    public String getHolidayFlag() {
        return holidayFlag;
    }
    
    public void setHolidayFlag( String holidayFlag ) {
        this.holidayFlag = holidayFlag;
    }
    
    public String getWeekendFlag() {
        return weekendFlag;
    }
    
    public void setWeekendFlag( String weekendFlag ) {
        this.weekendFlag = weekendFlag;
    }
    
    public String getTradDowNumber() {
        return tradDowNumber;
    }
    
    public void setTradDowNumber( String tradDowNumber ) {
        this.tradDowNumber = tradDowNumber;
    }
    
    /**
     * Replaces SD_WEEK from WeekDimensionDTO; this is the table name any code asking a day DTO
     * receives.
     */
    public String getTableName() {
        return "DW_DAY";
    }
    
}
