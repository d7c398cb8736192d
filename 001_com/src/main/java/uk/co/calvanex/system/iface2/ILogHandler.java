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

  public void logTrace(String message);
  public void logTrace(String message, Throwable t);
  public void logInfo(String message);
  public void logInfo(String message, Throwable t);
  public void logWarn(String message);
  public void logWarn(String message, Throwable t);
  public void logError(String message);
  public void logError(Throwable t);
  public void logError(String message, Throwable t);
  public void logAlert(String message);
  public void logAlert(String message, Throwable t);
  public void logFatal(String message, Throwable t);
  public void logPerf(String message);
  public void logValues(String message);
}
