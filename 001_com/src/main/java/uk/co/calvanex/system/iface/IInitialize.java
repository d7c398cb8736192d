package uk.co.calvanex.system.iface;

/**
 * The older form of IInitializeEx: the service is handed the POS engine of its instance once every
 * service of the page exists.
 */
public interface IInitialize
{
  public void initialize(IPosEngine posEngine) throws Exception;
}
