/*
 * Receives the datagram an alert sends on a local UDP socket, deserializes it and hands it to
 * EventMonitor.processMessage. The monitor is given a proxy ISysMonitorDbMgr that keeps the
 * arguments of each createEventLine call. The one line created must hold the host name, the text
 * after # and the code before it.
 */
package com.cytelin.v21.events;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayInputStream;
import java.io.ObjectInputStream;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

import com.cytelin.v21.common.ISysMonitorDbMgr;

import uk.co.calvanex.system.iface.IDebug;

/**
 * An alert logged on a machine reaches the event monitor as a datagram and becomes an event line
 * with the machine, the sequence and the alert's error code.
 */
public class EventMonitorTest
{
  @Test
  public void anAlertBecomesAnEventLineWithItsErrorCode() throws Exception
  {
    DatagramSocket socket = new DatagramSocket(0);
    // A 5 s timeout makes receive fail instead of waiting forever if no datagram comes.
    socket.setSoTimeout(5000);
    System.setProperty("beanstore.management.errorNotificationHost", "localhost");
    System.setProperty("beanstore.management.errorNotificationSocket", String.valueOf(socket.getLocalPort()));
    try
    {
      IDebug.debug.getLogHandler("till").logAlert("4321# Till 7 lost its printer");
      // A datagram longer than 5000 bytes would be cut to fit.
      byte[] buf = new byte[5000];
      DatagramPacket packet = new DatagramPacket(buf, buf.length);
      socket.receive(packet);
      // Only the packet's length is read, not the whole buffer.
      Object event = new ObjectInputStream(new ByteArrayInputStream(buf, 0, packet.getLength())).readObject();

      final List lines = new ArrayList();
      ISysMonitorDbMgr db = (ISysMonitorDbMgr) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class[] { ISysMonitorDbMgr.class }, new InvocationHandler()
        {
          public Object invoke(Object proxy, Method method, Object[] args)
          {
            if (method.getName().equals("createEventLine"))
            {
              lines.add(args);
            }
            // Returning null is fine for void methods; one with a primitive return would throw
            // NullPointerException.
            return null;
          }
        });
      EventMonitor monitor = new EventMonitor();
      monitor.setDatabaseMgr(db);
      monitor.processMessage(event);

      assertEquals(1, lines.size());
      Object[] line = (Object[]) lines.get(0);
      assertEquals(java.net.InetAddress.getLocalHost().getHostName(), line[1]);
      assertEquals(" Till 7 lost its printer", line[4]);
      assertEquals(new Integer(4321), line[5]);
    }
    finally
    {
      // The properties are cleared and the socket closed, so later tests do not send alerts to a
      // closed port.
      System.clearProperty("beanstore.management.errorNotificationHost");
      System.clearProperty("beanstore.management.errorNotificationSocket");
      socket.close();
    }
  }
}
