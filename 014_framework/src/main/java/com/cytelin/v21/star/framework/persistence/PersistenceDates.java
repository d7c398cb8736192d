package com.cytelin.v21.star.framework.persistence;

import com.cytelin.v21.star.framework.common.util.CardDate;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.TimeHHMMOnly;
import com.cytelin.v21.star.framework.common.util.TimeOnly;

import java.sql.Time;
import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Converts dates to and from the string forms the database columns hold (all dates are VARCHAR
 * columns, written in the default time zone):
 * <ul>
 * <li>date and time: yyyyMMddHHmmss, two digits of hundredths and "+0000", e.g.
 * "9999123023595900+0000" (ISchemaConstants.SYS_MAX_DATETIME)</li>
 * <li>date only: yyyyMMdd, e.g. "99991230" (ISchemaConstants.SYS_MAX_DATE)</li>
 * <li>time only: HHmmss; time HH:MM only: HHmm; card date: yyyyMM</li>
 * </ul>
 * and to the java.sql text forms used in the change XML. A null value converts to null.
 */
public class PersistenceDates {

    private static final String DATE_TIME_FORMAT = "yyyyMMddHHmmss";
    private static final String DATE_TIME_SUFFIX = "00+0000";
    private static final String DATE_ONLY_FORMAT = "yyyyMMdd";
    private static final String TIME_ONLY_FORMAT = "HHmmss";
    private static final String TIME_HHMM_ONLY_FORMAT = "HHmm";
    private static final String CARD_DATE_FORMAT = "yyyyMM";

    public static String databaseDate(Date date) {
        if (date == null) {
            return null;
        }
        return format(DATE_TIME_FORMAT, date) + DATE_TIME_SUFFIX;
    }

    /**
     * Reads a database date and time. The zone suffix is dropped and the value is read in the
     * default time zone.
     */
    public static Date date(String databaseDate) throws PersistenceException {
        if (databaseDate == null) {
            return null;
        }
        int plus = databaseDate.indexOf('+');
        String withoutZone = plus != -1 ? databaseDate.substring(0, plus) : databaseDate;
        return parse("yyyyMMddHHmmssSS", fromDateColumn(withoutZone.trim()));
    }

    public static String databaseDateOnly(Date date) {
        if (date == null) {
            return null;
        }
        return format(DATE_ONLY_FORMAT, date);
    }

    /**
     * Reads the date part (the first 8 characters) of a database date or date and time.
     */
    public static DateOnly dateOnly(String databaseDate) throws PersistenceException {
        if (databaseDate == null) {
            return null;
        }
        String value = fromDateColumn(databaseDate.trim());
        if (value.length() > DATE_ONLY_FORMAT.length()) {
            value = value.substring(0, DATE_ONLY_FORMAT.length());
        }
        return new DateOnly(parse(DATE_ONLY_FORMAT, value).getTime());
    }

    public static String databaseTimeOnly(Date time) {
        if (time == null) {
            return null;
        }
        return format(TIME_ONLY_FORMAT, time);
    }

    public static TimeOnly timeOnly(String databaseTime) throws PersistenceException {
        if (databaseTime == null) {
            return null;
        }
        return new TimeOnly(parse(TIME_ONLY_FORMAT, databaseTime.trim()).getTime());
    }

    public static String databaseTimeHHMMOnly(Date time) {
        if (time == null) {
            return null;
        }
        return format(TIME_HHMM_ONLY_FORMAT, time);
    }

    public static TimeHHMMOnly timeHHMMOnly(String databaseTime) throws PersistenceException {
        if (databaseTime == null) {
            return null;
        }
        return new TimeHHMMOnly(parse(TIME_HHMM_ONLY_FORMAT, databaseTime.trim()).getTime());
    }

    public static String databaseCardDate(Date cardDate) {
        if (cardDate == null) {
            return null;
        }
        return format(CARD_DATE_FORMAT, cardDate);
    }

    public static CardDate cardDate(String databaseCardDate) throws PersistenceException {
        if (databaseCardDate == null) {
            return null;
        }
        return new CardDate(parse(CARD_DATE_FORMAT, databaseCardDate.trim()).getTime());
    }

    /**
     * The java.sql.Timestamp text form, e.g. "2004-04-19 12:40:00.0".
     */
    public static String javaSqlTimestampString(Date date) {
        if (date == null) {
            return null;
        }
        return new Timestamp(date.getTime()).toString();
    }

    /**
     * The java.sql.Date text form, e.g. "2004-04-19".
     */
    public static String javaSqlDateString(Date date) {
        if (date == null) {
            return null;
        }
        return new java.sql.Date(date.getTime()).toString();
    }

    /**
     * The java.sql.Time text form, e.g. "12:40:00".
     */
    public static String javaSqlTimeString(Date time) {
        if (time == null) {
            return null;
        }
        return new Time(time.getTime()).toString();
    }

    private static String format(String pattern, Date date) {
        // A new format per call: SimpleDateFormat is not thread-safe.
        return new SimpleDateFormat(pattern).format(date);
    }

    /**
     * A DATE or DATETIME column reads back as yyyy-MM-dd[ HH:mm:ss[.f]]; its digits give the
     * database form yyyyMMddHHmmssSS.
     */
    private static String fromDateColumn(String value) {
        if (value.length() < 10 || value.charAt(4) != '-') {
            return value;
        }
        return (value.replaceAll("[^0-9]", "") + "0000000000000000").substring(0, 16);
    }

    private static Date parse(String pattern, String value) throws PersistenceException {
        SimpleDateFormat format = new SimpleDateFormat(pattern);
        format.setLenient(false);
        try {
            return format.parse(value);
        } catch (ParseException e) {
            throw new PersistenceException("Invalid database date '" + value + "' for format " + pattern, e);
        }
    }
}
