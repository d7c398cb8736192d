package com.cytelin.v21.star2.inf.util;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * A time of day, shown as HH:mm:ss.
 */
public class TimeOnly extends Date
{
    public TimeOnly(long date)
    {
        super(date);
    }

    public String toString()
    {
        return new SimpleDateFormat("HH:mm:ss").format(this);
    }
}
