package com.cytelin.v21.star.domain.stockposition;

import com.cytelin.v21.star.domain.dwcalendar.DwCalendarManagerHome;
import com.cytelin.v21.star.domain.dwcalendar.IDwCalendarBE;
import com.cytelin.v21.star.domain.dwcalendar.IDwCalendarManager;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * A concrete implementation of the StockPostionDateCalculator interface.
 */
public class DwCalendarDateCalculator extends StockPositionDateCalculator {
  ILog log = LogFactory.getLog(DwCalendarDateCalculator.class);
  
  /** Hourly update interval */
  public static final int FREQUENCY_HOURLY = 1;
  /** Daily update interval */
  public static final int FREQUENCY_DAILY = 2;
  /** Weekly update interval */
  public static final int FREQUENCY_WEEKLY = 3;
  /** Monthly update interval */
  public static final int FREQUENCY_MONTHLY = 4;

  /**
   * Shared by both date methods and overwritten on every call, so one instance should serve one
   * thread at a time; times use the default time zone.
   */
  private Calendar cal = GregorianCalendar.getInstance();

  private IDwCalendarManager dwCal;

  private int updateFrequency;

  /**
   * Default constructor
   */
  public DwCalendarDateCalculator() {
    // Any frequency other than daily or monthly, including hourly, takes the same calendar branch
    // as weekly.
    updateFrequency = FREQUENCY_WEEKLY;
  }

  /**
   * Constructor initialising the update frequency.
   *
   * @param updateFrequency The frequency of the stock position update calculation.
   *                        use constants in this class to specify frequency.
   */
  protected DwCalendarDateCalculator(int updateFrequency) {
    // The value is not range checked; anything other than FREQUENCY_DAILY or FREQUENCY_MONTHLY
    // behaves as weekly.
    this.updateFrequency = updateFrequency;
  }


  /**
   * Returns the end date of the period before the passed in date
   *
   * @param product The product to calculate the date for
   * @param date The date to calculate this from
   *
   * @return Date The end date that was calculated.
   *
   * @exception BOException Wraps any exceptions thrown from JACK
   */
  public Date getPreviousPeriodEndDateImpl(IProduct product, Date date) throws BOException {
    try {
      // For the method to calculate the correct previous period end date according to the positionDate,
      // it needs to get the current period by the position date.

      Date result = null;

      //Allow for different intervals being used for updating stock (daily, weekly, monthly)
      if (updateFrequency == FREQUENCY_DAILY) {
        //Set one date to be the day before the passedin date
        cal.setTime(date);
        // Calendar.add rolls across month and year ends, so the first of a month gives the last
        // day of the previous month at 23:59:59.000.
        cal.add(Calendar.DATE, -1);

        //We add the end date with the end period hours, minutes, seconds
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 0);

        result = cal.getTime();

        return result;
      }

      // The calendar manager is created on first non-daily use and then kept for this instance.
      if (dwCal == null) {
        dwCal = DwCalendarManagerHome.create();
      }

      // Get the previous calendar period
      Collection lastPeriod = null;
      // Finds the calendar entry for the given date in the product's org unit; later steps read
      // its previous days.
      IDwCalendarBE today = dwCal.findByCalendarDate(product.getOrgUnit(), date);

      if (updateFrequency == FREQUENCY_MONTHLY) {
        // Monthly passes 3 as the second argument, every other non-daily frequency passes 2.
        lastPeriod = today.getPrevious(1, 3);
      }
      else {
        lastPeriod = today.getPrevious(1, 2);
      }

      Object [] period = lastPeriod.toArray();
      // The last element is taken as the period end, so the collection must list days with the
      // latest last; an empty one makes the index -1 and throws ArrayIndexOutOfBoundsException.
      IDwCalendarBE lastDay = (IDwCalendarBE) period[period.length-1];

      // Only the day of the entry is kept; its time is replaced by 23:59:59.000.
      cal.setTime(lastDay.getCalendarDate());

      //We add the end date with the end period hours, minutes, seconds
      cal.set(Calendar.HOUR_OF_DAY, 23);
      cal.set(Calendar.MINUTE, 59);
      cal.set(Calendar.SECOND, 59);
      cal.set(Calendar.MILLISECOND, 0);

      result = cal.getTime();

      return result;
    }
    catch (com.itellium.jack.bo.BOException ex) {
      throw BOException.wrapJackBOException(ex);
    }
    catch (java.rmi.RemoteException ex) {
      throw new BOException("Error calculating dates", ex);
    }
  }

  /**
   * Returns the end date of the period after the passed in date
   *
   * @param product The product to calculate the date for
   * @param date The date to calculate this from
   *
   * @return Date The end date that was calculated.
   *
   * @exception BOException Wraps any exceptions thrown from JACK
   */
  public Date getNextPeriodEndDateImpl(IProduct product, Date date) throws BOException {
    try {
      // For the method to calculate the correct next period end date according to the positionDate,
      // it needs to get the current period by the position date.

      Date result = null;

      if (updateFrequency == FREQUENCY_DAILY) {
        //Set one date to be the day after the passedin date
        cal.setTime(date);
        // Calendar.add rolls across month and year ends, so the last day of a month gives the
        // first of the next at 23:59:59.000.
        cal.add(Calendar.DATE, 1);

        //We add the end date with the end period hours, minutes, seconds
        cal.set(Calendar.HOUR_OF_DAY, 23);
        cal.set(Calendar.MINUTE, 59);
        cal.set(Calendar.SECOND, 59);
        cal.set(Calendar.MILLISECOND, 0);

        result = cal.getTime();

        return result;
      }

      // The calendar manager is created on first non-daily use and then kept for this instance.
      if (dwCal == null) {
        dwCal = DwCalendarManagerHome.create();
      }

      // Get the next calendar period
      Collection nextPeriod = null;
      IDwCalendarBE today = dwCal.findByCalendarDate(product.getOrgUnit(), date);

      if (updateFrequency == FREQUENCY_MONTHLY) {
        // Monthly passes 3 as the second argument, every other non-daily frequency passes 2.
        nextPeriod = today.getNext(1, 3);
      }
      else {
        nextPeriod = today.getNext(1, 2);
      }

      Object [] period = nextPeriod.toArray();
      // The last element is taken as the period end, so the collection must list days with the
      // latest last; an empty one makes the index -1 and throws ArrayIndexOutOfBoundsException.
      IDwCalendarBE lastDay = (IDwCalendarBE) period[period.length-1];

      cal.setTime(lastDay.getCalendarDate());

      //We add the end date with the end period hours, minutes, seconds
      cal.set(Calendar.HOUR_OF_DAY, 23);
      cal.set(Calendar.MINUTE, 59);
      cal.set(Calendar.SECOND, 59);
      cal.set(Calendar.MILLISECOND, 0);

      result = cal.getTime();

      return result;
    }
    catch (com.itellium.jack.bo.BOException ex) {
      throw BOException.wrapJackBOException(ex);
    }
    catch (java.rmi.RemoteException ex) {
      throw new BOException("Error calculating dates", ex);
    }
  }
}
