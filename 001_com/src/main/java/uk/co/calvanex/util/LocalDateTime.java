/*
 * Adds hour, minute and second to the year, month and day kept by LocalDate, set either from
 * explicit fields or from a java.util.Date read through a default-zone calendar. toCalendar turns
 * the fields back into a GregorianCalendar, which both getTime and getSqlTimestamp use. compareTo,
 * equals and hashCode all order or match on the date first, then the time of day.
 */
package uk.co.calvanex.util;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A date and time of day in local time (to the second).
 */
public class LocalDateTime extends LocalDate
{
  private static final long serialVersionUID = 1L;

  protected int hour;
  protected int minute;
  protected int second;

  public LocalDateTime(int year, int month, int day, int hour, int minute, int second)
  {
    super(year, month, day);
    this.hour = hour;
    this.minute = minute;
    this.second = second;
  }

  public LocalDateTime(java.util.Date date)
  {
    super(date);
    // Fields are read in the JVM's default time zone and milliseconds are dropped, so a Date at
    // 10:15:30.750 gives 10:15:30.
    Calendar c = new GregorianCalendar();
    c.setTime(date);
    hour = c.get(Calendar.HOUR_OF_DAY);
    minute = c.get(Calendar.MINUTE);
    second = c.get(Calendar.SECOND);
  }

  public LocalDateTime()
  {
    this(new java.util.Date());
  }

  public int getHour() { return hour; }
  public int getMinute() { return minute; }
  public int getSecond() { return second; }

  protected Calendar toCalendar()
  {
    // Calendar months count from zero, so the one-based month is lowered by one. With leniency,
    // out-of-range fields roll over, so second 60 becomes the next minute.
    Calendar c = new GregorianCalendar(year, month - 1, day, hour, minute, second);
    c.setLenient(true);
    return c;
  }

  public java.sql.Timestamp getSqlTimestamp()
  {
    return new java.sql.Timestamp(toCalendar().getTimeInMillis());
  }

  public long getTime()
  {
    return toCalendar().getTimeInMillis();
  }

  /** Date, then time of day; a plain LocalDate counts as its midnight. */
  public int compareTo(LocalDate other)
  {
    int c = super.compareTo(other);
    if (c != 0)
    {
      return c;
    }
    // A plain LocalDate on the same day stays at 00:00:00, so it sorts before any later time that
    // day.
    int h = 0, m = 0, s = 0;
    if (other instanceof LocalDateTime)
    {
      LocalDateTime o = (LocalDateTime) other;
      h = o.hour; m = o.minute; s = o.second;
    }
    if (hour != h) return hour < h ? -1 : 1;
    if (minute != m) return minute < m ? -1 : 1;
    if (second != s) return second < s ? -1 : 1;
    return 0;
  }

  public boolean before(LocalTimestamp other)
  {
    return compareTo((LocalDate) other) < 0;
  }

  public boolean after(LocalTimestamp other)
  {
    return compareTo((LocalDate) other) > 0;
  }

  public boolean equals(Object o)
  {
    return (o instanceof LocalDateTime) && compareTo((LocalDate) o) == 0;
  }

  public int hashCode()
  {
    // The time part is seconds since midnight, so 01:02:03 adds 3723.
    return super.hashCode() * 31 + (hour * 60 + minute) * 60 + second;
  }

  /** yyyy-mm-dd hh:mm:ss */
  public String toString()
  {
    return super.toString() + " " + two(hour) + ":" + two(minute) + ":" + two(second);
  }
}
