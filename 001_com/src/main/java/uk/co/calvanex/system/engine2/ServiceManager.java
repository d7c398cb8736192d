/*
 * Keeps the service objects of one instance and creates, starts and finds them. initializeServices
 * starts a Loader, remembers it, creates each non-applet entry not yet registered and starts the
 * new ones; getService does the same for one named entry when it is first needed. Lookups check
 * explicit registrations first, then the applets of remembered Loaders. startAll runs init over
 * all new objects, then initialize, then start, and terminate stops and destroys every registered
 * object in reverse order. The name, service and context lists are guarded by this object's lock.
 */
package uk.co.calvanex.system.engine2;

import java.applet.AppletContext;
import java.util.Enumeration;
import java.util.Vector;

import uk.co.calvanex.system.base.BasicApplet;
import uk.co.calvanex.system.error.FatalError;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IInitialize;
import uk.co.calvanex.system.iface.IInitializeEx;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.iface2.IServiceManager;
import uk.co.calvanex.system.viewer.browser.Loader;

/**
 * The service objects of one instance. initializeServices creates the services a Loader's pages
 * name (each &lt;service&gt; tag), sets their parameters, and once all of the page exist calls
 * init, then IInitializeEx.initialize / IInitialize.initialize, then start, in page order.
 * A name not held here is looked for among the applets of the pages this manager was initialized
 * from (those are made once per Loader, by the POS engine's initializeApplets).
 */
public class ServiceManager implements IServiceManager
{
  public static final String KEY = "ServiceManager";

  private final Instance instance;
  /** names and services in the order they were created */
  private final Vector names = new Vector();
  /**
   * Parallel to names: the object at index i is registered under names.elementAt(i), so both are
   * only appended or cleared together.
   */
  private final Vector services = new Vector();
  /**
   * The Loaders this manager was initialized from, each held once, searched for applets when a
   * name is not registered.
   */
  private final Vector contexts = new Vector();

  public ServiceManager(Instance instance)
  {
    this.instance = instance;
  }

  /** The service manager of the instance, made on first use. */
  public static ServiceManager find(Instance instance)
  {
    return (ServiceManager) instance.getManager(KEY, new Instance.ManagerCreator()
    {
      public Object create(Instance i)
      {
        return new ServiceManager(i);
      }
    });
  }

  public ISupport getServiceObject(String name) throws VException
  {
    ISupport service = findService(name);
    if (service == null)
    {
      throw new VException("Service object not found: " + name);
    }
    return service;
  }

  /**
   * Unlike getServiceObject, creates and starts a missing non-applet entry of the given Loader on
   * first request and registers it.
   */
  public ISupport getService(String name, AppletContext context) throws VException
  {
    ISupport service = findService(name);
    if (service != null)
    {
      return service;
    }
    if (!(context instanceof Loader))
    {
      throw new VException("Service object not found: " + name);
    }
    Loader loader = (Loader) context;
    // A Loader that fails to start throws VException straight to the caller here, not a
    // FatalError.
    loader.start();
    Loader.Entry[] entries = loader.getEntries();
    for (int i = 0; i < entries.length; i++)
    {
      // Only the first entry with this name is used, and an applet entry of that name is never
      // created here.
      if (entries[i].getName().equals(name) && !entries[i].isApplet())
      {
        Object created = loader.create(entries[i]);
        addServiceObject(name, created);
        Vector v = new Vector();
        v.addElement(created);
        startServices(v, loader);
        return (ISupport) created;
      }
    }
    throw new VException("Service object not found in " + loader.getPage() + ": " + name);
  }

  public boolean isServiceObjectLoaded(String name)
  {
    return findService(name) != null;
  }

  private synchronized ISupport findService(String name)
  {
    // Explicit registrations are checked before applets, so a service and an applet of the same
    // name resolve to the service.
    int index = names.indexOf(name);
    if (index >= 0)
    {
      return (ISupport) services.elementAt(index);
    }
    for (int i = 0; i < contexts.size(); i++)
    {
      AppletContext context = (AppletContext) contexts.elementAt(i);
      if (context instanceof Loader)
      {
        // Loaders are searched in the order they were added; the first one holding a component of
        // that name wins.
        Object applet = ((Loader) context).getComponent(name);
        if (applet != null)
        {
          return (ISupport) applet;
        }
      }
    }
    return null;
  }

