/*
 * Holds a time of day as three ints, and orders, matches and hashes it by the
 * seconds-since-midnight count that seconds() derives. compareTo(Object) casts its argument and
 * forwards to the typed overload. getSqlTime parses the zero-padded hh:mm:ss text that toString
 * builds.
 */
package uk.co.calvanex.util;

import java.io.Serializable;

/** A time of day (hour 0 to 23, minute, second). */
public class LocalTime implements Serializable, Comparable
{
  private static final long serialVersionUID = 1L;

  private final int hour;
  private final int minute;
  private final int second;

  public LocalTime(int hour, int minute, int second)
  {
    this.hour = hour;
    this.minute = minute;
    this.second = second;
  }

  public int getHour() { return hour; }
  public int getMinute() { return minute; }
  public int getSecond() { return second; }

  private int seconds()
  {
    // For 01:02:03 this gives (1*60+2)*60+3 = 3723. Out-of-range parts still combine, so 00:60:00
    // counts the same as 01:00:00.
    return (hour * 60 + minute) * 60 + second;
  }

  public int compareTo(LocalTime other)
  {
    return Integer.compare(seconds(), other.seconds());
  }

  public int compareTo(Object other)
  {
    return compareTo((LocalTime) other);
  }

  public boolean after(LocalTime other)
  {
    return compareTo(other) > 0;
  }

  public boolean before(LocalTime other)
  {
    return compareTo(other) < 0;
  }

  public java.sql.Time getSqlTime()
  {
    // Time.valueOf expects hh:mm:ss, which toString gives by putting a zero before each part below
    // 10.
    return java.sql.Time.valueOf(toString());
  }

  public boolean equals(Object o)
  {
    return (o instanceof LocalTime) && ((LocalTime) o).seconds() == seconds();
  }

  public int hashCode()
  {
    return seconds();
  }

  /** hh:mm:ss */
  public String toString()
  {
    return (hour < 10 ? "0" : "") + hour + ":" + (minute < 10 ? "0" : "") + minute + ":" + (second < 10 ? "0" : "") + second;
  }
}
