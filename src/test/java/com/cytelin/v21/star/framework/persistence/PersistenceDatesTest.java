/*
 * Checks the conversions between Date, DateOnly and the string forms PersistenceDates writes to
 * and reads from the database. Expected dates are built in the default time zone by one helper, so
 * they compare exactly with parsed values, including zero milliseconds.
 */
package com.cytelin.v21.star.framework.persistence;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.util.ISchemaConstants;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

/**
 * The database string forms of dates: written and read back the same, the system's largest date
 * and bad input.
 */
public class PersistenceDatesTest {

    /**
     * The month is given one-based and passed to Calendar zero-based, so 4 becomes 3.
     */
    private static Date date(int year, int month, int day, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        // clear resets every field, milliseconds included, so two dates built from the same
        // numbers are equal.
        calendar.clear();
        calendar.set(year, month - 1, day, hour, minute, second);
        return calendar.getTime();
    }

    @Test
    public void dateAndTimeRoundTrip() throws Exception {
        Date date = date(2004, 4, 19, 12, 40, 5);
        assertEquals("2004041912400500+0000", PersistenceDates.databaseDate(date));
        // Parsing the written string must give back a Date equal to the one written.
        assertEquals(date, PersistenceDates.date("2004041912400500+0000"));
    }

    @Test
    public void infinityIsTheStoredMaximumDate() throws Exception {
        assertEquals(date(9999, 12, 30, 23, 59, 59), Dates.infinity());
        // The maximum date must be written as the schema's stored maximum datetime constant.
        assertEquals(ISchemaConstants.SYS_MAX_DATETIME, PersistenceDates.databaseDate(Dates.infinity()));
    }

    @Test
    public void dateOnlyTakesTheDatePartAndDropsTheTime() throws Exception {
        DateOnly day = PersistenceDates.dateOnly("2004041912400000+0000");
        // The time part of the string is dropped, leaving midnight of the same day.
        assertEquals(date(2004, 4, 19, 0, 0, 0), day);
        assertEquals("20040419", PersistenceDates.databaseDateOnly(day));
        // A DateOnly made from a later hour of the same day must equal the parsed one.
        assertEquals(new DateOnly(date(2004, 4, 19, 23, 0, 0)), day);
    }

    @Test
    public void nullStaysNull() throws Exception {
        assertNull(PersistenceDates.date(null));
        assertNull(PersistenceDates.databaseDate(null));
        assertNull(PersistenceDates.javaSqlTimestampString(null));
    }

    @Test
    public void badDatabaseDateIsAPersistenceException() {
        try {
            // A slash-separated date is not the database form and must raise PersistenceException,
            // not a parsing error of another type.
            PersistenceDates.dateOnly("19/04/2004");
            fail("no exception");
        } catch (PersistenceException e) {
            // expected
        }
    }
}