  public synchronized ISupport[] getServiceObjectByClass(Class cls)
  {
    Vector found = new Vector();
    for (int i = 0; i < services.size(); i++)
    {
      if (cls.isInstance(services.elementAt(i)))
      {
        found.addElement(services.elementAt(i));
      }
    }
    for (int i = 0; i < contexts.size(); i++)
    {
      if (contexts.elementAt(i) instanceof Loader)
      {
        Object[] applets = ((Loader) contexts.elementAt(i)).getComponents();
        for (int j = 0; j < applets.length; j++)
        {
          // Applets registered by the POS engine also sit in services, so the contains check keeps
          // each object once in the result.
          if (cls.isInstance(applets[j]) && !found.contains(applets[j]))
          {
            found.addElement(applets[j]);
          }
        }
      }
    }
    ISupport[] result = new ISupport[found.size()];
    found.copyInto(result);
    return result;
  }

  /**
   * Registers an object made elsewhere (an applet of a page) under its name.
   */
  public synchronized void addServiceObject(String name, Object service)
  {
    // The first object registered under a name wins; a later one under the same name is dropped
    // without notice.
    if (!names.contains(name))
    {
      names.addElement(name);
      services.addElement(service);
    }
  }

  public void initializeServices(AppletContext context)
  {
    if (!(context instanceof Loader))
    {
      throw new FatalError("Services can only be initialized from a Loader, not " + context);
    }
    Loader loader = (Loader) context;
    try
    {
      loader.start();
    }
    catch (VException ve)
    {
      throw new FatalError(ve);
    }
    // The lock is held only for list changes and checks; Loader.create runs outside it.
    synchronized (this)
    {
      if (!contexts.contains(loader))
      {
        contexts.addElement(loader);
      }
    }
    Vector created = new Vector();
    Loader.Entry[] entries = loader.getEntries();
    for (int i = 0; i < entries.length; i++)
    {
      Loader.Entry entry = entries[i];
      if (entry.isApplet())
      {
        continue;
      }
      synchronized (this)
      {
        // Names already held are skipped, so initializing from the same or an overlapping page
        // again creates no duplicates.
        if (names.contains(entry.getName()))
        {
          continue;
        }
      }
      Object service = loader.create(entry);
      addServiceObject(entry.getName(), service);
      created.addElement(service);
    }
    // Only the objects created in this call are started; existing ones are not restarted.
    startServices(created, loader);
  }

  /** Starts services; a checked exception of their initialize is a FatalError. */
  private void startServices(Vector created, Loader loader)
  {
    try
    {
      startAll(created, instance, loader);
    }
    catch (RuntimeException re)
    {
      // Runtime exceptions pass unchanged; only checked exceptions are wrapped, with the page
      // named in the message.
      throw re;
    }
    catch (Exception ex)
    {
      throw new FatalError("Failed to initialize the services of " + loader.getPage() + ": " + ex, ex);
    }
  }

  /**
   * init, initialize and start every object in the list, in order.
   */
  static void startAll(Vector created, Instance instance, Loader loader) throws Exception
  {
    for (Enumeration e = created.elements(); e.hasMoreElements();)
    {
      Object o = e.nextElement();
      if (o instanceof ISupport)
      {
        ((ISupport) o).init();
      }
    }
    // Runs after every object has had init, so initialize may look up the others; an object
    // implementing both interfaces gets both calls, IInitializeEx first.
    for (Enumeration e = created.elements(); e.hasMoreElements();)
    {
      Object o = e.nextElement();
      if (o instanceof IInitializeEx)
      {
        ((IInitializeEx) o).initialize(instance);
      }
      if (o instanceof IInitialize)
      {
        ((IInitialize) o).initialize(PosEngine.find(instance));
      }
    }
    // Starts come last, after every object has been initialized.
    for (Enumeration e = created.elements(); e.hasMoreElements();)
    {
      Object o = e.nextElement();
      if (o instanceof ISupport)
      {
        ((ISupport) o).start();
      }
    }
  }

  private static String nameOf(Object o)
  {
    return (o instanceof BasicApplet) ? ((BasicApplet) o).getName() : String.valueOf(o);
  }

  /** Stops and destroys the services this manager created, last first. */
  synchronized void terminate()
  {
    // Goes from last registered to first, so objects stop in the reverse of their registration
    // order, applets included.
    for (int i = services.size() - 1; i >= 0; i--)
    {
      Object o = services.elementAt(i);
      if (o instanceof ISupport)
      {
        try
        {
          ((ISupport) o).stop();
          ((ISupport) o).destroy();
        }
        catch (RuntimeException re)
        {
          // A runtime failure in one object is logged and the rest still stop; a failed stop also
          // skips that object's destroy.
          DebugManager.getDefault().getLogHandler(getClass().getName())
            .logError("Failed to stop " + names.elementAt(i), re);
        }
      }
    }
    // All lists are cleared, so a second terminate finds nothing to stop.
    services.removeAllElements();
    names.removeAllElements();
    contexts.removeAllElements();
  }
}
