package com.cytelin.v21.star2.application.common.util;

import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.LocaleProvider;
import com.opensymphony.xwork2.TextProvider;
import com.opensymphony.xwork2.TextProviderFactory;
import com.cytelin.v21.star2.inf.util.DateOnly;
import com.cytelin.v21.star2.inf.util.TimeOnly;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 
 * Implementation of Dates class which is aware and observant of the users
 * locale.
 * <p>
 * The locale is taken from the struts session (unless a locale has been
 * forced), and date formats are resolved through a {@link DateFormatFactory}.
 *
 */
public class Dates extends com.cytelin.v21.star2.inf.util.Dates implements LocaleProvider {
	
	/**
	 * Once set, this overrides the session locale for every format and parse in this class until
	 * it is reset to null.
	 */
	private static Locale forceLocale;
	
	public static interface DateFormatFactory{
		String getDateFormat(String key);
	}
	public static void setForceLocale(final Locale myLocale){
		forceLocale = myLocale;
	}
	public static String displayDateTime(final Date dateTime){
		if (dateTime == null)
			return null;

		final SimpleDateFormat dateFormat = getSimpleDateFormat("format.dateTime");

		return dateFormat.format(dateTime);
	} // end method

	public static String displayDateOnly(final Date date){
		if (date == null)
			return null;

		final DateFormat dateFormat = getSimpleDateFormat("format.date");

		return dateFormat.format(date);
	} // end method

	public static String displayDateTimeConcatenated(final Date date){
		if (date == null)
			return null;

		final DateFormat dateFormat = getSimpleDateFormat("format.dateTime.concatenated");

		return dateFormat.format(date);
	} // end method

	/**
	 * Resolves date format patterns from the text resources by key.
	 */
	private static DateFormatFactory dateFormatFactory = 
		    new DateFormatFactory()
			{	              
					// The new Dates instance acts as the locale provider, so the pattern is looked
					// up in the forced or session locale.
					public String getDateFormat(String key)
						{	
							Dates  dates= new Dates();
							TextProvider tp = new TextProviderFactory().createInstance(Dates.class, dates);
							String ret=tp.getText(key);
							return ret;
						}
			};
	/**
	 * Set a custom date format factory instance to use for ascertaining the
	 * actual formating for the dates, given a key
	 * 
	 * @param factory
	 *        the {@link DateFormatFactory} instance which will resolve date
	 *        formats.
	 */
	public static void setDateFormatFactory(DateFormatFactory factory) {
		// The factory is static, so replacing it changes format lookups for all later callers.
		dateFormatFactory = factory;
	} // end method

	/**
	 * Return the lenient {@link SimpleDateFormat} instance to be used for the
	 * given key, in the current locale.
	 * 
	 * @param formatKey
	 *        the format key to the date format, <tt>null</tt> should not be
	 *        passed in.
	 * @return a non <tt>null</tt> instance of {@link SimpleDateFormat}.
	 */
	public static SimpleDateFormat getSimpleDateFormat(final String formatKey){
		final String dateFormat = dateFormatFactory.getDateFormat(formatKey);

		// The MEDIUM instance only supplies the locale's symbols, and applyPattern replaces its
		// pattern with the one from the factory. It starts lenient, and the strict parsers below
		// switch that off on their own copy.
		final SimpleDateFormat format = (SimpleDateFormat) SimpleDateFormat.getDateTimeInstance(
				DateFormat.MEDIUM, DateFormat.MEDIUM, getLocaleFromContext());
		format.applyPattern(dateFormat);
		format.setLenient(true);
		return format;
	} // end method

