package uk.co.calvanex.system.iface2;

import java.io.PrintWriter;

/**
 * Logging of an instance: named log handlers and the older numbered debug levels
 * (1 trace ... 4 error, 8 data).
 */
public interface IDebugManager
{
  public ILogHandler getLogHandler(String name);

  public void debug(int level, String source, String message);

  /** A writer onto the debug log, for stack traces. */
  public PrintWriter getDebugWriter();
}
