/*
 * Carries a rate's validity range and its sell and buy values in four final fields, set once in
 * the constructor and read through getters.
 */
package com.cytelin.v21.star2.service.currencyrate;

import com.cytelin.v21.star2.inf.util.DateOnly;

import java.math.BigDecimal;

/**
 * Value object holding sell and buy exchange rates with their validity dates
 */
public class CurrencyRateVO
{
  private final DateOnly from;
  private final DateOnly to;
  private final BigDecimal sellRate;
  private final BigDecimal buyRate;

  /**
   * No argument is checked, so any of the four values may be null and is returned as given.
   */
  public CurrencyRateVO(DateOnly from, DateOnly to, BigDecimal sellRate, BigDecimal buyRate)
  {
    this.from = from;
    this.to = to;
    this.sellRate = sellRate;
    this.buyRate = buyRate;
  }

  public BigDecimal getBuyRate()
  {
    return buyRate;
  }

  public DateOnly getFrom()
  {
    return from;
  }

  public BigDecimal getSellRate()
  {
    return sellRate;
  }

  public DateOnly getTo()
  {
    return to;
  }
}