	/**
	 * Converts a string date into a DateOnly object.
	 * 
	 * @param dateString
	 *        string date
	 * 
	 * @return <code>DateOnly</code> if successfully parsed, <code>null</code>
	 *         otherwise
	 */
	public static DateOnly parseDateOnly(final String dateString) {
        // Null or empty input gives null. The short pattern is tried first, then the full date
        // pattern. Both parse leniently, so out-of-range fields roll over: month 13 becomes
        // January of the next year.
        if ( dateString != null && !dateString.equals("") ) {
        	//Firstly try the short date format, otherwise try the default format.	
        	SimpleDateFormat shortDate = getSimpleDateFormat("format.date.short");
        	DateOnly date = parseDate( shortDate, dateString );
        	
        	if ( date == null ) {
        		SimpleDateFormat shortDate2 = getSimpleDateFormat("format.date");
        		date = parseDate( shortDate2, dateString  );	
        	}

        	return date;
        }

        return null;
    }
	
    private static DateOnly parseDate( SimpleDateFormat dateFormat, String dateString ) {
    	DateOnly dateOnly = null;
    	
    	if(dateFormat != null && dateString != null)
    	{
			try {
				Date date = dateFormat.parse(dateString);
				if (date == null)
					return null;
				dateOnly = new DateOnly(date.getTime());
			} catch (final ParseException e) {
				return null;
			}
    	}

    	return dateOnly;
    } // End method


	
	/**
	 * Converts a string dateTime into a <code>java.util.Date</code> object.
	 * 
	 * @param dateTimeString
	 *        date/time value in the format specified by
	 *        <code>format.dateTime</code>.
	 * 
	 * @return <code>java.util.Date</code> if successfully parsed,
	 *         <code>null</code> otherwise
	 */
	public static Date parseDateTime(final String dateTimeString) {
		if (dateTimeString != null && !dateTimeString.equals("")) {
			try {
				final SimpleDateFormat dateFormat = getSimpleDateFormat("format.dateTime");


				// Strict parsing rejects a value such as day 32 instead of rolling it into the
				// next month.
				dateFormat.setLenient(false);
				return dateFormat.parse(dateTimeString);
			} catch (final ParseException e) {
				return null;
			}
		}

		return null;
	} // end method

	
	public Locale getLocale() {
		return getLocaleFromContext();
	}
	/**
	 * Without a forced locale this needs an ActionContext with a session. It returns whatever is
	 * stored under the Struts i18n locale key, which may be null.
	 */
	public static Locale getLocaleFromContext(){
		if(forceLocale!=null){
			return forceLocale;
		}
		return (Locale) ActionContext.getContext().getSession().get("WW_TRANS_I18N_LOCALE");
	}
	
	/**
	 * formatMask is a resource key resolved through the factory, not a literal pattern. Parsing is
	 * strict.
	 */
	public static DateOnly parseDateOnly(final String dateString, final String formatMask) {
		if (dateString != null && !dateString.equals("")) {
			try {
    			SimpleDateFormat df = getSimpleDateFormat ( formatMask );
    			df.setLenient( false );
    			final Date date = df.parse(dateString);
    			final DateOnly dateOnly = new DateOnly(date.getTime());
    			return dateOnly;
			} catch (final ParseException e) {
				return null;
			}
		}
		return null;
	} // end method

	public static String displayTime(final Date time) {
		if (time == null) {
			return null;
		}
		final DateFormat df = Dates.getSimpleDateFormat("format.time");
		return df.format(time);
	}
	/**
	 * Converts a string time into a <code>TimeOnly</code> object.
	 * 
	 * @param timeString		string time in the format specified by <code>format.time</code>.
	 * 
	 * @return			<code>TimeOnly</code> if successfully parsed, <code>null</code> otherwise
	 */
	public static TimeOnly parseTime(final String timeString)
	{
		if (timeString != null && !timeString.equals("")) {
			try {
				final SimpleDateFormat df = Dates.getSimpleDateFormat("format.time");
				df.setLenient(false);
				final TimeOnly time = new TimeOnly(df.parse(timeString).getTime());
				return time;

			} catch (final ParseException e) {
				return null;
			}
		}
		return null;
	} // end method
}
