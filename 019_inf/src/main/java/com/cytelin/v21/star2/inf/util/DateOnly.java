/*
 * A Date cut to midnight in the default time zone. Every constructor passes through the long
 * constructor, which clears the time fields with Calendar, and toString prints the date as
 * dd/MM/yyyy through Dates.
 */
package com.cytelin.v21.star2.inf.util;

import java.util.Calendar;
import java.util.Date;

/**
 * A date without a time of day: the time is set to midnight.
 */
public class DateOnly extends Date
{
    public DateOnly()
    {
        this(System.currentTimeMillis());
    }

    public DateOnly(Date date)
    {
        this(date.getTime());
    }

    public DateOnly(long date)
    {
        super(midnight(date));
    }

    private static long midnight(long date)
    {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(date);
        // HOUR_OF_DAY rather than HOUR, so afternoon times also drop to midnight.
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }

    public String toString()
    {
        return Dates.displayDateOnly(this);
    }
}
