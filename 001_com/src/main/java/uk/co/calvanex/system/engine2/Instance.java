package uk.co.calvanex.system.engine2;

import java.util.Hashtable;

import uk.co.calvanex.system.iface2.IInstanceComponent;

/**
 * One instance of the framework. It owns one of each manager (service, debug, config, data,
 * transaction, JMX, currency, POS engine ...), made on first use by the factories of
 * uk.co.calvanex.system.factory2. Work that must not share lookups or a database transaction with
 * other work runs in an instance of its own.
 */
public class Instance implements IInstanceComponent
{
  private static int nextId = 1;

  private final String id;
  private final Hashtable managers = new Hashtable();
  private volatile boolean terminated = false;

  protected Instance(String id)
  {
    this.id = id;
  }

  /** A new, empty instance. */
  public static IInstanceComponent createNewInstance()
  {
    synchronized (Instance.class)
    {
      return new Instance("Instance#" + (nextId++));
    }
  }

  public IInstanceComponent getInstance()
  {
    return this;
  }

  public String getId()
  {
    return id;
  }

  public boolean isTerminated()
  {
    return terminated;
  }

  /**
   * The manager kept under the key, made by the creator on first use.
   */
  public synchronized Object getManager(String key, ManagerCreator creator)
  {
    Object manager = managers.get(key);
    if (manager == null)
    {
      manager = creator.create(this);
      managers.put(key, manager);
    }
    return manager;
  }

  /** Stops and destroys the services of the instance and rolls back work left open. */
  public void terminate()
  {
    if (terminated)
    {
      return;
    }
    terminated = true;
    Object sm = managers.get(ServiceManager.KEY);
    if (sm != null)
    {
      ((ServiceManager) sm).terminate();
    }
    Object tm = managers.get(TransactionManager.KEY);
    if (tm != null)
    {
      ((TransactionManager) tm).close();
    }
  }

  public String toString()
  {
    return id;
  }

  /** Makes a manager for an instance. */
  public interface ManagerCreator
  {
    public Object create(Instance instance);
  }
}
