package uk.co.calvanex.system.iface;

import java.util.Vector;

/** Told when a client cache of the till has been reloaded (with the names of its data). */
public interface ICacheChangedListener
{
  public void cacheChanged(String clientCacheName, Vector dataNames);
}
