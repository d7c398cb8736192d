/*
 * Parses and writes the XML date strings through DateString: full strings, date-only strings,
 * round trips and refused text.
 */
package uk.co.calvanex.system.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import uk.co.calvanex.util.LocalDate;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * The date strings of the XML documents: yyyyMMddHHmmss, hundredths and the UTC offset.
 */
public class DateStringTest
{
  @Test
  public void aFullDateStringIsReadAsLocalTime()
  {
    // the "no end date" value the loyalty adapter uses
    LocalTimestamp t = DateString.parseLocalTimestamp("9999123023595900+0000");
    // The hundredths and the +0000 offset do not appear in the parsed timestamp.
    assertEquals("9999-12-30 23:59:59", t.toString());
  }

  @Test
  public void aDateAloneIsItsMidnight()
  {
    assertEquals("2003-05-19 00:00:00", DateString.parseLocalTimestamp("20030519").toString());
    // The +0100 offset does not shift the date: 12:30 at +0100 stays 19 May.
    assertEquals(new LocalDate(2003, 5, 19), DateString.parseLocalDate("2003051912300000+0100"));
  }

  @Test
  public void writtenDatesReadBackTheSame()
  {
    LocalTimestamp t = new LocalTimestamp(2004, 2, 29, 7, 5, 9);
    assertEquals(t, DateString.parseLocalTimestamp(DateString.toString(t)));
    assertEquals("20040229070509", Formatter.formatLocalDate(t, "YYYYMMDDHHmmss"));
  }

  @Test(expected = IllegalArgumentException.class)
  public void textThatIsNoDateIsRefused()
  {
    // Dashes are not part of the format, so this string is refused.
    DateString.parseLocalTimestamp("2003-05-19");
  }
}
