package com.cytelin.v21.dataDistribution.server.monitor;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Properties;

import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.Test;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.DDAppData;
import com.cytelin.v21.dataDistribution.server.common.DataDistributionStartupThread;

/**
 * STAR's change XML of a supplier save, as DDSend sends it to the change request queue of the DATADIST
 * settings (the transaction, then its end of batch), is read by ChangeRequestReader into records
 * (TableNameMapping.properties, the columns of beanstore-columns.properties) as change request type
 * VSSTAR, which the MONITORS settings route to the joined monitors: SupplierMonitor puts the new
 * supplier of store 0001 in the store's delta file of the closed delta set, PriceMonitor a price row
 * whose dates STAR writes as JDBC timestamps. Needs MariaDB with db/setup.sh loaded.
 */
public class XmlChangeRequestTest
{
  @Test
  public void starChangeTransactionBecomesADelta() throws Exception
  {
    String xml = send("<table name='SUPPLIER' action='1'>\n"
        + "    <SUPP_ID>-74</SUPP_ID>\n    <SUPP_CODE>SUP74X</SUPP_CODE>\n    <SUPP_NAME>XML supplier</SUPP_NAME>\n  </table>\n"
        + "  <table name='SUPP_ORGU_LINK' action='1'>\n    <SUPP_ID>-74</SUPP_ID>\n    <ORGU_ID>1</ORGU_ID>\n  </table>\n", "1");
    assertTrue(xml, xml.contains("action=\"1\"><supplierCode>SUP74X</supplierCode>"));
  }

  /** Sends the rows as one STAR change transaction and its end of batch; the delta file of the org unit in the closed set. */
  static String send(String rows, String orgUnit) throws Exception
  {
    if (DDAppData.get("CORE") == null)
    {
      DataDistributionStartupThread startup = new DataDistributionStartupThread();
      startup.start();
      startup.join(60000);
    }
    assertNull("start-up error", DDAppData.get("error"));
    Properties props = new Properties();
    props.put(Context.INITIAL_CONTEXT_FACTORY, ConfigManager.getString("java.naming.factory.initial"));
    props.put(Context.PROVIDER_URL, ConfigManager.getString("java.naming.provider.url"));
    Context ctx = new InitialContext(props);
    QueueConnection connection = ((QueueConnectionFactory) ctx.lookup(ConfigManager.getString("changeRequest.factory"))).createQueueConnection();
    try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
    {
      int before = number(db, "SELECT COALESCE(MAX(DELS_ID), 0) FROM DELTA_SET WHERE DELS_STATUS <> 1");
      QueueSession session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
      QueueSender sender = session.createSender((Queue) ctx.lookup(ConfigManager.getString("changeRequest.messageQueue")));
      sender.send(session.createTextMessage("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n"
          + "<transaction application='STAR' endofbatch='false'>\n  " + rows + "</transaction>\n"));
      sender.send(session.createTextMessage("<?xml version=\"1.0\"?>\n<transaction application='STAR' endofbatch='true' batchref='2026121500000074'/>"));

      int deltaSet = 0;
      for (int i = 0; i < 120 && deltaSet == 0; i++)
      {
        Thread.sleep(500);
        deltaSet = number(db, "SELECT COALESCE(MIN(DELS_ID), 0) FROM DELTA_SET WHERE DELS_STATUS >= 2 AND DELS_ID > " + before);
      }
      assertTrue("delta set closed", deltaSet > 0);
      File file = new File(ConfigManager.getString("xmlFileStore.location"), "delta." + deltaSet + ".O." + orgUnit + ".xml");
      return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : file + " missing";
    }
    finally
    {
      connection.close();
    }
  }

  /** A STAR price row carries its dates as JDBC timestamps: PriceMonitor sends seed tea 480008's price to store 0001. */
  @Test
  public void starPriceRowWithItsDatesBecomesADelta() throws Exception
  {
    String xml = send("<table name='PRICE' action='2'>\n    <PRCE_ID>4808</PRCE_ID>\n    <PROD_ID>4808</PROD_ID>\n"
        + "    <PRIB_ID>2301</PRIB_ID>\n    <PRCC_ID>3</PRCC_ID>\n    <PRCE_PRICE>1.80</PRCE_PRICE>\n"
        + "    <PRCE_FROM_DATE>2000-01-01 00:00:00.0</PRCE_FROM_DATE>\n    <PRCE_TO_DATE>9999-12-31 23:59:59.0</PRCE_TO_DATE>\n"
        + "    <PUOS_ID>4808</PUOS_ID>\n  </table>\n", "1");
    assertTrue(xml, xml.contains("<pluSkuCode>480008</pluSkuCode><effDateTime>2000010100000000+0000</effDateTime>"));
  }

  private static int number(Connection db, String sql) throws Exception
  {
    ResultSet rs = db.createStatement().executeQuery(sql);
    return rs.next() ? rs.getInt(1) : 0;
  }
}
