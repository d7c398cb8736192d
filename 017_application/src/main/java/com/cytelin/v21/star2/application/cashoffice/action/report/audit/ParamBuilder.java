/*
 * Collects report parameters into one Hashtable, turning missing values into defaults so that no
 * null reaches it, since Hashtable rejects null values. The date helpers parse or format a date
 * and fall back to a blank string when there is no date.
 */
package com.cytelin.v21.star2.application.cashoffice.action.report.audit;

import com.cytelin.v21.star2.application.common.util.Dates;
import com.cytelin.v21.star2.common.DateFunctions;
import com.cytelin.v21.star2.inf.util.DateOnly;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;

class ParamBuilder {
    private static final String BLANK = "";
    private final Hashtable reportParams = new Hashtable();

    public Hashtable getReportParams() {
        return reportParams;
    }

    public void put(String key, String value) {
        reportParams.put(key, value);
    }

    /**
     * A value that is null, empty or exactly "dummy" is replaced by defaultValue; case matters
     * here.
     */
    public void put(String key, String value, String defaultValue) {
        if (value == null || value.length() == 0 || "dummy".equals(value)) {
            reportParams.put(key, defaultValue);
        } else {
            reportParams.put(key, value);
        }
    }

    /**
     * A flag is stored as "1" for true or "0" for false.
     */
    public void put(String key, boolean flag) {
        put(key, flag ? "1" : "0");
    }

    public void putStringWithBlankDefault(String name, String value) {
        put(name, value, BLANK);
    }

    public void putDateWithFormat(String name, Date date, String format) {
        putStringWithBlankDefault(name, processReportDate(date, format));
    }

    /**
     * Returns null for a null date, which the callers above turn into a blank parameter.
     */
    public static String processReportDate(Date selectedDate, String formatMask) {
        String processedDate = null;
        if (selectedDate != null) {
            SimpleDateFormat sdf = new SimpleDateFormat(formatMask);
            processedDate = sdf.format(selectedDate);
        }

        return processedDate;
    }

    /**
     * If the string yields no date, processReportDate returns null and the key is set to "".
     */
    public void putDateOnly(String nane, String dateString, String format) {
        putDateWithFormat(nane, Dates.parseDateOnly(dateString), format);
    }

    /**
     * Adds one day to the parsed date before formatting it with the given mask; with no date, the
     * key gets "".
     */
    public void putDateOnlyNextDay(String name, String dateString, String format) {
        DateOnly parseDateOnly = Dates.parseDateOnly(dateString);
        if (parseDateOnly != null) {
            Date tomorrow = DateFunctions.addDays(parseDateOnly, 1);
            putDateWithFormat(name, tomorrow, format);
        } else {
            put(name, BLANK);
        }
    }
}
