package uk.co.calvanex.system.iface;

/**
 * A service object of an instance, created from a page by the service manager: it has the
 * service name of the page and the applet-style life cycle init, start, stop, destroy.
 */
public interface ISupport
{
  public String getName();

  public void init();

  public void start();

  public void stop();

  public void destroy();
}
