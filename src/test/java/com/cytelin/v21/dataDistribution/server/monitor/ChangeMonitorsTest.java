/*
 * Posts five change requests and an end of batch to the change request queue as one batch, using
 * serialized-object messages. It then waits for the delta set the batch closes. The test starts
 * the server only if it is not running, notes the newest existing delta set, and polls DELTA_SET
 * for the first set above it in status 2 or more. It then reads that set's XML for store 1 and for
 * org unit 900. Assertions match raw substrings, including the action each record carries.
 */
package com.cytelin.v21.dataDistribution.server.monitor;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Properties;

import javax.jms.BytesMessage;
import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSender;
import javax.jms.QueueSession;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.Test;

import com.cytelin.v21.codegen.server.DHotCardData;
import com.cytelin.v21.codegen.server.DPriceBandData;
import com.cytelin.v21.codegen.server.DPromotionData;
import com.cytelin.v21.codegen.server.DSellingCodeData;
import com.cytelin.v21.codegen.server.DSupplierData;
import com.cytelin.v21.codegen.server.DSupplierOrguLinkData;
import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.DDAppData;
import com.cytelin.v21.dataDistribution.server.common.DataDistributionStartupThread;
import com.cytelin.v21.dataDistribution.server.common.EndOfBatch;

import uk.co.calvanex.system.common.ChangeRequest;

/**
 * The change monitors joined beside ProductMonitor and PriceMonitor (monitors.phtm and the MONITORS
 * settings of dds-adapters-schema.sql): a new selling code of a product linked to store 0001, a new
 * supplier linked to it, a new price band of it and a change of the seed's promotion 2401 allocated
 * to it, posted as PostChangesJMS posts them, become Plu, Supplier, PriceBand and Promotion deltas in
 * the store's delta file of the closed delta set; a new hot card goes to the system client's file. Needs
 * MariaDB with db/setup.sh loaded.
 */
public class ChangeMonitorsTest
{
  @Test
  public void newRecordsBecomeDeltasOfTheStore() throws Exception
  {
    // Start-up is skipped when another test in the same JVM has already set CORE. Otherwise it
    // waits up to 60 seconds.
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
      // Baseline so that only a delta set created after this batch is read.
      int before = number(db, "SELECT COALESCE(MAX(DELS_ID), 0) FROM DELTA_SET WHERE DELS_STATUS <> 1");
      BigDecimal store = new BigDecimal(1);

      // the seed's product 2301 is linked to store 0001 (PROD_ORGU_LINK)
      ChangeRequest sellingCode = new ChangeRequest(null, null, "T73", null, 1, "SELLING_CODE", false);
      DSellingCodeData code = new DSellingCodeData();
      code.code = "5000000739014";
      code.prodId = new BigDecimal(2301);
      code.updateAction(1);
      sellingCode.addChange(code);

      // Requests carry sequence numbers 1 to 5 in send order.
      ChangeRequest supplier = new ChangeRequest(null, null, "T73", null, 2, "SUPPLIER", false);
      DSupplierData supplierData = new DSupplierData();
      // Given a negative id. The link below reuses it, and that link to store 1 is what the
      // assertions expect to carry the supplier into the store's file.
      supplierData.id = new BigDecimal(-73);
      supplierData.code = "SUP73T";
      supplierData.updateAction(1);
      supplier.addChange(supplierData);
      DSupplierOrguLinkData link = new DSupplierOrguLinkData();
      link.supplierId = supplierData.id;
      link.orguId = store;
      link.updateAction(1);
      supplier.addChange(link);

      ChangeRequest priceBand = new ChangeRequest(null, null, "T73", null, 3, "PRICE_BAND", false);
      DPriceBandData band = new DPriceBandData();
      band.code = "PB73T";
      // The price band's own org unit is store 1.
      band.orgUnit = store;
      band.updateAction(1);
      priceBand.addChange(band);

      ChangeRequest promotion = new ChangeRequest(null, null, "T73", null, 4, "PROMOTION", false);
      DPromotionData promotionData = new DPromotionData();
      promotionData.id = new BigDecimal(2401);
      // Sent as action 2 for the seed promotion 2401, yet expected as action 4 in the store's
      // file.
      promotionData.updateAction(2);
      promotion.addChange(promotionData);

      ChangeRequest hotCard = new ChangeRequest(null, null, "T73", null, 5, "HOT_CARD", false);
      DHotCardData card = new DHotCardData();
      card.cardNumber = "4929730000000037";
      card.updateAction(1);
      hotCard.addChange(card);

      EndOfBatch eob = new EndOfBatch();
      // Fixed negative batch id. The wait keys on the set id instead.
      eob.setBatchId(new BigDecimal(-73));
      QueueSession session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
      QueueSender sender = session.createSender((Queue) ctx.lookup(ConfigManager.getString("changeRequest.messageQueue")));
      // The end of batch comes last, so every change is queued before the batch closes.
      for (Serializable request : new Serializable[] {sellingCode, supplier, priceBand, promotion, hotCard, eob})
      {
        sender.send(message(session, request));
      }

      int deltaSet = 0;
      // At most 120 polls 500 ms apart, about 60 seconds. The loop stops at the first nonzero set
      // id.
      for (int i = 0; i < 120 && deltaSet == 0; i++)
      {
        Thread.sleep(500);
        deltaSet = number(db, "SELECT COALESCE(MIN(DELS_ID), 0) FROM DELTA_SET WHERE DELS_STATUS >= 2 AND DELS_ID > " + before);
      }
      assertTrue("delta set closed", deltaSet > 0);
      // The store's file, named from the set and org unit 1, e.g. delta.18.O.1.xml for set 18.
      File file = new File(ConfigManager.getString("xmlFileStore.location"), "delta." + deltaSet + ".O.1.xml");
      assertTrue("delta file " + file, file.exists());
      String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
      assertTrue(xml, xml.contains("action=\"1\"><itemNumber>5000000739014</itemNumber>"));
      assertTrue(xml, xml.contains("action=\"1\"><supplierCode>SUP73T</supplierCode>"));
      assertTrue(xml, xml.contains("action=\"1\"><priceBand>PB73T</priceBand>"));
      assertTrue(xml, xml.contains("action=\"4\"><promotionID>2401</promotionID>"));
      File systemClient = new File(ConfigManager.getString("xmlFileStore.location"), "delta." + deltaSet + ".O.900.xml");
      // A missing file gives an empty string, so the hot card check then fails with an empty
      // message.
      xml = systemClient.exists() ? new String(Files.readAllBytes(systemClient.toPath()), StandardCharsets.UTF_8) : "";
      assertTrue(xml, xml.contains("action=\"1\"><pan>4929730000000037</pan>"));
    }
    finally
    {
      connection.close();
    }
  }

  /** A change request as PostChangesJMS sends it: the serialized object, its length a property. */
  private static BytesMessage message(QueueSession session, Serializable request) throws Exception
  {
    ByteArrayOutputStream b = new ByteArrayOutputStream();
    ObjectOutputStream o = new ObjectOutputStream(b);
    o.writeObject(request);
    o.close();
    BytesMessage message = session.createBytesMessage();
    // The length property is set to the exact serialized byte count, taken after close has flushed
    // the stream.
    message.setIntProperty("length", b.size());
    message.writeBytes(b.toByteArray());
    return message;
  }

  private static int number(Connection db, String sql) throws Exception
  {
    ResultSet rs = db.createStatement().executeQuery(sql);
    // Returns the first column of the first row, or 0 when there is none.
    return rs.next() ? rs.getInt(1) : 0;
  }
}
