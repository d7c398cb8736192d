package com.cytelin.v21.star.maintenance.application;

import com.cytelin.v21.star.framework.common.util.DateOnly;
import com.cytelin.v21.star.framework.common.util.MessageUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import javax.servlet.http.HttpServletRequest;

/**
<p>DateOnlyUtils.java</p>
<p>Description: this class provides utility functions to convert information
between screen dates, system dates and DateOnly objects</p>
 */
public abstract class DateOnlyUtils{

   /**
    * The extreme millisecond values give an open start and end for date ranges when no date is
    * chosen.
    */
   public static final DateOnly DEFAULT_START_DATE = new DateOnly(Long.MIN_VALUE);
   public static final DateOnly DEFAULT_END_DATE = new DateOnly(Long.MAX_VALUE);

   /**
    * A screen date in the user's format is converted to the fixed system form, with the year
    * first. For example, MM/dd/yyyy input becomes yyyyMMdd output.
    */
   public static String convertScreenDateToSystemDate(final HttpServletRequest pRequest, final String pScreenDate, final DateOnly pDefaultPickerDate) throws ParseException{
      final Date date = convertScreenDateToDate(pRequest, pScreenDate, pDefaultPickerDate);
      final String date1 = getSytemDateFormat().format(date);
      return date1;

   }

   private static Date convertScreenDateToDate(final HttpServletRequest pRequest, final String pScreenDate, final DateOnly pDefaultPickerDate) throws ParseException{
      Date date = null;
      // A null, empty or whitespace-only screen date uses the default picker date instead of being
      // parsed.
      if (pScreenDate != null && pScreenDate.trim().length()!= 0) {
         final SimpleDateFormat dateFormat = getScreenDateFormat(pRequest);
         final DateOnly dateOnly = createFromDateFormat(pScreenDate, dateFormat);
         date = (dateOnly != null) ? new DateOnly(dateOnly) : pDefaultPickerDate;
      }else {
         date = pDefaultPickerDate;
      }
      return date;

   }

   /**
   Given a pRequest, return the format that the screen dates are to be created in
   @param pRequest the current pRequest object associated with the current user
   @return the format that the dates on the screen are to be created in
    */
   private static SimpleDateFormat getScreenDateFormat(final HttpServletRequest pRequest) {
      // The pattern comes from the "format.date" message, with MM/dd/yyyy used when no message is
      // found.
      final String format = MessageUtils.message(pRequest,null,"format.date",null);
      String sdf = "MM/dd/yyyy";
      // set date format to date format in resource bundle if exists:
      if (format != null) {
         sdf = format;
      }
      // A new SimpleDateFormat is built on every call because instances are not thread-safe and
      // must not be shared between requests.
      final SimpleDateFormat screenDateFormat = new SimpleDateFormat(sdf);

      return screenDateFormat;
   }

   /**
   Create an DateOnly object from the pDate string which is in the format of the
   system date.
   @param pDate the date value that is to converted to an DateOnly object
   @return the DateOnly object
   @throws ParseException
    */
   public static final DateOnly createFromSystemDateFormat(final String pDate) throws ParseException {
      final DateOnly dateOnly = createFromDateFormat(pDate, getSytemDateFormat());
      return dateOnly;
   }

   /**
    * A parse failure is printed and null is returned instead of throwing, so callers must handle
    * null.
    */
   private static DateOnly createFromSystemDateFormatNoError(final String pDate)  {
      DateOnly dateOnly = null;
      try {
         dateOnly = createFromDateFormat(pDate, getSytemDateFormat());
      }catch (final ParseException pe) {
         pe.printStackTrace();
      }
      return dateOnly;
   }

   /**
   create an DateOnly object from the given date value with the specified format
   @param pDate the date value that is to be converted to the DateOnly object
   @param dateFormat the format that the date value is to be created using
   @return the DateOnly object
   @throws ParseException
    */
   public static DateOnly createFromDateFormat(final String pDate, final SimpleDateFormat dateFormat) throws ParseException{
      // SimpleDateFormat is lenient by default, so out-of-range fields roll over rather than fail.
      // A trailing text after a valid date is ignored.
      return new DateOnly(dateFormat.parse(pDate));
   }

   /**
   return the format that all system dates are to be returned in
   @return the system date format (yyyyMMdd)
    */
   private static SimpleDateFormat getSytemDateFormat() {
      final SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd");
      return format;
   }

   /**
   return the pDate object formatted for the current pRequest
   @param pRequest the current pRequest object associated with the current user
   @param pDate the date value to be formatted
   @return the formatted string
    */
   public static String getAsScreenDateString(final HttpServletRequest pRequest, final Date pDate) {
      final SimpleDateFormat screenDateFormat = getScreenDateFormat(pRequest);
      final String dateString = screenDateFormat.format(pDate);
      return dateString;
   }
}
