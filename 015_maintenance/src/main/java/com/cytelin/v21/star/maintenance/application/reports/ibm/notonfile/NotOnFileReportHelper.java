package com.cytelin.v21.star.maintenance.application.reports.ibm.notonfile;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Helper Class for Not On File Report.
 */
public final class NotOnFileReportHelper {
    
    /** The Constant DATE_FORMAT_PARAMETER. */
    public static final String DATE_FORMAT_PARAMETER = "format.date";

    /** The Constant DEFAULT_DATE_FORMAT. */
    public static final String DEFAULT_DATE_FORMAT = "MM/dd/yyyy";
    
    /** The Constant OUTPUT_DATE_FORMAT. */
    public static final String OUTPUT_DATE_FORMAT = "yyyyMMdd";    
    
    /** The Constant NOT_ON_FILE_REPORT_NAME. */
    public static final String NOT_ON_FILE_REPORT_NAME = "NotOnFile";

    /** The Constant INSTANCE. */
    private static final NotOnFileReportHelper INSTANCE = new NotOnFileReportHelper();

    /** The date format. */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat(DEFAULT_DATE_FORMAT);

    /**
     * Instantiates the NotOnFileReportHelper.
     */
    private NotOnFileReportHelper() {

    }

    /**
     * Returns the single instance of the helper class.
     *
     * @return instance of NotOnFileReportHelper.
     */
    public static NotOnFileReportHelper getInstance() {
        // All callers share this one instance, and it holds no state of its own. The formatter it
        // uses is a static field.
        return INSTANCE;
    }

    /**
     * Formats a date using the pattern given by the parameter.
     *
     * @param date date to be converted to String
     * @param pattern The pattern to be applied when building the string.
     * @return the formatted date string
     */
    public synchronized String formatDate(Date date, String pattern) {

        // Check for null pattern
        if (null == pattern) {
            pattern = DEFAULT_DATE_FORMAT;
        }
        // Parse and format share one formatter, which keeps the last pattern applied. The pattern
        // is therefore applied again on every call, not just set once.
        dateFormat.applyPattern(pattern);

        // The date must not be null. NotOnFileCtrl only calls this after a successful parse.
        return dateFormat.format(date);
    }

    /**
     * Parses the date string using the pattern given by the parameter.
     * If we are unable to parse the date, we return null.
     *
     * @param strDate date string to be converted to Date
     * @param pattern The pattern to be applied when parsing the string.
     * @return the parsed date
     */
    public synchronized Date parseDate(String strDate, String pattern) {

        Date date = null;
        
        // Check for null pattern
        if (null == pattern) {
            pattern = DEFAULT_DATE_FORMAT;
        }
        dateFormat.applyPattern(pattern);
        try {
            // The formatter is lenient by default, so out-of-range values roll over instead of
            // failing. Parsing also stops at the end of the pattern, so trailing text is ignored.
            // Only a ParseException gives null.
            date = dateFormat.parse(strDate);
        } catch (ParseException e) {
            // Return null date for invalid strings
            date = null;
        }
        
        return date;
    }
}
