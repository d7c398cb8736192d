package uk.co.calvanex.system.iface.server;

/** The server of one table (or server class) registered with the data server. */
public interface ITableServer
{
  public String getServerClass();
}
