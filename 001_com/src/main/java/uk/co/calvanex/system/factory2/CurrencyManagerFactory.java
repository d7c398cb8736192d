package uk.co.calvanex.system.factory2;

import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.engine2.CurrencyManager;
import uk.co.calvanex.system.iface2.ICurrencyManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;

/** Finds the CurrencyManager of an instance (made on first use). */
public class CurrencyManagerFactory
{
  public static ICurrencyManager findCurrencyManager(IInstanceComponent instance)
  {
    return CurrencyManager.find((Instance) instance.getInstance());
  }
}
