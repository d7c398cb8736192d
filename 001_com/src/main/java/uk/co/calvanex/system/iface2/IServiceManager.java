package uk.co.calvanex.system.iface2;

import java.applet.AppletContext;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * The service objects of one instance, by service name.
 */
public interface IServiceManager
{
  /** The service object named, created from the pages given to initializeServices. */
  public ISupport getServiceObject(String name) throws VException;

  public boolean isServiceObjectLoaded(String name);

  /**
   * The service named: the one loaded, else made now from its entry in the pages of the context
   * (and initialized for this instance).
   */
  public ISupport getService(String name, AppletContext context) throws VException;

  /** Every service object that is an instance of the class (or interface) given. */
  public ISupport[] getServiceObjectByClass(Class cls);

  /**
   * Creates the services named in the page(s) of the context (a Loader), then initializes them
   * for this instance. Services already loaded under a name are kept.
   */
  public void initializeServices(AppletContext context);
}
