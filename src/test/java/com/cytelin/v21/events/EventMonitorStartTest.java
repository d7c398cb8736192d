/*
 * Starts EventMonitor or EventMonitorXML as a JVM of its own on this test's class path, with the
 * UDP port given as a system property. The test then sends to that port until awaitEvent finds the
 * EVENT row, checks its columns and destroys the process in finally. Each message carries
 * System.nanoTime, so rows left by other runs cannot match. awaitEvent deletes the row it looked
 * for, found or not, before the assertions run.
 */
package com.cytelin.v21.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.junit.Test;

import uk.co.calvanex.system.iface.IDebug;

/**
 * The event monitors as their mains start them, each in a process of its own listening on a UDP
 * port: a log alert of another process, and an XML event, each become an EVENT row.
 */
public class EventMonitorStartTest
{
  private static Process start(String mainClass, int port) throws Exception
  {
    // Output is discarded so a filled pipe no one reads cannot block the child. The -D comes
    // before the main class, so it becomes a system property of the child JVM.
    String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
    return new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"),
      "-Dbeanstore.management.errorNotificationSocket=" + port, mainClass).redirectErrorStream(true)
      .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
  }

  private static int freeUdpPort() throws Exception
  {
    // Port 0 lets the system pick a free port; the socket is closed so the monitor can bind it.
    DatagramSocket s = new DatagramSocket(0);
    int port = s.getLocalPort();
    s.close();
    return port;
  }

  /** Runs send until the EVENT row with the message is there; answers its columns, then deletes it. */
  private static Object[] awaitEvent(String message, Runnable send) throws Exception
  {
    Connection c = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    try
    {
      PreparedStatement ps = c.prepareStatement("SELECT EVT_SOURCE, EVT_TYPE, EVT_DEVICE_SEQUENCE, EVT_ERROR_CODE, EVT_EXTENDED_CODE,"
        + " EVT_DATETIME FROM EVENT WHERE EVT_MESSAGE = ?");
      ps.setString(1, message);
      // Up to 60 rounds 500 ms apart, about 30 s, within the 60 s test timeout. Sending each round
      // covers a monitor not yet listening and a lost datagram; null means no row came.
      for (int i = 0; i < 60; i++)
      {
        send.run();
        Thread.sleep(500);
        ResultSet rs = ps.executeQuery();
        if (rs.next())
        {
          return new Object[] { rs.getString(1), new Integer(rs.getInt(2)), new Integer(rs.getInt(3)), new Integer(rs.getInt(4)),
            new Integer(rs.getInt(5)), rs.getString(6) };
        }
      }
      return null;
    }
    finally
    {
      // The row is deleted in finally, so it goes whether it was found or not.
      PreparedStatement del = c.prepareStatement("DELETE FROM EVENT WHERE EVT_MESSAGE = ?");
      del.setString(1, message);
      del.executeUpdate();
      c.close();
    }
  }

  @Test(timeout = 60000)
  public void anAlertSentOverUdpLandsInEvent() throws Exception
  {
    int port = freeUdpPort();
    Process monitor = start("com.cytelin.v21.events.EventMonitor", port);
    final String text = " Till 7 lost its printer " + System.nanoTime();
    // Set in this JVM so the logAlert below sends its datagram to the monitor's port.
    System.setProperty("beanstore.management.errorNotificationHost", "localhost");
    System.setProperty("beanstore.management.errorNotificationSocket", String.valueOf(port));
    try
    {
      Object[] row = awaitEvent(text, new Runnable()
      {
        public void run()
        {
          // The number before # comes back as the error code 4321 checked below.
          IDebug.debug.getLogHandler("till").logAlert("4321#" + text);
        }
      });
      assertTrue("no EVENT row", row != null);
      assertEquals(InetAddress.getLocalHost().getHostName(), row[0]);
      assertEquals(new Integer(4321), row[3]);
      // Only the length of the date-time text, 14 characters, is checked.
      assertEquals(14, ((String) row[5]).length());
    }
    finally
    {
      System.clearProperty("beanstore.management.errorNotificationHost");
      System.clearProperty("beanstore.management.errorNotificationSocket");
      monitor.destroy();
    }
  }

  @Test(timeout = 60000)
  public void anXmlEventSentOverUdpLandsInEvent() throws Exception
  {
    final int port = freeUdpPort();
    Process monitor = start("com.cytelin.v21.events.EventMonitorXML", port);
    String text = "Scanner error " + System.nanoTime();
    // extErrorCode is x, not a number, and the row's extended code is expected as -1.
    String xml = "<?xml version=\"1.0\"?><event><attribute name=\"timestamp\">" + System.currentTimeMillis() + "</attribute>"
      + "<attribute name=\"source\">till-9</attribute><attribute name=\"type\">4004</attribute>"
      + "<attribute name=\"sequence\">5</attribute><attribute name=\"text\">" + text + "</attribute>"
      + "<attribute name=\"errorCode\">101</attribute><attribute name=\"extErrorCode\">x</attribute></event>";
    // The XML goes as a serialized Java String, not as raw text, so the datagram holds the
    // ObjectOutputStream form.
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    out.writeObject(xml);
    out.close();
    final byte[] datagram = bytes.toByteArray();
    try
    {
      Object[] row = awaitEvent(text, new Runnable()
      {
        public void run()
        {
          try
          {
            DatagramSocket s = new DatagramSocket();
            s.send(new DatagramPacket(datagram, datagram.length, InetAddress.getByName("localhost"), port));
            s.close();
          }
          catch (Exception e)
          {
            // Runnable.run cannot throw checked exceptions, so they are wrapped; this fails the
            // test after awaitEvent's finally has run.
            throw new RuntimeException(e);
          }
        }
      });
      assertTrue("no EVENT row", row != null);
      assertEquals("till-9", row[0]);
      assertEquals(new Integer(4004), row[1]);
      assertEquals(new Integer(5), row[2]);
      assertEquals(new Integer(101), row[3]);
      assertEquals(new Integer(-1), row[4]);
    }
    finally
    {
      monitor.destroy();
    }
  }
}
