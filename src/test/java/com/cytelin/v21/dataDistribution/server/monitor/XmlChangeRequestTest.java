package com.cytelin.v21.dataDistribution.server.monitor;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Properties;

import javax.jms.BytesMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.Test;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.DDAppData;
import com.cytelin.v21.dataDistribution.server.common.DataDistributionStartupThread;
import com.cytelin.v21.dataDistribution.server.common.EndOfProcessing;

/**
 * A STAR change request posted as XML on PostChangesXML's queue (changeRequest.xmlMessageQueue) is read
 * by ChangeRequestReader at the end of processing (the EndOfProcessing ChangeProcessorThread posts on
 * both queues): its table rows become records through TableNameMapping.properties and the column names
 * of beanstore-columns.properties; no monitor watches STAR's requests, so the request is kept in the
 * failed change request directory. Needs MariaDB with db/setup.sh loaded.
 */
public class XmlChangeRequestTest
{
  @Test
  public void xmlChangeRequestIsReadIntoRecords() throws Exception
  {
    if (DDAppData.get("CORE") == null)
    {
      DataDistributionStartupThread startup = new DataDistributionStartupThread();
      startup.start();
      startup.join(60000);
    }
    assertNull("start-up error", DDAppData.get("error"));
    File saved = new File(ConfigManager.getString("changeRequest.failedDir"), "VSSTAR-null-null-null.xml");
    saved.delete();
    Properties props = new Properties();
    props.put(Context.INITIAL_CONTEXT_FACTORY, ConfigManager.getString("java.naming.factory.initial"));
    props.put(Context.PROVIDER_URL, ConfigManager.getString("java.naming.provider.url"));
    Context ctx = new InitialContext(props);
    QueueConnection connection = ((QueueConnectionFactory) ctx.lookup(ConfigManager.getString("changeRequest.factory"))).createQueueConnection();
    try
    {
      QueueSession session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
      Queue xmlQueue = (Queue) ctx.lookup(ConfigManager.getString("changeRequest.xmlMessageQueue"));
      session.createSender(xmlQueue).send(session.createTextMessage("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
          + "<transaction application='STAR' endofbatch='false'>\n  <table name='PRODUCT' action='2'>\n"
          + "    <PROD_ID>41971</PROD_ID>\n    <PROD_SKU>419071</PROD_SKU>\n    <PROD_NAME>XML rye bloomer</PROD_NAME>\n  </table>\n</transaction>\n"));
      session.createSender(xmlQueue).send(endOfProcessing(session));
      session.createSender((Queue) ctx.lookup(ConfigManager.getString("changeRequest.messageQueue"))).send(endOfProcessing(session));
      for (int i = 0; i < 120 && !saved.exists(); i++)
      {
        Thread.sleep(500);
      }
      Thread.sleep(500);
      String xml = new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8);
      assertTrue(xml, xml.contains("No Monitor mapping defined for VSSTAR") && xml.contains("<DProduct class=\"com.cytelin.v21.codegen.server.DProductData\"")
          && xml.contains("<id>41971</id>") && xml.contains("<sku>419071</sku>") && xml.contains("<name>XML rye bloomer</name>"));
    }
    finally
    {
      connection.close();
      saved.delete();
    }
  }

  /** An EndOfProcessing as PostChangesJMS posts it. */
  private static BytesMessage endOfProcessing(QueueSession session) throws Exception
  {
    ByteArrayOutputStream bytes = new ByteArrayOutputStream();
    ObjectOutputStream out = new ObjectOutputStream(bytes);
    out.writeObject(new EndOfProcessing());
    out.close();
    BytesMessage message = session.createBytesMessage();
    message.setIntProperty("length", bytes.size());
    message.writeBytes(bytes.toByteArray());
    return message;
  }
}
