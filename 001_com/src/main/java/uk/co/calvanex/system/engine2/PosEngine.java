/*
 * Stands in for the till's POS engine on a server instance. initializeApplets starts a Loader,
 * reuses or creates each applet entry, registers every applet with the instance's ServiceManager
 * under its entry name, and runs init, initialize and start only on applets created in this call.
 * Support-object lookups go to the same ServiceManager, and application data comes from the
 * DataManager's root data. Transactions and operator input do not exist here: currentTransaction
 * gives null and getInput always throws.
 */
package uk.co.calvanex.system.engine2;

import java.applet.AppletContext;
import java.util.Vector;

import uk.co.calvanex.system.error.FatalError;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IAppData;
import uk.co.calvanex.system.iface.IInput;
import uk.co.calvanex.system.iface.IPosEngine;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.iface.ITransaction;
import uk.co.calvanex.system.viewer.browser.Loader;

/**
 * The POS engine of an instance. On a server there is no till: no transaction is in progress and
 * no operator gives input; applets and support objects work as on a till.
 */
public class PosEngine implements IPosEngine
{
  public static final String KEY = "PosEngine";

  /**
   * The instance whose ServiceManager, DataManager and other managers this engine reaches through
   * their find methods.
   */
  private final Instance instance;

  public PosEngine(Instance instance)
  {
    this.instance = instance;
  }

  public static PosEngine find(final Instance instance)
  {
    return (PosEngine) instance.getManager(KEY, new Instance.ManagerCreator()
    {
      public Object create(Instance i)
      {
        return new PosEngine(i);
      }
    });
  }

  public void initializeApplets(AppletContext context) throws Exception
  {
    // Only a Loader can list page entries and create components, so any other context is refused
    // with a FatalError.
    if (!(context instanceof Loader))
    {
      throw new FatalError("Applets can only be made from a Loader, not " + context);
    }
    Loader loader = (Loader) context;
    try
    {
      loader.start();
    }
    catch (VException ve)
    {
      // A Loader that fails to start is a FatalError, so the failure is not handled as an ordinary
      // recoverable VException.
      throw new FatalError(ve);
    }
    ServiceManager serviceManager = ServiceManager.find(instance);
    Vector created = new Vector();
    Loader.Entry[] entries = loader.getEntries();
    for (int i = 0; i < entries.length; i++)
    {
      if (!entries[i].isApplet())
      {
        continue;
      }
      Object applet = loader.getComponent(entries[i].getName());
      // An applet the Loader already holds is reused and not started again; only new ones go into
      // created.
      if (applet == null)
      {
        applet = loader.create(entries[i]);
        loader.addComponent(entries[i].getName(), applet);
        created.addElement(applet);
      }
      // Every applet is registered, reused ones too; addServiceObject ignores a name already held,
      // so calling this again adds nothing.
      serviceManager.addServiceObject(entries[i].getName(), applet);
    }
    // Runs the three phases over all new applets together, so each has had init before any gets
    // initialize, and initialize before any gets start.
    ServiceManager.startAll(created, instance, loader);
  }

  public Object getSupportObject(String name) throws VException
  {
    return ServiceManager.find(instance).getServiceObject(name);
  }

  public ISupport[] getSupportObjectByClass(Class cls)
  {
    return ServiceManager.find(instance).getServiceObjectByClass(cls);
  }

  public IAppData getAppData()
  {
    return DataManager.find(instance).getRootData().getAppData();
  }

  public ITransaction currentTransaction(boolean create)
  {
    // Always null, whatever create says: a server instance has no transaction in progress.
    return null;
  }

  public IInput getInput(String prompt, String device, String mask, boolean secret, String defaultValue) throws VException
  {
    // Always throws; the prompt is put in the message to show what asked for input.
    throw new VException("No operator input on this instance (" + prompt + ")");
  }

  /** Application data: named values of the instance. */
  static class AppData implements IAppData
  {
    private final java.util.Hashtable values = new java.util.Hashtable();

    public Object getValue(String name)
    {
      return values.get(name);
    }

    public void setValue(String name, Object value)
    {
      // Hashtable does not accept null values, so setting null removes the name and a later
      // getValue gives null.
      if (value == null)
      {
        values.remove(name);
      }
      else
      {
        values.put(name, value);
      }
    }
  }
}
