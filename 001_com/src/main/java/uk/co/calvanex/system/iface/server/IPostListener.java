package uk.co.calvanex.system.iface.server;

import uk.co.calvanex.system.iface.IFlattened;

/** Told of each record a data server posts. */
public interface IPostListener
{
  public void changeNotification(IFlattened record, String tableName, IServerEx server);
}
