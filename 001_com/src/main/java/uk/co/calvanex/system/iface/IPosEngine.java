package uk.co.calvanex.system.iface;

import java.applet.AppletContext;

import uk.co.calvanex.system.error.VException;

/**
 * The engine of an instance that runs applets: it makes the applets of a page, and gives them the
 * support objects (services), the application data, the current transaction and operator input.
 */
public interface IPosEngine
{
  /** Makes the applets of the context's pages (once per context) and starts them. */
  public void initializeApplets(AppletContext context) throws Exception;

  /** The support object (service) of the instance with that name. */
  public Object getSupportObject(String name) throws VException;

  /** The support objects of the instance that are of that class (or implement that interface). */
  public ISupport[] getSupportObjectByClass(Class cls);

  public IAppData getAppData();

  /** The transaction in progress; with create, a new one when there is none. */
  public ITransaction currentTransaction(boolean create);

  /** Asks the operator for input on the device named, with a prompt and an input mask. */
  public IInput getInput(String prompt, String device, String mask, boolean secret, String defaultValue) throws VException;
}
