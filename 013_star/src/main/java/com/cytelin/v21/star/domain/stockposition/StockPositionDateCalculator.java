package com.cytelin.v21.star.domain.stockposition;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.common.exception.BOException;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.persistence.serveractivity.PersistenceUtils;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * <p>
 * Purpose: <br>
 * <small>
 * Implements the base behaviour of a date calculator.<br>
 * </small>
 * </p>
 * <p>
 * Usage: <br>
 * <small>
 * Subclass to implement details of not supported types, this class contains the implementation for
 * the types it will implement for real
 * </small>
 * </p>
 */

public abstract class StockPositionDateCalculator
    implements IStockPositionDateCalculator {

  protected ILog log = LogFactory.getLog(CalendarDateCalculator.class);

  public StockPositionDateCalculator() {
  }

  /**
   * @param updateFrequency
   */
  protected StockPositionDateCalculator(int updateFrequency) {
    this();
  }


  /**
   * Set when the instance is built. The date calculations do not use it.
   */
  private Date now = new Date();
  /**
   * Shared by the previous- and next-date calculations on this instance, so the result of each
   * depends on which one ran first.
   */
  private Date lastEodForecourtReturned;

  /**
   * The product must not be null. A product with no stock position type is handled by the subclass
   * implementation.
   */
  public final Date getPreviousPeriodEndDate(IProduct product, Date date) throws
      BOException {
    // 78302: position type handled by the subclass implementation
    if (product.getStockPositionType() != null && product.getStockPositionType().getConstant()!=78302) {
      return calculatePreviousPeriodEndDate(product.getStockPositionType().getConstant(), date);
    }
    return
        getPreviousPeriodEndDateImpl(product, date);
  }

  private Date calculatePreviousPeriodEndDate(int positionType, Date date) throws BOException {
    // 78301: end-of-day position type
    if (positionType == 78301) {
      if (lastEodForecourtReturned == null) {
        // First call only: the day before, with milliseconds cleared and the time of day kept, so
        // 10 Mar 14:30:15.250 gives 9 Mar 14:30:15.000.
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, -1);
        cal.set(Calendar.MILLISECOND, 0);
        lastEodForecourtReturned = cal.getTime();
        return cal.getTime();
      } else {
        //If it has already been called, still derive the result from the given date
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, -1);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTime();
      }
    }
    // Any type other than 78301 or 78302 is rejected.
    throw new BOException("Invalid stock position calculation type " + positionType);
  }

  public abstract Date getPreviousPeriodEndDateImpl(IProduct product, Date date) throws BOException;

  public final Date getNextPeriodEndDate(IProduct product, Date date) throws BOException {
    if (product.getStockPositionType()!=null && product.getStockPositionType().getConstant()!=78302) {
      return calculateNextPeriodEndDate(product.getStockPositionType().getConstant(), date);
    }
    return getNextPeriodEndDateImpl(product, date);
  }

  private Date calculateNextPeriodEndDate(int positionType, Date date) throws BOException {
    if (positionType == 78301) {
      // If neither date method has run yet, the date is round-tripped through the database date
      // format and recorded. Otherwise the result is one day after the given date, even when only
      // the previous-date method has run.
      if (lastEodForecourtReturned == null) {
        Date result = null;
        try {
          result = PersistenceUtils.getDate(PersistenceUtils.getDatabaseDate(date));
        }
        catch (PersistenceException ex) {
          throw new BOException("Error converting date", ex);
        }
        lastEodForecourtReturned = result;
        return lastEodForecourtReturned;
      } else {
        Calendar cal = GregorianCalendar.getInstance();
        cal.setTime(date);
        cal.add(Calendar.DATE, 1);
        return cal.getTime();
      }
    }
    throw new BOException("Invalid stock position calculation type " + positionType);
  }

  public abstract Date getNextPeriodEndDateImpl(IProduct product, Date date) throws BOException;
}
