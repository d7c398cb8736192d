package com.cytelin.v21.star.domain.stockposition;

/**
 * A concrete implementation of the StockPostionDateCalculator interface
 * which calculates dates on a daily basis.
 */
public class DwCalendarDailyDateCalculator extends DwCalendarDateCalculator {
  /**
   * Default constructor
   */
  public DwCalendarDailyDateCalculator() {
    // Daily frequency makes both date methods work from the passed date alone, without the
    // calendar manager.
    super(DwCalendarDateCalculator.FREQUENCY_DAILY);
  }
}
