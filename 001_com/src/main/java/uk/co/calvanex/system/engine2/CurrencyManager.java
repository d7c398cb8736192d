/*
 * Gives each instance one currency factory. find makes it through the instance's getManager the
 * first time and returns the same object afterwards. Value creation is forwarded to CurrencyInfo.
 */
package uk.co.calvanex.system.engine2;

import java.math.BigDecimal;

import uk.co.calvanex.system.engine.CurrencyInfo;
import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface2.ICurrencyManager;

/** Makes currency values for an instance. */
public class CurrencyManager implements ICurrencyManager
{
  public static final String KEY = "CurrencyManager";

  protected final Instance instance;

  protected CurrencyManager(Instance instance)
  {
    this.instance = instance;
  }

  public static CurrencyManager find(Instance instance)
  {
    return (CurrencyManager) instance.getManager(KEY, new Instance.ManagerCreator()
    {
      public Object create(Instance i)
      {
        return new CurrencyManager(i);
      }
    });
  }

  public Instance getInstance()
  {
    return instance;
  }

  /**
   * Only the double form is offered here; the currency id and value go to CurrencyInfo unchanged.
   */
  public ICurrency newCurrency(BigDecimal currencyId, double value)
  {
    return CurrencyInfo.newCurrency(currencyId, value);
  }
}
