package com.cytelin.v21.star2.application.maintenance.displayer;

import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.inf.util.DateOnly;

/**
 * An easy object for storing date properties that have only day month year information not a time.
 */
public class DatePropertyCache
{
    private String cachedDate;

    /**
     * Once a value has been stored, the screen shows it exactly as typed instead of the bean's
     * date. Before that, a null bean shows as "".
     */
    public String getValueForScreen( DateOnly bean )
    {
        if( hasValue() )
        {
            return cachedDate;
        }

        if(bean == null)
        {
            return "";
        }
        else
        {
            return Dates.displayDateOnly(bean);
        }
    }

    private boolean hasValue()
    {
        return cachedDate != null;
    }

    /**
     * Keeps the raw text for redisplay and returns the parsed date for the bean.
     */
    public DateOnly storeValueAndGetForBean( String fromScreen )
    {
        this.cachedDate = fromScreen;
        return Dates.parseDateOnly(fromScreen);
    }
}
