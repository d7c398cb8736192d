package uk.co.calvanex.system.iface2;

import uk.co.calvanex.system.iface.server.IServer;

/** Gives the data server an instance's lookups post to. */
public interface IServerFactoryManager
{
  public IServer getServer();
}
