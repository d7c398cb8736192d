package com.cytelin.v21.hht.boss.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * This class is used to convert a date of one format to a date 
   of another format, according to the criteria supplied in the 
   format() method.
 *
 * @see          java.util.StringTokenizer
 * @see          java.util.Date
 */
public class FMTDate extends FMTClass {
    private static final Logger log = Logger.getLogger(FMTDate.class);
    
   /**
    * Converts a date from one format to another.  The parameters passed
    * to the format in string are delimited with commas and occur in the
    * order of: fromDateFormat, toDateFormat, date
    *
    * @param String containing the different date formats and the date itself.
    * @return Object a String containing the reformated date.
    */
   public Object format(String aString){

      String inputDateFormat;
      String outputDateFormat;
      String inString;
      SimpleDateFormat theDate;
      try {
         StringTokenizer formats = new StringTokenizer(aString, ",");
         if ( formats.countTokens() != 3) {
           log.warn("Insufficient Parameters for Date Format");
           return aString;
         }
         inputDateFormat = formats.nextToken();
         outputDateFormat = formats.nextToken();
         inString = (formats.nextToken()).trim();
         theDate = new SimpleDateFormat(inputDateFormat);
         ParsePosition inpos = new ParsePosition(0);
         Date result = theDate.parse(inString, inpos);
         theDate = new SimpleDateFormat(outputDateFormat);
         System.gc();
         return(theDate.format(result));
       } 
       catch (Exception e) {
         log.error("Caught Exception: ", e);
         return(aString);
       }
    }

   /**
    * Formats a date using the given date format pattern.
    *
    * @param inputDateFormat the pattern the date is formatted with.
    * @param aDate the date to format.
    * @return String a String containing the formatted date, or null on error.
    */
   public Object format(String inputDateFormat, Date aDate){

      SimpleDateFormat theDate;
      try {
         theDate = new SimpleDateFormat(inputDateFormat);
         return(theDate.format(aDate));
       }
       catch ( Exception e ) {
          log.error("Caught Exception: ", e);
          return(null);
       }
    }

}
