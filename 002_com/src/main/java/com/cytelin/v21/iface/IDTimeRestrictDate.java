/*
 * Time restriction entry for one LocalDate. It holds an all-day flag, LocalTime start and stop
 * values, and the owning time restriction id; the date is the only readable column.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalTime;

/**
 * A time restrict date row of the corporate database.
 */
public interface IDTimeRestrictDate extends IData
{
    public void setAllDay(boolean allDay);

    /**
     * The date is a LocalDate, with no time part; the times of day are set separately.
     */
    public LocalDate getDate();
    public void setDate(LocalDate date);

    public void setId(BigDecimal id);

    public void setStartTime(LocalTime startTime);

    public void setStopTime(LocalTime stopTime);

    public void setTimeRestrictionId(BigDecimal timeRestrictionId);

    /**
     * Redeclared public; callers cast the returned Object.
     */
    public Object clone();
}
