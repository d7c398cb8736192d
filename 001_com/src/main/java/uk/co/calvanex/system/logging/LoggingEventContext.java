package uk.co.calvanex.system.logging;

import java.io.Serializable;

import org.apache.log4j.spi.LoggingEvent;

/**
 * A log event sent to the event monitor: the log4j event with the host it came from, the kind of
 * event, its sequence number on that host and its error code.
 */
public class LoggingEventContext implements Serializable
{
  private static final long serialVersionUID = 1L;

  /** Event types */
  public static final int ALERT = 1;
  public static final int ERROR = 2;

  private final LoggingEvent loggingEvent;
  private final String hostName;
  private final int eventType;
  private final int sequence;
  private final int errorCode;

  public LoggingEventContext(LoggingEvent loggingEvent, String hostName, int eventType, int sequence, int errorCode)
  {
    this.loggingEvent = loggingEvent;
    this.hostName = hostName;
    this.eventType = eventType;
    this.sequence = sequence;
    this.errorCode = errorCode;
  }

  public LoggingEvent getLoggingEvent() { return loggingEvent; }
  public String getHostName() { return hostName; }
  public int getEventType() { return eventType; }
  public int getSequence() { return sequence; }
  public int getErrorCode() { return errorCode; }
}
