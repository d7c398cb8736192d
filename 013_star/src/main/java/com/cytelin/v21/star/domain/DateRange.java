package com.cytelin.v21.star.domain;

import java.util.Calendar;
import java.util.Date;

/**
 * A range of dates; either end may be null for an open range.
 */
public class DateRange
{
    private Date from;
    private Date to;

    public Date getFrom()
    {
        return from;
    }

    public void setFrom(Date from)
    {
        this.from = from;
    }

    public Date getTo()
    {
        return to;
    }

    public void setTo(Date to)
    {
        this.to = to;
    }

    /**
     * The last millisecond of the day of the given date (null stays null).
     */
    public static Date endOfDay(Date date)
    {
        if (date == null)
        {
            return null;
        }
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 999);
        return cal.getTime();
    }
}
