/*
 * Hands out one data server per instance, made on first use and kept until close. find gets or
 * makes the manager through the instance's manager table, and getServer and close share the same
 * lock, so a server is not created while another thread is closing it.
 */
package uk.co.calvanex.system.engine2;

import uk.co.calvanex.system.engine.server.Server;
import uk.co.calvanex.system.iface.server.IServer;
import uk.co.calvanex.system.iface2.IServerFactoryManager;

/** Gives the data server of an instance. */
public class ServerFactoryManager implements IServerFactoryManager
{
  public static final String KEY = "ServerFactoryManager";

  protected final Instance instance;

  /**
   * Protected so instances come from find, which keeps one manager per instance.
   */
  protected ServerFactoryManager(Instance instance)
  {
    this.instance = instance;
  }

  public static ServerFactoryManager find(Instance instance)
  {
    return (ServerFactoryManager) instance.getManager(KEY, new Instance.ManagerCreator()
    {
      public Object create(Instance i)
      {
        return new ServerFactoryManager(i);
      }
    });
  }

  public Instance getInstance()
  {
    return instance;
  }

  private Server server;

  /** The data server of the instance, made on first use. */
  public synchronized IServer getServer()
  {
    // Created lazily under the lock, so concurrent first calls share one Server.
    if (server == null)
    {
      server = new Server();
    }
    return server;
  }

  synchronized void close()
  {
    if (server != null)
    {
      server.close();
      // Cleared after closing, so a later getServer makes a new Server instead of returning a
      // closed one.
      server = null;
    }
  }
}
