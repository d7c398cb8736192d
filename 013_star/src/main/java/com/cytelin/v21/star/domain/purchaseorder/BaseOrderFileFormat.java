package com.cytelin.v21.star.domain.purchaseorder;

import java.util.Calendar;
import java.util.Date;

/**
 * Common base of the supplier order file formats; gives them the padding characters and the day
 * code of a date.
 */
public abstract class BaseOrderFileFormat implements IBaseOrderFileFormat {

    /**
     * The one-character code of the day of the week of the date: "1" for Monday to "7" for Sunday.
     */
    protected String getDayCode(Date date) {
        Calendar cal = Calendar.getInstance();
        cal.setTime(date);
        // Calendar numbers Sunday 1 to Saturday 7
        int day = cal.get(Calendar.DAY_OF_WEEK) - 1;
        return String.valueOf(day == 0 ? 7 : day);
    }
}
