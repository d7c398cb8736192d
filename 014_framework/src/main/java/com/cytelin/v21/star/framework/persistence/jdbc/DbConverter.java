/*
 * Translates between the values the database layer reads and writes and Java types. Incoming
 * strings become BigDecimal, BigInteger, int, long, Integer, boolean, dates or primary keys, and
 * Java values go back as BigDecimal or as fixed-layout date strings. Every method is static, and
 * the only shared state is the logger. Date-times are written by databaseDate as fourteen digits
 * plus "00+0000" and read back by date or sqlDate, which cut the text at '+' and parse the rest.
 * DateOnly, CardDate and TimeOnly are handed to PersistenceDates. Most methods map null to null,
 * but the int and long readers throw DbConverterException.
 */
package com.cytelin.v21.star.framework.persistence.jdbc;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.CardDate;
import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.TimeOnly;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceEntity;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.framework.persistence.SimpleStringPrimaryKey;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Converts values between their database string/number forms and Java types.
 */
public class DbConverter {

  /**
   * Only the date helpers use it, and only for debug output.
   */
  private static ILog log = LogFactory.getLog(DbConverter.class);

  public static PrimaryKey convertEntityToPK(PersistenceEntity pe) {
    if (null == pe)
      return null;

    return pe.getPrimaryKey();
  }

  /**
   * The value must be a String holding decimal text; any other type fails the cast, and malformed
   * text throws NumberFormatException from BigDecimal.
   */
  public static BigDecimal convertDbToBD(Object value) {
    if (value == null) {
      return null;
    }
    return new BigDecimal((String)value);
  }

  public static BigInteger convertDbToBI(Object value) {
    if (value == null) {
      return null;
    }
    return new BigInteger((String)value);
  }

  /**
   * Only the trimmed text "1" gives true, so " 1 " is true while "0", "Y" and null are false.
   */
  public static boolean convertDbToBoolean(Object value) {
    if (null != value) {
      String strValue = ((String)value).trim();
      if ("1".equals(strValue)) {
        return true;
      }
    }

    return false;
  }

  /**
   * Applies the same rule as convertDbToBoolean but boxed; it never returns null, so a null column
   * reads as FALSE.
   */
  public static Boolean convertDbToBooleanObject(Object value) {
    if (null != value) {
      String strValue = ((String)value).trim();
      if ("1".equals(strValue)) {
        return Boolean.TRUE;
      }
    }

    return Boolean.FALSE;
  }

  /**
   * Wraps ParseException in PersistenceException so callers handle one checked type; null input
   * returns null.
   */
  public static Date convertDbToDate(Object value) throws PersistenceException {
    try {
      return date((String)value);
    } catch (ParseException parEx) {
      throw new PersistenceException("", parEx);
    }
  }

  public static java.sql.Date convertDbToSqlDate(Object value) throws PersistenceException {
    try {
      return sqlDate((String)value);
    } catch (ParseException parEx) {
      throw new PersistenceException("", parEx);
    }
  }

  public static DateOnly convertDbToDateOnly(Object value) throws PersistenceException {
    return PersistenceDates.dateOnly((String)value);
  }

  public static CardDate convertDbToCardDate(Object value) throws PersistenceException {
    return PersistenceDates.cardDate((String)value);
  }

  public static TimeOnly convertDbToTimeOnly(Object value) throws PersistenceException {
    return PersistenceDates.timeOnly((String)value);
  }

  /**
   * A primitive cannot hold null, so null throws here, unlike in convertDbToInteger; non-numeric
   * text still throws an unchecked NumberFormatException.
   */
  public static int convertDbToInt(Object value) throws DbConverterException {
    if(value == null) {
      throw new DbConverterException("null can not be converted to int");
    }
    return Integer.parseInt((String)value);
  }

  public static long convertDbToLong(Object value) throws DbConverterException {
    if(value == null) {
      throw new DbConverterException("null can not be converted to long");
    }
    return Long.parseLong((String)value);
  }

  public static Integer convertDbToInteger(Object value) {
    if (null == value)
      return null;
    return new Integer((String)value);
  }

  /**
   * Builds a key from numeric text; convertDbToStringPK keeps the id as text instead.
   */
  public static PrimaryKey convertDbToPK(Object value) {
    if(value == null) {
      return null;
    }
    return new SimplePrimaryKey((String)value);
  }

  public static PrimaryKey convertDbToStringPK(Object value) {
    if(value == null) {
      return null;
    }
    return new SimpleStringPrimaryKey((String)value);
  }

  public static String convertDbToString(Object value) {
    return (String)value;
  }

  /**
   * The key must be a SimplePrimaryKey; any other PrimaryKey implementation throws
   * ClassCastException.
   */
  public static BigDecimal convertDbFromPK(PrimaryKey key) {
    if (null == key)
      return null;
    SimplePrimaryKey sk = (SimplePrimaryKey)key;

    return sk.getId();
  }

  public static String convertPKToString(PrimaryKey key) {
    if (null == key)
      return null;


    return key.getStringRepresentation();
  }


  public static String convertDbFromDate(Date date) {
    return databaseDate(date);
  }

