/*
 * Reads and writes the compact date strings used in the XML documents. Parsing takes fixed-width
 * digit fields from the start of the string and treats any field past the end as zero. Writing
 * formats a Calendar in the default time zone and appends that zone's offset at the instant
 * written.
 */
package uk.co.calvanex.system.util;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalDateTime;
import uk.co.calvanex.util.LocalTime;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * The date strings of the XML documents: yyyyMMddHHmmss, then hundredths of a second and the
 * offset from UTC (+hhmm), e.g. "2003051912300000+0100". Parsing reads as much as is given
 * (a date alone is its midnight) and takes the time as local time.
 */
public class DateString
{
  /**
   * A field that runs past the end reads as 0, so "20030519" parses with hour, minute and second
   * all 0.
   */
  private static int num(String s, int from, int len)
  {
    if (s.length() < from + len)
    {
      return 0;
    }
    return Integer.parseInt(s.substring(from, from + len));
  }

  /**
   * Only the first 16 characters must be digits, which covers the date, the time and the
   * hundredths; a sign and offset after them are not checked.
   */
  private static void check(String s, int minLength)
  {
    if (s == null || s.length() < minLength)
    {
      throw new IllegalArgumentException("Not a date string: " + s);
    }
    for (int i = 0; i < Math.min(s.length(), 16); i++)
    {
      if (!Character.isDigit(s.charAt(i)))
      {
        throw new IllegalArgumentException("Not a date string: " + s);
      }
    }
  }

  public static LocalTimestamp parseLocalTimestamp(String s)
  {
    s = s.trim();
    check(s, 8);
    // The hundredths and the UTC offset are not read, so the result is the wall-clock time as
    // written.
    return new LocalTimestamp(num(s, 0, 4), num(s, 4, 2), num(s, 6, 2), num(s, 8, 2), num(s, 10, 2), num(s, 12, 2));
  }

  public static LocalDate parseLocalDate(String s)
  {
    s = s.trim();
    check(s, 8);
    return new LocalDate(num(s, 0, 4), num(s, 4, 2), num(s, 6, 2));
  }

  /** HHmmss */
  public static LocalTime parseLocalTime(String s)
  {
    s = s.trim();
    check(s, 4);
    // A four-digit "1230" reads as 12:30:00, since the missing seconds read as 0.
    return new LocalTime(num(s, 0, 2), num(s, 2, 2), num(s, 4, 2));
  }

  private static String two(int n)
  {
    return n < 10 ? "0" + n : String.valueOf(n);
  }

  private static String format(Calendar c)
  {
    // The offset is in minutes and includes daylight saving at that instant, so a zone at -300
    // minutes gives "-0500".
    int offset = TimeZone.getDefault().getOffset(c.getTimeInMillis()) / 60000;
    String sign = offset < 0 ? "-" : "+";
    offset = Math.abs(offset);
    // The year is not padded, and milliseconds divided by 10 give hundredths. For example, 5 Jan
    // 2004 08:07:09.125 at -300 gives "2004010508070912-0500".
    return c.get(Calendar.YEAR) + two(c.get(Calendar.MONTH) + 1) + two(c.get(Calendar.DAY_OF_MONTH))
      + two(c.get(Calendar.HOUR_OF_DAY)) + two(c.get(Calendar.MINUTE)) + two(c.get(Calendar.SECOND))
      + two(c.get(Calendar.MILLISECOND) / 10) + sign + two(offset / 60) + two(offset % 60);
  }

  public static String toString(java.util.Date date)
  {
    if (date == null)
    {
      return "";
    }
    Calendar c = new GregorianCalendar();
    c.setTime(date);
    return format(c);
  }

  public static String toString(LocalDate date)
  {
    if (date == null)
    {
      return "";
    }
    // The date-time subtype keeps its time through its timestamp; a plain date is formatted from
    // its java.sql.Date.
    if (date instanceof LocalDateTime)
    {
      return toString(((LocalDateTime) date).getSqlTimestamp());
    }
    return toString(date.getSqlDate());
  }
}
