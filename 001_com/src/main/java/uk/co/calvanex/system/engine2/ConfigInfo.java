/*
 * Adapts one instance's managers to the configuration and display interfaces. Each call looks up
 * the PosEngine, DataManager or TransactionManager of the held instance at call time and forwards
 * to it, so the instance is the only state kept here. find takes the instance from a component and
 * gets back the single ConfigInfo stored under KEY, made on the first call. Language info ignores
 * the name asked for, and currency creation forwards to CurrencyInfo.
 */
package uk.co.calvanex.system.engine2;

import java.math.BigDecimal;
import java.util.Locale;

import uk.co.calvanex.system.engine.CurrencyInfo;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IAppData;
import uk.co.calvanex.system.iface.IConfigInfo;
import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IDisplayInterface;
import uk.co.calvanex.system.iface.ILangInfo;
import uk.co.calvanex.system.iface.IMappingData;
import uk.co.calvanex.system.iface.ISystemData;
import uk.co.calvanex.system.iface.ITransaction;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.util.ScaledNumber;

/**
 * The configuration of an instance, over its POS engine, data manager and transaction manager.
 */
public class ConfigInfo implements IConfigInfo, IDisplayInterface
{
  public static final String KEY = "ConfigInfo";

  private final Instance instance;

  private ConfigInfo(Instance instance)
  {
    this.instance = instance;
  }

  /**
   * A null component fails at once with IllegalStateException. Otherwise the component's instance
   * must be an Instance, or the cast fails. getManager holds that instance's lock, so the creator
   * runs only the first time and later calls return the same ConfigInfo.
   */
  public static ConfigInfo find(IInstanceComponent component)
  {
    if (component == null)
    {
      throw new IllegalStateException("No instance registered for thread " + Thread.currentThread().getName());
    }
    return (ConfigInfo) ((Instance) component.getInstance()).getManager(KEY, new Instance.ManagerCreator()
    {
      public Object create(Instance i)
      {
        return new ConfigInfo(i);
      }
    });
  }

  /**
   * The create flag is passed to the instance's PosEngine unchanged.
   */
  public ITransaction currentTransaction(boolean create)
  {
    return PosEngine.find(instance).currentTransaction(create);
  }

  public IAppData getAppData()
  {
    return PosEngine.find(instance).getAppData();
  }

  public IMappingData getMappingData()
  {
    return DataManager.find(instance).getRootData().getMappingData();
  }

  public ISystemData getSystemData()
  {
    return DataManager.find(instance).getRootData().getSystemData();
  }

  /**
   * Every call returns a new object. Its locale is the JVM default at the moment getLocale is
   * called, and its text for a key is the key itself, so "OK" gives "OK".
   */
  public ILangInfo getLangInfo(String name)
  {
    return new ILangInfo()
    {
      public Locale getLocale()
      {
        return Locale.getDefault();
      }

      public String getText(String key)
      {
        return key;
      }
    };
  }

  public ICurrency newCurrencyByType(BigDecimal currencyId, ScaledNumber value)
  {
    return CurrencyInfo.newCurrency(currencyId, value);
  }

  public ICurrency newCurrencyByType(BigDecimal currencyId, double value)
  {
    return CurrencyInfo.newCurrency(currencyId, value);
  }

  /**
   * Commits through the instance's TransactionManager, and a VException from it reaches the
   * caller.
   */
  public void commit() throws VException
  {
    TransactionManager.find(instance).commit();
  }
}
