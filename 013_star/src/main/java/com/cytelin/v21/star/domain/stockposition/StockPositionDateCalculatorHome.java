package com.cytelin.v21.star.domain.stockposition;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * <p>
 * Purpose: <br>
 *
 * <small>
 * The home for StockpositionDateCalculators
 * </small>
 * </p>
 * <p>
 * Usage: <br>
 *
 * <small>
 * Use to retrieve an instance of a calculator, it uses the
 * Factory to retrieve an object to do the actual work
 * </small>
 * </p>
 */

public class StockPositionDateCalculatorHome {
  /**
   * Returns whatever the object factory maps to IStockPositionDateCalculator; the cast fails if
   * that mapping names another type.
   */
  public static IStockPositionDateCalculator create(){
    return (IStockPositionDateCalculator)ObjectFactory.getInstance().getInstance(IStockPositionDateCalculator.class);
  }

}
