package uk.co.calvanex.system.iface2;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.ICurrency;

/** Makes currency values; a null currency id means the instance's home currency. */
public interface ICurrencyManager
{
  public ICurrency newCurrency(BigDecimal currencyId, double value);
}
