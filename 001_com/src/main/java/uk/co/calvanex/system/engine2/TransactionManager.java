package uk.co.calvanex.system.engine2;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.ITransactionManager;

/** The unit of work of an instance, on its data server. */
public class TransactionManager implements ITransactionManager
{
  public static final String KEY = "TransactionManager";

  protected final Instance instance;

  protected TransactionManager(Instance instance)
  {
    this.instance = instance;
  }

  public static TransactionManager find(Instance instance)
  {
    return (TransactionManager) instance.getManager(KEY, new Instance.ManagerCreator()
    {
      public Object create(Instance i)
      {
        return new TransactionManager(i);
      }
    });
  }

  public Instance getInstance()
  {
    return instance;
  }

  /** Commits what the instance posted to its data server. */
  public void commit() throws VException
  {
    ServerFactoryManager.find(instance).getServer().commit();
  }

  public void rollback() throws VException
  {
    ServerFactoryManager.find(instance).getServer().rollback();
  }

  /** Rolls back work left open and releases the connections of the instance. */
  void close()
  {
    try
    {
      rollback();
    }
    catch (VException ve)
    {
      DebugManager.getDefault().getLogHandler(getClass().getName()).logWarn("Rollback on terminate failed: " + ve);
    }
    ServerFactoryManager.find(instance).close();
  }
}
