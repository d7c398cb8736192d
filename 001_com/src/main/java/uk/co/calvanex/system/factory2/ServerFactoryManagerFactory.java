package uk.co.calvanex.system.factory2;

import uk.co.calvanex.system.engine2.Instance;
import uk.co.calvanex.system.engine2.ServerFactoryManager;
import uk.co.calvanex.system.iface2.IServerFactoryManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.ITransactionManager;

/** Finds the ServerFactoryManager of an instance (made on first use). */
public class ServerFactoryManagerFactory
{
  public static IServerFactoryManager findServerFactoryManager(IInstanceComponent instance)
  {
    return ServerFactoryManager.find((Instance) instance.getInstance());
  }

  /** The server factory manager of the instance the transaction manager belongs to. */
  public static IServerFactoryManager findServerFactoryManager(ITransactionManager transactionManager)
  {
    return ServerFactoryManager.find(((uk.co.calvanex.system.engine2.TransactionManager) transactionManager).getInstance());
  }
}
