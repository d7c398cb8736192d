/*
 * Renders a date by scanning a picture left to right, replacing each token with the zero-padded
 * field and copying every other character unchanged.
 */
package uk.co.calvanex.system.util;

import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalDateTime;

/**
 * Formats dates by a picture: YYYY year, MM month, DD day, HH hour, mm minute, ss second
 * ("YYYYMMDDHHmmss" gives 20030519123000).
 */
public class Formatter
{
  /**
   * Leading zeros are added up to the width but nothing is cut, so 5 at width 2 gives "05" and
   * 12345 at width 4 stays whole.
   */
  private static String pad(int n, int width)
  {
    String s = String.valueOf(n);
    while (s.length() < width)
    {
      s = "0" + s;
    }
    return s;
  }

  public static String formatLocalDate(LocalDate date, String picture)
  {
    // A null date gives "" before the picture is read; with a date, the picture must not be null.
    if (date == null)
    {
      return "";
    }
    // A plain date has no time, so HH, mm and ss print as "00".
    int hour = 0, minute = 0, second = 0;
    if (date instanceof LocalDateTime)
    {
      LocalDateTime dt = (LocalDateTime) date;
      hour = dt.getHour();
      minute = dt.getMinute();
      second = dt.getSecond();
    }
    StringBuffer sb = new StringBuffer();
    int i = 0;
    while (i < picture.length())
    {
      // The tokens are case-sensitive, so "MM" is the month and "mm" the minute, and a lone "Y" is
      // copied as it is. For example, "DD/MM/YYYY HH:mm" for 19 May 2003 12:30 gives "19/05/2003
      // 12:30".
      if (picture.startsWith("YYYY", i)) { sb.append(pad(date.getYear(), 4)); i += 4; }
      else if (picture.startsWith("MM", i)) { sb.append(pad(date.getMonth(), 2)); i += 2; }
      else if (picture.startsWith("DD", i)) { sb.append(pad(date.getDay(), 2)); i += 2; }
      else if (picture.startsWith("HH", i)) { sb.append(pad(hour, 2)); i += 2; }
      else if (picture.startsWith("mm", i)) { sb.append(pad(minute, 2)); i += 2; }
      else if (picture.startsWith("ss", i)) { sb.append(pad(second, 2)); i += 2; }
      else { sb.append(picture.charAt(i)); i++; }
    }
    return sb.toString();
  }
}
