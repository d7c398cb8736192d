/*
 * Writes named log messages through log4j and sends alerts over the network as well. Each level
 * method forwards to the log4j logger. logAlert also logs at FATAL, then, when a notification host
 * is configured, serializes a LoggingEventContext and sends it in one UDP datagram. The context
 * carries a sequence number shared by every handler and the error code parsed from the front of
 * the message.
 */
package uk.co.calvanex.system.engine2;

import java.io.ByteArrayOutputStream;
import java.io.ObjectOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggingEvent;

import uk.co.calvanex.system.engine.server.NetworkConfig;
import uk.co.calvanex.system.iface2.ILogHandler;
import uk.co.calvanex.system.logging.LoggingEventContext;

/**
 * A named log over log4j. trace, perf and values log at DEBUG, info at INFO, warn at WARN, error
 * at ERROR, alert and fatal at FATAL. An alert is also sent (as a LoggingEventContext in a
 * datagram) to the event monitor at beanstore.management.errorNotificationHost, port
 * beanstore.management.errorNotificationSocket, when that host is set. An alert message may start
 * with its error code: "7001# text", "2002 # text" or "7001: text".
 */
public class LogHandler implements ILogHandler
{
  /**
   * Shared by all handlers in the JVM, so alerts from different logs get distinct, rising numbers;
   * read and changed only under the class lock.
   */
  private static int sequence = 0;

  private final Logger logger;

  public LogHandler(String name)
  {
    logger = Logger.getLogger(name);
  }

  public boolean isLogTraceEnabled() { return logger.isDebugEnabled(); }
  public boolean isLogInfoEnabled() { return logger.isInfoEnabled(); }
  public boolean isLogPerfEnabled() { return logger.isDebugEnabled(); }
  public boolean isLogValuesEnabled() { return logger.isDebugEnabled(); }

  public void logTrace(Object message) { logger.debug(message); }
  public void logTrace(Object message, Throwable t) { logger.debug(message, t); }
  public void logInfo(Object message) { logger.info(message); }
  public void logInfo(Object message, Throwable t) { logger.info(message, t); }
  public void logWarn(Object message) { logger.warn(message); }
  public void logWarn(Object message, Throwable t) { logger.warn(message, t); }
  public void logError(Object message) { logger.error(message); }
  public void logError(Throwable t) { logger.error(String.valueOf(t), t); }
  public void logError(Object message, Throwable t) { logger.error(message, t); }
  public void logFatal(Object message, Throwable t) { logger.fatal(message, t); }
  public void logPerf(Object message) { logger.debug(message); }
  public void logValues(Object message) { logger.debug(message); }

  public void logAlert(Object message)
  {
    logAlert(message, null);
  }

  public void logAlert(Object message, Throwable t)
  {
    logger.fatal(message, t);
    // Read on every alert, so a change to the host setting takes effect on the next alert; an
    // empty host counts as unset.
    String host = NetworkConfig.getString("beanstore.management.errorNotificationHost", null);
    if (host != null && host.length() > 0)
    {
      // The port defaults to 5259 when beanstore.management.errorNotificationSocket is not set.
      notify(host, NetworkConfig.getInteger("beanstore.management.errorNotificationSocket", 5259), String.valueOf(message), t);
    }
  }

  /** The error code an alert message starts with ("7001# ..." or "7001: ..."), else 0. */
  static int errorCode(String message)
  {
    if (message == null)
    {
      return 0;
    }
    int i = 0;
    // Example: "2002 # text" has digits up to i=4, spaces take j to 5, and '#' there gives 2002;
    // "text" has i=0 and "123" has j at the end, so both give 0.
    while (i < message.length() && Character.isDigit(message.charAt(i)))
    {
      i++;
    }
    int j = i;
    while (j < message.length() && message.charAt(j) == ' ')
    {
      j++;
    }
    if (i == 0 || j >= message.length() || (message.charAt(j) != '#' && message.charAt(j) != ':'))
    {
      return 0;
    }
    // At most nine digits are parsed so the value always fits an int: "12345678901: x" gives
    // 123456789.
    return Integer.parseInt(message.substring(0, Math.min(i, 9)));
  }

  private void notify(String host, int port, String message, Throwable t)
  {
    try
    {
      int seq;
      // The lock is on the class because sequence is static and shared by every instance.
      synchronized (LogHandler.class)
      {
        seq = ++sequence;
      }
      LoggingEvent event = new LoggingEvent(logger.getName(), logger, Level.FATAL, message, t);
      LoggingEventContext context = new LoggingEventContext(event, InetAddress.getLocalHost().getHostName(),
        LoggingEventContext.ALERT, seq, errorCode(message));
      ByteArrayOutputStream bytes = new ByteArrayOutputStream();
      ObjectOutputStream out = new ObjectOutputStream(bytes);
      out.writeObject(context);
      // Closing the object stream flushes it, so toByteArray next holds the complete serialized
      // context.
      out.close();
      byte[] data = bytes.toByteArray();
      DatagramSocket socket = new DatagramSocket();
      try
      {
        socket.send(new DatagramPacket(data, data.length, InetAddress.getByName(host), port));
      }
      finally
      {
        socket.close();
      }
    }
    catch (Exception ex)
    {
      // A failed send is only logged as a warning; the alert itself was already written at FATAL.
      logger.warn("Alert not sent to " + host + ":" + port + ": " + ex);
    }
  }
}
