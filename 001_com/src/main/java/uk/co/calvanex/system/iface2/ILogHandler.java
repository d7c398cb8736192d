package uk.co.calvanex.system.iface2;

/**
 * A named log. Trace, perf and values are the detail levels; alert is an operator alert (also sent
 * to the error notification socket when one is configured).
 */
public interface ILogHandler
{
  public boolean isLogTraceEnabled();
  public boolean isLogInfoEnabled();
  public boolean isLogPerfEnabled();
  public boolean isLogValuesEnabled();

  public void logTrace(Object message);
  public void logTrace(Object message, Throwable t);
  public void logInfo(Object message);
  public void logInfo(Object message, Throwable t);
  public void logWarn(Object message);
  public void logWarn(Object message, Throwable t);
  public void logError(Object message);
  public void logError(Throwable t);
  public void logError(Object message, Throwable t);
  public void logAlert(Object message);
  public void logAlert(Object message, Throwable t);
  public void logFatal(Object message, Throwable t);
  public void logPerf(Object message);
  public void logValues(Object message);
}
