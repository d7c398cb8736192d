package uk.co.calvanex.system.iface;

import uk.co.calvanex.system.iface2.IInstanceComponent;

/**
 * A service that sets itself up for the instance that created it, once every service of the page
 * exists (so it can find the others by name).
 */
public interface IInitializeEx
{
  public void initialize(IInstanceComponent instance);
}
