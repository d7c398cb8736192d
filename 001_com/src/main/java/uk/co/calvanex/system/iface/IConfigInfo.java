package uk.co.calvanex.system.iface;

import java.math.BigDecimal;

import uk.co.calvanex.util.ScaledNumber;

/** Configuration of an instance: its data, transaction, language and currencies. */
public interface IConfigInfo
{
  public ITransaction currentTransaction(boolean create);
  public IAppData getAppData();
  public IMappingData getMappingData();
  public ISystemData getSystemData();
  public ILangInfo getLangInfo(String name);
  public ICurrency newCurrencyByType(BigDecimal currencyId, ScaledNumber value);
  public ICurrency newCurrencyByType(BigDecimal currencyId, double value);
  /** Commits the instance's unit of work. */
  public void commit() throws uk.co.calvanex.system.error.VException;
}
