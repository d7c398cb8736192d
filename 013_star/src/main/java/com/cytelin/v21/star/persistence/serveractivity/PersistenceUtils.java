package com.cytelin.v21.star.persistence.serveractivity;

import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceException;

import java.util.Date;

/**
 * Utility class for common persistence activities.
 */
public class PersistenceUtils
{
   /** Disable instance creation */
   private PersistenceUtils(){}

   /**
    * Produces a String suitable for a database insertion.
    */
   public static String getDatabaseDate(Date date)
   {
      // All three methods hand off to PersistenceDates, so this package uses the same date strings
      // as the rest of the framework.
      return PersistenceDates.databaseDate((date));
   }

   /**
    * Produces a String suitable for a database insertion with the time set to zero.
    */

   public static String getDatabaseDateOnly(Date date)
   {
      return PersistenceDates.databaseDateOnly(date);
   }

   /**
    * Produces a Date from a database date string.
    * 
    * @param date
    * @return Date
    */

   public static Date getDate(String date) throws PersistenceException
   {
      // Parsing a string can fail, so only this method declares PersistenceException.
      return PersistenceDates.date(date);
   }

}
