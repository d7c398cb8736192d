package com.cytelin.v21.star2.service.viewtransaction;

import java.util.Date;

/**
 * Interface to allow the day date to be converted to a string.
 * 
 *
 */
public interface DateConverter {

    /**
     * Converts the specified date into a string.
     *
     * @param date to convert.
     * @return representation of the date
     */
    String convertToString(Date date);
}
