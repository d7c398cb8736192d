package com.cytelin.v21.star2.inf.util;

import java.text.SimpleDateFormat;

/**
 * A time of day to the minute, shown as HH:mm.
 */
public class TimeHHMMOnly extends TimeOnly
{
    public TimeHHMMOnly(long date)
    {
        super(date);
    }

    public String toString()
    {
        return new SimpleDateFormat("HH:mm").format(this);
    }
}
