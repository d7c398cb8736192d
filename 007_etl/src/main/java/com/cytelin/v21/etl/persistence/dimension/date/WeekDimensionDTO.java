/*
 * Adds the week-level fields to MonthDimensionDTO and is the direct parent of DayDimensionDTO. Its
 * getTableName gives SD_WEEK for a plain week DTO, and the day subclass replaces it with DW_DAY.
 */
package com.cytelin.v21.etl.persistence.dimension.date;

public class WeekDimensionDTO extends MonthDimensionDTO implements IWeekDimensionDTO {
    
    private static final long serialVersionUID = -8105421033517649816L;
    private String            weekNumber;
    private String            tradWeek;
    private String            finWeek;
    
    public String getWeekNumber() {
        return weekNumber;
    }
    
    public void setWeekNumber( String weekNumber ) {
        this.weekNumber = weekNumber;
    }
    
    public String getFinWeek() {
        return finWeek;
    }
    
    public void setFinWeek( String finWeek ) {
        this.finWeek = finWeek;
    }
    
    public String getTableName() {
        return "SD_WEEK";
    }
    
    public String getTradWeek() {
        return tradWeek;
    }
    
    public void setTradWeek( String tradWeek ) {
        this.tradWeek = tradWeek;
    }
    
}
