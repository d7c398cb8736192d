package uk.co.calvanex.util;

import java.sql.Timestamp;

/**
 * A date and time as stored in the database (a TIMESTAMP column), in local time.
 */
public class LocalTimestamp extends LocalDateTime
{
  private static final long serialVersionUID = 1L;

  public LocalTimestamp(Timestamp timestamp)
  {
    super(timestamp);
  }

  public LocalTimestamp(java.util.Date date)
  {
    super(date);
  }

  public LocalTimestamp(int year, int month, int day, int hour, int minute, int second)
  {
    super(year, month, day, hour, minute, second);
  }

  /** Now. */
  public LocalTimestamp()
  {
    super(new java.util.Date());
  }

  public int compareTo(LocalTimestamp other)
  {
    return compareTo((LocalDate) other);
  }
}
