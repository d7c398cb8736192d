/*
 * Static converters from key text to typed values. Each trims the text and treats null or blank
 * text as missing, which gives null. The exceptions are parseInt, which gives 0, and parseString,
 * which returns its input unchanged and untrimmed.
 */
package uk.co.calvanex.system.base.server;

import java.math.BigDecimal;

import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Turns the string form of a key value (as given in a URL or a file) into its type. An empty or
 * null string gives null.
 */
public class ParseStringKey
{
  private static boolean empty(String s)
  {
    // Text of only spaces, such as "   ", counts as empty.
    return s == null || s.trim().length() == 0;
  }

  public static BigDecimal parseBigDecimal(String s)
  {
    return empty(s) ? null : new BigDecimal(s.trim());
  }

  public static String parseString(String s)
  {
    return s;
  }

  public static Integer parseInteger(String s)
  {
    return empty(s) ? null : Integer.valueOf(s.trim());
  }

  public static int parseInt(String s)
  {
    // A primitive int cannot be null, so missing text gives 0: " 42 " gives 42 and "  " gives 0.
    // Malformed text throws NumberFormatException.
    return empty(s) ? 0 : Integer.parseInt(s.trim());
  }

  public static Long parseLong(String s)
  {
    return empty(s) ? null : Long.valueOf(s.trim());
  }

  public static Double parseDouble(String s)
  {
    return empty(s) ? null : Double.valueOf(s.trim());
  }

  public static Boolean parseBoolean(String s)
  {
    // Boolean.valueOf gives true only for "true" in any case, so other non-blank text such as
    // "yes" gives false.
    return empty(s) ? null : Boolean.valueOf(s.trim());
  }

  public static LocalTimestamp parseLocalTimestamp(String s)
  {
    return empty(s) ? null : uk.co.calvanex.system.util.DateString.parseLocalTimestamp(s.trim());
  }

  public static LocalDate parseLocalDate(String s)
  {
    return empty(s) ? null : uk.co.calvanex.system.util.DateString.parseLocalDate(s.trim());
  }
}
