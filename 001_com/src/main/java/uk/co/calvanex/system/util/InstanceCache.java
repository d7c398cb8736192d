package uk.co.calvanex.system.util;

import java.util.Stack;

import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.iface2.IInstanceComponent;

/**
 * Instances kept for reuse by short jobs (one servlet request): getInstance hands one out (a new
 * one when none is free) and releaseInstance takes it back, rolling back what it left open.
 */
public class InstanceCache
{
  private static final Stack free = new Stack();

  public static IInstanceComponent getInstance()
  {
    synchronized (free)
    {
      if (!free.isEmpty())
      {
        return (IInstanceComponent) free.pop();
      }
    }
    return Instance.createNewInstance();
  }

  public static void releaseInstance(IInstanceComponent instance)
  {
    if (instance == null)
    {
      return;
    }
    try
    {
      uk.co.calvanex.system.factory2.TransactionManagerFactory.findTransactionManager(instance).rollback();
    }
    catch (Exception ex)
    {
      instance.terminate();
      return;
    }
    synchronized (free)
    {
      free.push(instance);
    }
  }
}
