package uk.co.calvanex.system.util;

import java.util.Vector;

import uk.co.calvanex.system.error.DeviceException;

/**
 * Where the devices tell the POS engine that input is waiting: tellListener wakes whoever waits
 * (waitForInput); a device error is queued for the engine to report.
 */
public class InputQueue
{
  private static final Object lock = new Object();
  private static final Vector errors = new Vector();
  private static long signals = 0;

  public static void tellListener()
  {
    synchronized (lock)
    {
      signals++;
      lock.notifyAll();
    }
  }

  /** Waits at most timeout ms for a device to tell that input is waiting. */
  public static boolean waitForInput(long timeout) throws InterruptedException
  {
    synchronized (lock)
    {
      long seen = signals;
      if (seen == signals)
      {
        lock.wait(timeout);
      }
      return signals != seen;
    }
  }

  /** Queues the device's error; with tell, the listener is told too. */
  public static void queueError(DeviceException error, boolean tell)
  {
    errors.addElement(error);
    if (tell)
    {
      tellListener();
    }
  }

  /** The oldest error waiting, or null. */
  public static DeviceException nextError()
  {
    synchronized (errors)
    {
      return errors.isEmpty() ? null : (DeviceException) errors.remove(0);
    }
  }
}
