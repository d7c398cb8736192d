package uk.co.calvanex.util;

/**
 * A thread that logs what ends it: a Throwable thrown out of runEx is written to the error stream
 * with the thread's name before the thread dies.
 */
public class DebugThread extends Thread
{
  public DebugThread(Runnable target, String name)
  {
    super(target, name);
  }

  public DebugThread(String name)
  {
    super(name);
  }

  public void run()
  {
    try
    {
      runEx();
    }
    catch (ThreadDeath td)
    {
      throw td;
    }
    catch (Throwable t)
    {
      System.err.println("Thread " + getName() + " ended by " + t);
      t.printStackTrace();
    }
  }

  /** The work of the thread: a subclass's body, else the target's run. */
  public void runEx()
  {
    super.run();
  }
}
