package uk.co.calvanex.system.base;

import java.applet.AppletContext;
import java.util.Hashtable;

import uk.co.calvanex.system.factory2.DebugManagerFactory;
import uk.co.calvanex.system.factory2.InstanceThread;
import uk.co.calvanex.system.iface.IDebug;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.iface2.ILogHandler;

/**
 * Base of the services and applets a page names (BeansApplet, BasicSupport, PosSupport): it
 * holds the service name, the context (the
 * Loader that made it) and the page's parameters, and a log named after its class.
 */
public class BasicApplet implements ISupport
{
  /** The log of this component, named after its class. */
  public ILogHandler log = IDebug.debug.getLogHandler(getClass().getName());

  protected String name;
  private AppletContext appletContext;
  private Hashtable parameters = new Hashtable();

  public BasicApplet()
  {
    name = getClass().getName().substring(getClass().getName().lastIndexOf('.') + 1);
  }

  /** Called by the Loader that makes the component. */
  public void setStub(String name, AppletContext context, Hashtable parameters)
  {
    this.name = name;
    this.appletContext = context;
    if (parameters != null)
    {
      this.parameters = parameters;
    }
  }

  public String getName()
  {
    return name;
  }

  public void setName(String name)
  {
    this.name = name;
  }

  /** The Loader that made this component. */
  public AppletContext getAppletContext()
  {
    return appletContext;
  }

  /** A parameter of the page, or null. */
  public String getParameter(String parameterName)
  {
    return (String) parameters.get(parameterName);
  }

  /** The instance the calling thread works for. */
  protected IInstanceComponent currentInstance()
  {
    return InstanceThread.currentInstance();
  }

  /** Sets the log up for the current instance. */
  public void init()
  {
    IInstanceComponent instance = InstanceThread.currentInstance();
    if (instance != null)
    {
      log = DebugManagerFactory.findDebugManager(instance).getLogHandler(getClass().getName());
    }
  }

  public void start()
  {
  }

  public void stop()
  {
  }

  public void destroy()
  {
  }

  public String toString()
  {
    return getClass().getName() + "[" + name + "]";
  }
}
