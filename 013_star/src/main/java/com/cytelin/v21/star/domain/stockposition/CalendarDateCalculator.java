package com.cytelin.v21.star.domain.stockposition;

import com.cytelin.v21.star.domain.applicationsubsystemparameter.ApplicationSubsystemParameterHome;
import com.cytelin.v21.star.domain.calendar.CalendarManagerHome;
import com.cytelin.v21.star.domain.calendar.ICalendarManager;
import com.cytelin.v21.star.domain.calendar.ICalendarPeriod;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;

import java.rmi.RemoteException;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * A concrete implementation of the StockPostionDateCalculator interface.
 */
public class CalendarDateCalculator extends StockPositionDateCalculator {
  ILog log = LogFactory.getLog(CalendarDateCalculator.class);
  
  //Used for date calculations
  private ICalendarManager calMan;
  /**
   * Shared by both date methods and overwritten on every call, so one instance should serve one
   * thread at a time; it uses the default time zone and locale.
   */
  private Calendar cal = GregorianCalendar.getInstance();

  //The non-variant parts of the start and end dates (everything but day/month/year)
  private int hour = 23;
  /**
   * With milliseconds zeroed later, a period ending on some day yields that day at 23:59:59.000,
   * not the last millisecond.
   */
  private int minutes = 59;
  private int seconds = 59;
  
  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.stockposition.StockPositionDateCalculator#getPreviousPeriodEndDateImpl(com.cytelin.v21.star.domain.product.IProduct, java.util.Date)
   */
  public Date getPreviousPeriodEndDateImpl(IProduct product, Date date) throws BOException {
    try {
      // For the method to calculate the correct previous period end date according to the positionDate, 
      // it needs to get the current period by the position date.
      
      Date result = null;
      if (calMan == null) {
        // Runs only on the first call; later calls reuse the same manager even when a product
        // belongs to another org unit.
        loadDefaults(product.getOrgUnit());
      }
  
      // Get the current previous period
      ICalendarPeriod previousPeriod = null;
      // Looks up the calendar period holding the given date for the product's org unit.
      ICalendarPeriod period = calMan.getPeriod(product.getOrgUnit(), 2, 3, date);
      previousPeriod = period.getPreviousPeriod();
      
      // Only the day of the period end is kept; its time of day is replaced just below.
      cal.setTime(previousPeriod.getDateEnd());
      
      //We add the end date with the end period hours, minutes, seconds
      cal.set(Calendar.HOUR_OF_DAY, hour);
      cal.set(Calendar.MINUTE, minutes);
      cal.set(Calendar.SECOND, seconds);
      cal.set(Calendar.MILLISECOND, 0);
      
      result = cal.getTime();
      
      return result; 
    }
    catch (com.itellium.jack.bo.BOException ex) {
      // Jack exceptions are rewrapped so callers see only the framework BOException.
      throw BOException.wrapJackBOException(ex);
    }
    catch (java.rmi.RemoteException ex) {
      throw new BOException("Error updating stock positions", ex);
    }
  }

  /* (non-Javadoc)
   * @see com.cytelin.v21.star.domain.stockposition.StockPositionDateCalculator#getNextPeriodEndDateImpl(com.cytelin.v21.star.domain.product.IProduct, java.util.Date)
   */
  public Date getNextPeriodEndDateImpl(IProduct product, Date date) throws BOException {
    try {
      // For the method to calculate the correct next period end date according to the positionDate, 
      // it needs to get the current period by the position date.
      
      Date result = null;
      if (calMan == null) {
        loadDefaults(product.getOrgUnit());
      }
  
      // Get the current nextperiod
      ICalendarPeriod nextPeriod = null;
      ICalendarPeriod period = calMan.getPeriod(product.getOrgUnit(), 2, 3, date);
      nextPeriod = period.getNextPeriod();
      
      cal.setTime(nextPeriod.getDateEnd());
      
      //We add the end date with the end period hours, minutes, seconds
      cal.set(Calendar.HOUR_OF_DAY, hour);
      cal.set(Calendar.MINUTE, minutes);
      cal.set(Calendar.SECOND, seconds);
      cal.set(Calendar.MILLISECOND, 0);
      
      result = cal.getTime();
      
      return result; 
    }
    catch (com.itellium.jack.bo.BOException ex) {
      throw BOException.wrapJackBOException(ex);
    }
    catch (java.rmi.RemoteException ex) {
      throw new BOException("Error updating stock positions", ex);
    }
  }

  
  //Creates the calendar manager and fetches the stock position calculation time parameter
  private void loadDefaults(IOrganisationalUnitBE orgUnit) throws BOException, RemoteException, com.itellium.jack.bo.BOException {
    // Assigned before the parameter lookup, so if that lookup throws, calMan is already set and
    // later calls skip loadDefaults.
    calMan = CalendarManagerHome.create();
    
    String timeData = ApplicationSubsystemParameterHome.create()
				              .fetchValue(orgUnit, "INVENTORY", 
						                  "STOCK_POSITION_CALCULATION_TIME");
    
    if (timeData == null) {
      return;
    }
  }
}
