/*
 * Time restriction entry for a day number. It holds an all-day flag, LocalTime start and stop
 * values, and the owning time restriction id, all set-only here.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTime;

/**
 * A time restrict days row of the corporate database.
 */
public interface IDTimeRestrictDays extends IData
{
    public void setAllDay(boolean allDay);

    /**
     * The day is an int; the range of valid numbers is not set by this interface.
     */
    public void setDayNo(int dayNo);

    public void setId(BigDecimal id);

    public void setStartTime(LocalTime startTime);

    public void setStopTime(LocalTime stopTime);

    public void setTimeRestrictionId(BigDecimal timeRestrictionId);

    /**
     * Redeclared public; the result needs a cast.
     */
    public Object clone();
}
