package com.cytelin.v21.star2.application.common.action;

import com.cytelin.v21.star2.application.common.util.Dates;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Represents a time value.
 * 
 * 
 */
public final class TimeQuery {

    /** The hours of the time value. Hours since midnight */
    private final int hours;

    /** The minutes of the time value. Minutes since the top of the hour */
    private final int minutes;

    /**
     * Time query.
     * 
     * @param hours
     *            Hours since midnight
     * @param minutes
     *            Minutes since the top of the hour
     */
    public TimeQuery(int hours, int minutes) {
        // No range check is made here. Out-of-range values are accepted, and isValid reports them.
        super();
        this.hours = hours;
        this.minutes = minutes;

    }

    /**
     * Parses the given time string into a TimeQuery.
     * 
     * @param timeString
     *            string to parse
     * @return TimeQuery
     * @throws ParseException
     *             if the string cannot be parsed
     */
    public static TimeQuery parse(String timeString)
        throws ParseException {
        // The pattern comes from the "format.time" key.
        final SimpleDateFormat dateFormat = Dates.getSimpleDateFormat("format.time");
        // Strict parsing rejects out-of-range fields such as "25:00" instead of rolling them into
        // the next day.
        dateFormat.setLenient(false);
        final Calendar calendar = Calendar.getInstance();

        final Date time = dateFormat.parse(timeString);
        calendar.setTime(time);

        // HOUR_OF_DAY is the 24-hour value, so "13:05" gives hours 13 and minutes 5.
        final int hoursOfDay = calendar.get(Calendar.HOUR_OF_DAY);
        final int minuteOfDay = calendar.get(Calendar.MINUTE);
        return new TimeQuery(hoursOfDay, minuteOfDay);
    }

    /**
     * @return the hours
     */
    public int getHours() {
        return hours;
    }

    /**
     * @return the minutes
     */
    public int getMinutes() {
        return minutes;
    }

    /**
     * Determines if the time represented by this object is a valid time value
     * 
     * @return true if the object represents a valid time, otherwise false.
     */
    public boolean isValid() {
        return hoursAreValid() && minutesAreValid();

    }

    private boolean hoursAreValid() {
        return this.hours >= 0 && this.hours <= 23;
    }

    private boolean minutesAreValid() {
        return this.minutes >= 0 && this.minutes <= 59;
    }

    /**
     * The pure idea of a boolean function testing whether a given string is a valid time or not
     * 
     * @param time
     *            the time string eg "12:00"
     * @return returns true if the time string is a valid time
     */
    public static boolean isValidTime(String time) {
        boolean isValid;
        // A null string counts as invalid without parsing. Only ParseException is caught, so other
        // exceptions from parse propagate.
        if (time == null) {
            isValid = false;
        }
        else {
            try {
                isValid = TimeQuery.parse(time).isValid();
            }
            catch (ParseException e) {
                isValid = false;
            }
        }
        return isValid;

    }

}
