/*
 * Keeps a calendar date as plain year, one-based month and day fields, unchecked on construction,
 * and uses a GregorianCalendar in the default time zone for conversion, arithmetic and validation.
 * Ordering, equality and hashing use just the three fields; equals also demands the same runtime
 * class, so a subclass never equals a plain LocalDate with the same date.
 */
package uk.co.calvanex.util;

import java.io.Serializable;
import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * A calendar date in local time: year (full), month (1 to 12) and day of month.
 */
public class LocalDate implements Serializable, Comparable
{
  private static final long serialVersionUID = 1L;

  protected int year;
  protected int month;
  protected int day;

  public LocalDate(int year, int month, int day)
  {
    this.year = year;
    this.month = month;
    this.day = day;
  }

  public LocalDate(java.util.Date date)
  {
    Calendar c = new GregorianCalendar();
    c.setTime(date);
    this.year = c.get(Calendar.YEAR);
    // Calendar months run 0 to 11, so one is added to keep month 1-based.
    this.month = c.get(Calendar.MONTH) + 1;
    this.day = c.get(Calendar.DAY_OF_MONTH);
  }

  /** Today. */
  public LocalDate()
  {
    this(new java.util.Date());
  }

  public int getYear() { return year; }
  public int getMonth() { return month; }
  public int getDay() { return day; }
  /** The day of month (as getDay). */
  public int getDate() { return day; }

  protected Calendar toCalendar()
  {
    Calendar c = new GregorianCalendar(year, month - 1, day);
    // Lenient, so out-of-range fields roll over: 2024-02-30 becomes 2024-03-01 rather than
    // failing.
    c.setLenient(true);
    return c;
  }

  public java.sql.Date getSqlDate()
  {
    return new java.sql.Date(toCalendar().getTimeInMillis());
  }

  /** The date the number of days later (earlier when negative). */
  public LocalDate add(int days)
  {
    Calendar c = toCalendar();
    // The calendar carries the month and year over: 2023-12-30 plus 5 gives 2024-01-04.
    c.add(Calendar.DAY_OF_MONTH, days);
    return new LocalDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
  }

  /** Whether the fields make a real date. */
  public boolean isValid()
  {
    Calendar c = new GregorianCalendar();
    c.setLenient(false);
    c.clear();
    try
    {
      c.set(year, month - 1, day);
      // A non-lenient calendar checks its fields only when computing the time, so this call throws
      // for month 2 day 30.
      c.getTimeInMillis();
      return true;
    }
    catch (IllegalArgumentException iae)
    {
      return false;
    }
  }

  /** The date part compared; a time of day (in subclasses) is not. */
  public int compareTo(LocalDate other)
  {
    if (year != other.year) return year < other.year ? -1 : 1;
    if (month != other.month) return month < other.month ? -1 : 1;
    if (day != other.day) return day < other.day ? -1 : 1;
    return 0;
  }

  public int compareTo(Object other)
  {
    return compareTo((LocalDate) other);
  }

  public boolean before(LocalDate other)
  {
    return compareTo(other) < 0;
  }

  public boolean after(LocalDate other)
  {
    return compareTo(other) > 0;
  }

  public boolean equals(Object o)
  {
    return (o instanceof LocalDate) && o.getClass() == getClass() && compareTo((LocalDate) o) == 0;
  }

  public int hashCode()
  {
    // Month stays below 13 and day below 32, so distinct in-range dates hash differently.
    return (year * 13 + month) * 32 + day;
  }

  protected static String two(int n)
  {
    return n < 10 ? "0" + n : String.valueOf(n);
  }

  /** yyyy-mm-dd */
  public String toString()
  {
    return year + "-" + two(month) + "-" + two(day);
  }
}
