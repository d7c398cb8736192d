/*
 * Describes one calendar record. Its setters cover the group, type, date band, region and org unit
 * ids, a start and end date, an interval and a name, and only the id can be read back through it.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalDate;

/**
 * A calendar row of the corporate database.
 */
public interface IDCalendar extends IData
{
    public void setCalendarGroupID(BigDecimal calendarGroupID);

    public void setCalendarTypeID(BigDecimal calendarTypeID);

    public void setDateBandID(BigDecimal dateBandID);

    public void setEndDate(LocalDate endDate);

    public void setGeographicRegionID(BigDecimal geographicRegionID);

    public BigDecimal getId();
    public void setId(BigDecimal id);

    /**
     * Takes a boxed Integer rather than an int, so callers can pass null here, unlike the int
     * setters in the related records.
     */
    public void setInterval(Integer interval);

    public void setName(String name);

    public void setOrguID(BigDecimal orguID);

    /**
     * Uses the LocalDate type from the project's util package, not java.time.
     */
    public void setStartDate(LocalDate startDate);

    public Object clone();
}
