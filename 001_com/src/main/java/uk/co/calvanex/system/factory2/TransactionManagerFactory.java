package uk.co.calvanex.system.factory2;

import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.engine2.TransactionManager;
import uk.co.calvanex.system.iface2.ITransactionManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;

/** Finds the TransactionManager of an instance (made on first use). */
public class TransactionManagerFactory
{
  public static ITransactionManager findTransactionManager(IInstanceComponent instance)
  {
    return TransactionManager.find((Instance) instance.getInstance());
  }
}
