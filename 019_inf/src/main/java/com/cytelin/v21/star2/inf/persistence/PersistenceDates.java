package com.cytelin.v21.star2.inf.persistence;

import java.text.SimpleDateFormat;
import java.util.Date;

import javax.xml.bind.DatatypeConverter;

/**
 * Converts dates to the strings the SQL maps pass to the database, and reads the dates of the XML3
 * transaction documents. A null date gives null.
 */
public class PersistenceDates
{
    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE_ONLY = "yyyyMMdd";
    private static final String TIME_ONLY = "HHmmss";

    private static String format(String pattern, Date date)
    {
        return date == null ? null : new SimpleDateFormat(pattern).format(date);
    }

    public static String databaseDate(Date date)
    {
        return format(DATE_TIME, date);
    }

    public static String databaseDateOnly(Date date)
    {
        return format(DATE_ONLY, date);
    }

    public static String databaseTimeOnly(Date date)
    {
        return format(TIME_ONLY, date);
    }

    /**
     * @param dateTime an xsd:dateTime value, such as 2008-03-01T12:30:00
     */
    public static Date xml3Date(String dateTime)
    {
        if (dateTime == null || dateTime.trim().length() == 0)
            return null;
        return DatatypeConverter.parseDateTime(dateTime.trim()).getTime();
    }
}