  /**
   * Converts the given date into a database date ignoring the times.
   * @param date the date to convert ignoring the times
   * @return the database date for the given date ignoring the time
   */
  public static String convertDbFromDateNoTime(Date date){
    if(date == null){
      return null;
    }
    // The calendar uses the default time zone, so the time is cut to local midnight: 14:35:10.250
    // becomes 00:00:00.000 of the same local day.
    GregorianCalendar gc = new GregorianCalendar();
    gc.setTime(date);
    gc.set(GregorianCalendar.HOUR_OF_DAY, 0);
    gc.set(GregorianCalendar.MINUTE, 0);
    gc.set(GregorianCalendar.SECOND, 0);
    gc.set(GregorianCalendar.MILLISECOND, 0);
    return convertDbFromDate(gc.getTime());
  }
  /**
   * Converts the given date to the next day into a database date ignoring the times.
   * @param date the date to convert ignoring the times
   * @return the database date for the next day of the given date ignoring the time
   */
  public static String convertDbFromDateNextDayNoTime(Date date){
    if(date == null){
      return null;
    }
    GregorianCalendar gc = new GregorianCalendar();
    gc.setTime(date);
    gc.set(GregorianCalendar.HOUR_OF_DAY, 0);
    gc.set(GregorianCalendar.MINUTE, 0);
    gc.set(GregorianCalendar.SECOND, 0);
    gc.set(GregorianCalendar.MILLISECOND, 0);
    // Using add rather than set carries over month and year ends, so the last day of a month
    // becomes the first day of the next.
    gc.add(GregorianCalendar.DAY_OF_MONTH, 1);
    return convertDbFromDate(gc.getTime());
  }
  public static String convertDbFromDateOnly(DateOnly dateOnly) {
    return PersistenceDates.databaseDateOnly(dateOnly);
  }

  public static String convertDbFromCardDate(CardDate cardDate) {
    return PersistenceDates.databaseCardDate(cardDate);
  }

  public static String convertDbFromTimeOnly(TimeOnly timeOnly) {
    return PersistenceDates.databaseTimeOnly(timeOnly);
  }

  /**
   * The conversion is exact: 42L becomes BigDecimal 42 with scale 0.
   */
  public static BigDecimal convertDbFromLong(long value) {
    return new BigDecimal(value);
  }

  public static BigDecimal convertDbFromInteger(Integer value) {
    if (value == null)
      return null;
    return new BigDecimal(value.toString());
  }

  /**
   * Writes 1 or 0, which convertDbToBoolean reads back as true or false.
   */
  public static BigDecimal convertDbFromBoolean(boolean value) {
    if (value) {
      return new BigDecimal(1);
    }
    else {
      return new BigDecimal(0);
    }
  }

  public static BigDecimal convertDbFromBooleanObject(Boolean value) {
    if (value == null)
      return null;
    return convertDbFromBoolean(value.booleanValue());
  }

  public static String convertIntegerToString(Integer integer) {
    if(integer == null) {
      return null;
    }
    return integer.toString();
  }

  /**
   * Compares null-safely: two nulls are equal, and exactly one null is unequal.
   */
  public static boolean equals(String value1, String value2) {
    if(value1 == null && value2 == null) {
      return true;
    }

    if(value1 == null || value2 == null) {
      return false;
    }

    return value1.equals(value2);

  }
  ////////////////////////////////////
  // Helpers
  ////////////////////////////////////

  public static Date date(String databaseDate) throws ParseException {
    if (databaseDate == null) {
      return null;
    } else  {
      Date date;
      // Everything from the first '+' on is dropped, so the "+0000" suffix that databaseDate
      // writes is never applied, and parsing uses the default time zone.
      int plus = databaseDate.indexOf("+");
      String dataBaseDateWithoutTimeZone;
      if (plus != -1) {
        dataBaseDateWithoutTimeZone = databaseDate.substring(0, plus);
      } else {
        dataBaseDateWithoutTimeZone = databaseDate;
      }

      SimpleDateFormat format = new SimpleDateFormat();
      // SS reads the two digits after the seconds into the millisecond field, so the "00" that
      // databaseDate appends parses as zero milliseconds.
      format.applyPattern("yyyyMMddHHmmssSS");
      date = format.parse(dataBaseDateWithoutTimeZone);
      if  (log.isDebugEnabled())  {
        log.debug("databaseDate=" + dataBaseDateWithoutTimeZone + " date=" + date);
      }
      return date;
    }
  }

  /**
   * Parses exactly as date does, then wraps the parsed milliseconds, time of day included, in a
   * java.sql.Date.
   */
  public static java.sql.Date sqlDate(String databaseDate) throws ParseException {
    if (databaseDate == null) {
      return null;
    } else  {
      Date date;
      int plus = databaseDate.indexOf("+");
      String dataBaseDateWithoutTimeZone;
      if (plus != -1) {
        dataBaseDateWithoutTimeZone = databaseDate.substring(0, plus);
      } else {
        dataBaseDateWithoutTimeZone = databaseDate;
      }

      SimpleDateFormat format = new SimpleDateFormat();
      format.applyPattern("yyyyMMddHHmmssSS");
      date = format.parse(dataBaseDateWithoutTimeZone);
      if  (log.isDebugEnabled())  {
        log.debug("databaseDate=" + dataBaseDateWithoutTimeZone + " date=" + date);
      }
      // Reached only after a successful parse, since a failed parse throws before this line.
      return new java.sql.Date(date.getTime());
    }
  }

  /**
   * Formats the local time as year through seconds, so 14:35:10 gives digits ending in 143510,
   * followed by "00+0000".
   */
  public static String databaseDate(Date date) {
    if (date == null) {
      return null;
    } else {
      if  (log.isDebugEnabled()) {
        log.debug("date = " + date);
      }
      // A new formatter is built on each call, so no formatter state is shared between calls.
      SimpleDateFormat format = new SimpleDateFormat();
      format.applyPattern("yyyyMMddHHmmss");
      // Append zero hundredths of a second and a fixed "+0000" zone suffix
      String dateTime = format.format(date) + "00+" + "0000";
      return dateTime;
    }
  }


}
