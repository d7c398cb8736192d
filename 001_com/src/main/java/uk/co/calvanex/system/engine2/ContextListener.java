/*
 * Keeps process-wide shutdown listeners in a static list. When the servlet container destroys the
 * context, it calls them in reverse order of registration, passing the context's name. The list is
 * emptied before the calls, so each listener hears one shutdown and must register again for a
 * later one. A RuntimeException from one listener is logged and the rest are still called.
 */
package uk.co.calvanex.system.engine2;

import java.util.Vector;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

import uk.co.calvanex.system.iface.IContainerShutdownListener;

/**
 * The web application's listener: when the container stops the application, every registered
 * shutdown listener is told (last registered first).
 */
public class ContextListener implements ServletContextListener
{
  private static final Vector listeners = new Vector();

  /**
   * Adding a listener already present (by equals) leaves a single entry.
   */
  public static void addShutdownListener(IContainerShutdownListener listener)
  {
    synchronized (listeners)
    {
      if (!listeners.contains(listener))
      {
        listeners.addElement(listener);
      }
    }
  }

  public static void removeShutdownListener(IContainerShutdownListener listener)
  {
    listeners.removeElement(listener);
  }

  public void contextInitialized(ServletContextEvent event)
  {
  }

  public void contextDestroyed(ServletContextEvent event)
  {
    shutdown(event.getServletContext().getServletContextName());
  }

  /** Tells every shutdown listener, and forgets them. */
  public static void shutdown(String name)
  {
    Object[] all;
    synchronized (listeners)
    {
      // The list is copied and cleared under the lock and the listeners are called outside it, so
      // one that adds or removes listeners during shutdown cannot disturb the loop.
      all = listeners.toArray();
      listeners.removeAllElements();
    }
    for (int i = all.length - 1; i >= 0; i--)
    {
      try
      {
        ((IContainerShutdownListener) all[i]).shutdown(name);
      }
      catch (RuntimeException re)
      {
        DebugManager.getDefault().getLogHandler(ContextListener.class.getName()).logError("Shutdown of " + all[i] + " failed", re);
      }
    }
  }
}
