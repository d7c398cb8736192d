package com.cytelin.v21.star2.service.currencyrate;

import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

/**
 * Methods defined in this interface relate to Exchange rates
 */
public interface ICurrencyRateService
{

  /**
   * @param from Primary key for From currency
   * @param to Primary key for To currency
   * @param usage Usage of the rate
   *
   * @return CurrencyRateVO
   */
  public abstract CurrencyRateVO getRate(PrimaryKey from, PrimaryKey to, int usage);
}
