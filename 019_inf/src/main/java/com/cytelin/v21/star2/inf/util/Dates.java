package com.cytelin.v21.star2.inf.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Date helpers with fixed formats: dates as dd/MM/yyyy and times as HH:mm. The web application's
 * own Dates takes its formats from the user's locale instead.
 */
public class Dates
{
    private static final String DATE_FORMAT = "dd/MM/yyyy";
    private static final String TIME_FORMAT = "HH:mm";

    public static Date now()
    {
        return new Date();
    }

    public static DateOnly nowDateOnly()
    {
        return new DateOnly();
    }

    /**
     * @return the end date of something that has no end: 31/12/9999
     */
    public static Date infinity()
    {
        return new GregorianCalendar(9999, Calendar.DECEMBER, 31).getTime();
    }

    /**
     * @return true when the day of the date is after today
     */
    public static boolean isFuture(Date date)
    {
        return date != null && new DateOnly(date).after(new DateOnly());
    }

    public static boolean isToday(Date date)
    {
        return date != null && new DateOnly(date).equals(new DateOnly());
    }

    /**
     * @return the number of whole units of the Calendar field (such as Calendar.DATE) from start
     *         to end; 0 when end is not after start
     */
    public static long difference(Calendar start, Calendar end, int field)
    {
        Calendar next = (Calendar) start.clone();
        long count = 0;
        next.add(field, 1);
        while (!next.after(end))
        {
            count++;
            next.add(field, 1);
        }
        return count;
    }

    public static String displayDateOnly(Date date)
    {
        return date == null ? null : new SimpleDateFormat(DATE_FORMAT).format(date);
    }

    /**
     * @return the date, or null when the string is empty or not a dd/MM/yyyy date
     */
    public static DateOnly parseDateOnly(String dateString)
    {
        Date date = parse(DATE_FORMAT, dateString);
        return date == null ? null : new DateOnly(date);
    }

    public static String displayTime(Date time)
    {
        return time == null ? null : new SimpleDateFormat(TIME_FORMAT).format(time);
    }

    /**
     * @return the time, or null when the string is empty or not an HH:mm time
     */
    public static TimeOnly parseTime(String timeString)
    {
        Date date = parse(TIME_FORMAT, timeString);
        return date == null ? null : new TimeOnly(date.getTime());
    }

    private static Date parse(String pattern, String value)
    {
        if (value == null || value.trim().length() == 0)
            return null;
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try
        {
            return format.parse(value.trim());
        }
        catch (ParseException e)
        {
            return null;
        }
    }
}
