/*
 * Decodes a stock count repeat schedule, packed into the decimal digits of a long, into a week
 * interval and seven day flags. Callers can change these, and getFrequency re-encodes the fields
 * on each call. A value with no day flag marks the schedule as once only; for example, 100010002
 * decodes to Monday and Friday every 2 weeks.
 */
package com.cytelin.v21.star.persistence.stockcount;

import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

/**
 * Wrap stock count count frequency
 *
 */
public class StockCountFrequencyData
    {
    // Frequency fields - these are encoded indicators in a long which combine
    // repeat information for the definition
    // Decimal digits 0-1 are the count frequency measured in weeks (max 99)
    // Decimal digits 2-8 flag counts for the days of the week, Sunday first
    // Nothing specified means that this is a once only stock count.
    private int weeklyFrequency = 0;
    /**
     * True only when the constructor's value has no day flag; day setters clear it when a day is
     * switched on, and clearing a day leaves it unchanged.
     */
    private boolean onceOnly = false;
    private boolean monday = false;
    private boolean tuesday = false;
    private boolean wednesday = false;
    private boolean thursday = false;
    private boolean friday = false;
    private boolean saturday = false;
    private boolean sunday = false;


    /**
     * Encoded value as constructed; it is refreshed from the fields only when getFrequency runs.
     */
    private long frequency=0L;
    protected ILog log = LogFactory.getLog(this.getClass());

    /**
     * Constructor that initialises from raw data in the longs
     * @param frequency
     */
    public StockCountFrequencyData(long frequency)
        {
        long x = frequency;
        this.frequency=frequency;
        // Each step reads the lowest remaining digit and then drops it, so days are read from
        // Sunday up to Monday; a digit counts only when it is exactly 1, and digits above Monday's
        // are ignored. Trace for 100010002: week count 2, then Sunday 0, Saturday 0, Friday 1,
        // Thursday 0, Wednesday 0, Tuesday 0, Monday 1.
        weeklyFrequency = (int)(x%100L);
        x /= 100L;
        sunday = (x % 10L) == 1;
        x /= 10L;
        saturday = (x % 10L) == 1L;
        x /= 10L;
        friday = (x % 10L) == 1L;
        x /= 10L;
        thursday = (x % 10L) == 1L;
        x /= 10L;
        wednesday = (x % 10L) == 1L;
        x /= 10L;
        tuesday = (x % 10L) == 1L;
        x /= 10L;
        monday = (x % 10L) == 1L;
        if (!(monday || tuesday || wednesday
               || thursday || friday || saturday ||
              sunday))
          {
          onceOnly=true;
          }
        }

    /*
     * Recalculates the frequency so that it reflects the object fields
     */
    private void recalcFrequency()
        {
        // Builds the digits Monday first, shifting one place after each day and two places after
        // Sunday to leave room for the week count; Monday and Friday every 2 weeks gives
        // 100010002.
        long newValue = 0L;

        if (monday)
            {
            newValue += 1L;
            }
        newValue *= 10L;
        if (tuesday)
            {
            newValue += 1L;
            }
        newValue *= 10L;
        if (wednesday)
            {
            newValue += 1L;
            }
        newValue *= 10L;
        if (thursday)
            {
            newValue += 1L;
            }
        newValue *= 10L;
        if (friday)
            {
            newValue += 1L;
            }
        newValue *= 10L;
        if (saturday)
            {
            newValue += 1L;
            }
        newValue *= 10L;
        if (sunday)
            {
            newValue += 1L;
            }
        newValue *= 100L;
        // With no day set the week count is forced to zero, in the field as well as in the result.
        if (!(monday || tuesday || wednesday
               || thursday || friday || saturday ||
              sunday)) // One time only
            {
            weeklyFrequency=0;
            }
        // setWeeklyFrequency does not check range, so a value of 100 or more carries into the
        // Sunday digit here.
        newValue += weeklyFrequency;
        frequency = newValue;
        }

    public int getWeeklyFrequency()
        {
        return weeklyFrequency;
        }


    public boolean getFriday()
        {
        return friday;
        }

    public boolean getMonday()
        {
        return monday;
        }

    public boolean getOnceOnly()
        {
        return onceOnly;
        }

    public boolean getSaturday()
        {
        return saturday;
        }

    public boolean getSunday()
        {
        return sunday;
        }

    public boolean getThursday()
        {
        return thursday;
        }

    public boolean getTuesday()
        {
        return tuesday;
        }

    public boolean getWednesday()
        {
        return wednesday;
        }

    /**
     * Recomputes before returning, so changes made through the setters are reflected.
     */
    protected long getFrequency()
        {
        recalcFrequency();
        return frequency;
        }

    public void setWeeklyFrequency(int weeklyFrequency)
        {
        this.weeklyFrequency = weeklyFrequency;
        }

    public void setFriday(boolean friday)
        {
        this.friday = friday;
        // Switching a day on makes the schedule repeating; the other day setters do the same.
        if (friday)
          {
          setOnceOnly(false);
          }
        }

    public void setMonday(boolean monday)
        {
        this.monday = monday;
        if (monday)
          {
          setOnceOnly(false);
          }
        }

    public void setOnceOnly(boolean onceOnly)
        {
        this.onceOnly = onceOnly;
        }

    public void setSaturday(boolean saturday)
        {
        this.saturday = saturday;
        if (saturday)
          {
          setOnceOnly(false);
          }
        }

    public void setSunday(boolean sunday)
        {
        this.sunday = sunday;
        if (sunday)
          {
          setOnceOnly(false);
          }
        }

    public void setThursday(boolean thursday)
        {
        this.thursday = thursday;
        if (thursday)
          {
          setOnceOnly(false);
          }
        }

    public void setTuesday(boolean tuesday)
        {
        this.tuesday = tuesday;
        if (tuesday)
          {
          setOnceOnly(false);
          }
        }

    public void setWednesday(boolean wednesday)
        {
        this.wednesday = wednesday;
        if (wednesday)
          {
          setOnceOnly(false);
          }
        }
    }
