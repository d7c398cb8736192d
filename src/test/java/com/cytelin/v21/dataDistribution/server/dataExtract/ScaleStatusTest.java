package com.cytelin.v21.dataDistribution.server.dataExtract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.MulticastSocket;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.util.Properties;

import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.xml.soap.SOAPMessage;

import org.junit.Assume;
import org.junit.Test;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.DDAppData;
import com.cytelin.v21.dataDistribution.server.common.DataDistributionStartupThread;

/**
 * The scale status request at the DDS of the scales' store (S401): the status request that
 * ScaleStatus publishes reaches MX100DataIO (mx100.phtm) on its queue, the download command (stand-in
 * of stubs/mx100) reports each scale of network.ctl, and one status datagram a scale goes to the
 * device status group, naming the store, the scale's DEVICE row and whether it is on line. The
 * store's settings are those of the system client, copied for the test and removed again. Needs
 * MariaDB with db/setup.sh loaded; skipped when a DDS was started in this JVM before.
 */
public class ScaleStatusTest
{
  private static final String SETTINGS = "INSERT IGNORE INTO APP_SUBSYS_PARMVAL (ASPV_ID, ASSP_ID, ORGU_ID, ASPV_VALUE)"
      + " SELECT ASPV_ID + 940000, ASSP_ID, 40011, ASPV_VALUE FROM APP_SUBSYS_PARMVAL WHERE ORGU_ID = 900 AND ASPV_ID < 940000";

  @Test
  public void theStatusOfTheStoresScalesIsBroadcast() throws Exception
  {
    Assume.assumeTrue("a DDS runs in this JVM already", DDAppData.get("CORE") == null);
    new File("target/dds/mx100").mkdirs();
    try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
        MulticastSocket group = new MulticastSocket(5258))
    {
      db.createStatement().executeUpdate(SETTINGS);
      InetAddress address = InetAddress.getByName("228.15.15.15");
      group.joinGroup(address);
      group.setSoTimeout(30000);
      String before = System.getProperty("organisationalUnitId");
      System.setProperty("organisationalUnitId", "40011");
      try
      {
        DataDistributionStartupThread startup = new DataDistributionStartupThread();
        startup.start();
        startup.join(60000);
        assertNull("start-up error", DDAppData.get("error"));

        // the status request as ScaleStatus publishes it
        ScaleStatus request = new ScaleStatus();
        SOAPMessage message = request.createEbXML();
        request.setEbAction(message.getSOAPPart().getEnvelope().getHeader(), "Status");
        ByteArrayOutputStream status = new ByteArrayOutputStream();
        message.writeTo(status);
        Properties props = new Properties();
        props.put(Context.INITIAL_CONTEXT_FACTORY, ConfigManager.getString("java.naming.factory.initial"));
        props.put(Context.PROVIDER_URL, ConfigManager.getString("java.naming.provider.url"));
        Context ctx = new InitialContext(props);
        QueueConnection connection = ((QueueConnectionFactory) ctx.lookup(ConfigManager.getString("dataExport.factory"))).createQueueConnection();
        try
        {
          QueueSession session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
          session.createSender((Queue) ctx.lookup("dynamicQueues/dds.extract")).send(session.createTextMessage(status.toString("UTF-8")));
        }
        finally
        {
          connection.close();
        }

        DatagramPacket packet = new DatagramPacket(new byte[512], 512);
        group.receive(packet);
        assertEquals("store=S401,id=43001,till=Scale 1,cache=0,schema=0,online=1,operator= ,lastTrans=0,notSent=0;",
            new String(packet.getData(), 0, packet.getLength(), StandardCharsets.UTF_8));
      }
      finally
      {
        if (before == null)
        {
          System.clearProperty("organisationalUnitId");
        }
        else
        {
          System.setProperty("organisationalUnitId", before);
        }
        db.createStatement().executeUpdate("DELETE FROM APP_SUBSYS_PARMVAL WHERE ORGU_ID = 40011 AND ASPV_ID > 940000");
        group.leaveGroup(address);
      }
    }
  }
}
