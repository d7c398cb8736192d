package uk.co.calvanex.system.engine2;

import java.io.PrintWriter;
import java.io.Writer;

import org.apache.log4j.Logger;

import uk.co.calvanex.system.iface2.IDebugManager;
import uk.co.calvanex.system.iface2.ILogHandler;

/**
 * Logging through log4j: a log handler per name, and the numbered debug levels
 * 1 trace, 2 info, 3 warn, 4 error, 5 alert, others trace.
 */
public class DebugManager implements IDebugManager
{
  public static final String KEY = "DebugManager";

  private static DebugManager theDefault;

  private final PrintWriter debugWriter;

  protected DebugManager()
  {
    debugWriter = new PrintWriter(new LogWriter(Logger.getLogger("uk.co.calvanex.system.debug")), true);
  }

  /** The debug manager of the process. */
  public static synchronized DebugManager getDefault()
  {
    if (theDefault == null)
    {
      theDefault = new DebugManager();
    }
    return theDefault;
  }

  /** Every instance logs through the process's debug manager. */
  public static DebugManager find(Instance instance)
  {
    return getDefault();
  }

  public ILogHandler getLogHandler(String name)
  {
    return new LogHandler(name);
  }

  public void debug(int level, String source, String message)
  {
    LogHandler log = new LogHandler(source == null ? "debug" : source);
    switch (level)
    {
      case 2: log.logInfo(message); break;
      case 3: log.logWarn(message); break;
      case 4: log.logError(message); break;
      case 5: log.logAlert(message); break;
      default: log.logTrace(message); break;
    }
  }

  public PrintWriter getDebugWriter()
  {
    return debugWriter;
  }

  /** Sends each line written to it to a log4j logger at error level. */
  static class LogWriter extends Writer
  {
    private final Logger logger;
    private final StringBuffer line = new StringBuffer();

    LogWriter(Logger logger)
    {
      this.logger = logger;
    }

    public synchronized void write(char[] cbuf, int off, int len)
    {
      for (int i = off; i < off + len; i++)
      {
        char c = cbuf[i];
        if (c == '\n')
        {
          flushLine();
        }
        else if (c != '\r')
        {
          line.append(c);
        }
      }
    }

    private void flushLine()
    {
      if (line.length() > 0)
      {
        logger.error(line.toString());
        line.setLength(0);
      }
    }

    public synchronized void flush()
    {
      flushLine();
    }

    public void close()
    {
      flush();
    }
  }
}
