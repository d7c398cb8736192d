package uk.co.calvanex.system.util;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Map;

import uk.co.calvanex.system.engine.server.NetworkConfig;
import uk.co.calvanex.system.engine2.DebugManager;
import uk.co.calvanex.system.iface2.ILogHandler;

/**
 * Timing of named modes (pieces of work), for performance reports. It is on when the setting
 * beanstore.stopwatch is true; off, every call does nothing. For each mode it counts the runs,
 * the items handled and the total time; the main clock runs from mainStart and splits at
 * milestones. The report is logged (at info) by generateReportIfNeeded at most once a minute.
 */
public class ModeStopwatch
{
  private static ModeStopwatch theInstance;

  private final boolean turnedOn;
  private final ILogHandler log = DebugManager.getDefault().getLogHandler(ModeStopwatch.class.getName());
  private final Hashtable modes = new Hashtable();
  private final ThreadLocal starts = new ThreadLocal();
  private long mainStart = System.currentTimeMillis();
  private long lastMilestone = mainStart;
  private long lastReport = 0;

  private ModeStopwatch(boolean turnedOn)
  {
    this.turnedOn = turnedOn;
  }

  public static synchronized ModeStopwatch getInstance()
  {
    if (theInstance == null)
    {
      theInstance = new ModeStopwatch(NetworkConfig.getBoolean("beanstore.stopwatch", false));
    }
    return theInstance;
  }

  public boolean isTurnedOn()
  {
    return turnedOn;
  }

  private Hashtable threadStarts()
  {
    Hashtable h = (Hashtable) starts.get();
    if (h == null)
    {
      h = new Hashtable();
      starts.set(h);
    }
    return h;
  }

  public void modeStart(String mode)
  {
    if (turnedOn)
    {
      threadStarts().put(mode, new Long(System.currentTimeMillis()));
    }
  }

  public void modeStop(String mode)
  {
    modeStop(mode, 1);
  }

  /** Ends a run of the mode that handled the number of items. */
  public void modeStop(String mode, int items)
  {
    if (!turnedOn)
    {
      return;
    }
    Long start = (Long) threadStarts().remove(mode);
    if (start == null)
    {
      return;
    }
    long elapsed = System.currentTimeMillis() - start.longValue();
    synchronized (modes)
    {
      long[] totals = (long[]) modes.get(mode);
      if (totals == null)
      {
        totals = new long[3];
        modes.put(mode, totals);
      }
      totals[0]++;
      totals[1] += items;
      totals[2] += elapsed;
    }
  }

  public synchronized void mainStart()
  {
    mainStart = System.currentTimeMillis();
    lastMilestone = mainStart;
  }

  /** Starts the main clock unless it runs (or restart is asked). */
  public synchronized void mainEnsureStart(String name, boolean restart)
  {
    if (restart)
    {
      mainRestart(name);
    }
  }

  public synchronized void mainRestart(String name)
  {
    mainStart();
    if (turnedOn)
    {
      log.logInfo("Stopwatch " + name + " restarted");
    }
  }

  public synchronized void mainSplit(String name)
  {
    if (turnedOn)
    {
      log.logInfo("Stopwatch " + name + ": " + (System.currentTimeMillis() - mainStart) + "ms");
    }
  }

  public synchronized void mainStop(String name)
  {
    mainSplit(name);
  }

  public synchronized void resetMilestone(String name)
  {
    lastMilestone = System.currentTimeMillis();
  }

  public synchronized void writeFirstMilestone(String name)
  {
    resetMilestone(name);
    if (turnedOn)
    {
      log.logInfo("Milestone " + name + ": start");
    }
  }

  public synchronized void writeMilestone(String name)
  {
    long now = System.currentTimeMillis();
    if (turnedOn)
    {
      log.logInfo("Milestone " + name + ": " + (now - lastMilestone) + "ms");
    }
    lastMilestone = now;
  }

  public void generateReportIfNeeded(String name)
  {
    if (!turnedOn)
    {
      return;
    }
    long now = System.currentTimeMillis();
    synchronized (this)
    {
      if (now - lastReport < 60000)
      {
        return;
      }
      lastReport = now;
    }
    StringBuffer sb = new StringBuffer("Stopwatch report " + name + ":");
    synchronized (modes)
    {
      for (Iterator it = modes.entrySet().iterator(); it.hasNext();)
      {
        Map.Entry e = (Map.Entry) it.next();
        long[] t = (long[]) e.getValue();
        sb.append("\n  ").append(e.getKey()).append(": runs=").append(t[0]).append(" items=").append(t[1])
          .append(" ms=").append(t[2]);
      }
    }
    log.logInfo(sb.toString());
  }
}
