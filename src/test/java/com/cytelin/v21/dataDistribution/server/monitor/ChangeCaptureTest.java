package com.cytelin.v21.dataDistribution.server.monitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import com.cytelin.v21.codegen.server.DPriceData;
import com.cytelin.v21.codegen.server.DProductData;
import com.cytelin.v21.codegen.server.DProductOrgUnitLinkData;
import com.cytelin.v21.codegen.server.DSupplierData;
import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.DDAppData;
import com.cytelin.v21.dataDistribution.server.common.DataDistributionStartupThread;
import com.cytelin.v21.dataDistribution.server.common.EndOfBatch;

import uk.co.calvanex.system.common.ChangeRequest;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Change capture as the DDS start joins it: change requests put on the change request queue
 * as PostChangesJMS puts them are read by ChangeRequestReader, routed by the MONITORS settings to
 * the ProductMonitor and PriceMonitor of monitors.phtm, which write a delta for each store linked to
 * the product and each store of the price band to the XML file store; the end of batch closes the delta set (DELTA_SET status 2) and commits the delta
 * files. A supplier change (SUPPLIER) with no org unit link makes no store delta. The changes are deletes
 * (action 1): a new or changed product or price is read from the till view of a store (mapping
 * data), not joined yet. Needs MariaDB with db/setup.sh loaded.
 */
public class ChangeCaptureTest
{
  private static final BigDecimal BAND = new BigDecimal(40001);
  private static final String[] SKUS = {"419001", "419002"};
  private static final String[] CODES = {"5000000419017", "5000000419024"};
  private static final String[] STORES = {"40011", "40012"};

  @Test
  public void pricesBecomeDeltasOfEachStoreOfTheirBand() throws Exception
  {
    // one start a JVM: a second one would add readers that share the queue with the first's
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
      removeRows(db);
      for (int i = 0; i < CODES.length; i++)
      {
        db.createStatement().executeUpdate("INSERT INTO SELLING_CODE (SELC_ID, PROD_ID, SELC_CODE) VALUES (" + (41901 + i) + ", " + (41901 + i) + ", '" + CODES[i] + "')");
      }
      // the reader keeps the open delta set (status 1) or opens a newer one
      int before = number(db, "SELECT COALESCE(MAX(DELS_ID), 0) FROM DELTA_SET WHERE DELS_STATUS <> 1");

      ChangeRequest prices = new ChangeRequest(null, null, "T41", null, 1, "PRICE", false);
      for (int i = 0; i < CODES.length; i++)
      {
        DPriceData price = new DPriceData();
        price.fromDate = new LocalTimestamp(java.sql.Timestamp.valueOf("2026-12-15 00:00:00"));
        price.priceBandId = BAND;
        price.priceCodeId = new BigDecimal(3);
        price.prodId = new BigDecimal(41901 + i);
        price.sellingCodeId = new BigDecimal(41901 + i);
        price.price = new BigDecimal("1.25");
        price.updateAction(1);
        prices.addChange(price);
      }
      ChangeRequest supplier = new ChangeRequest(null, null, "T41", null, 2, "SUPPLIER", false);
      DSupplierData supplierData = new DSupplierData();
      supplierData.code = "SUP41T";
      supplierData.updateAction(3);
      supplier.addChange(supplierData);
      EndOfBatch eob = new EndOfBatch();
      eob.setBatchId(new BigDecimal(-41));

      QueueSession session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
      QueueSender sender = session.createSender((Queue) ctx.lookup(ConfigManager.getString("changeRequest.messageQueue")));
      for (int i = 0; i < SKUS.length; i++)
      {
        ChangeRequest product = new ChangeRequest(null, null, "T41", null, 3 + i, "PRODUCT", false);
        DProductData productData = new DProductData();
        productData.id = new BigDecimal(41901 + i);
        productData.sku = SKUS[i];
        productData.updateAction(1);
        product.addChange(productData);
        for (String orgUnit : STORES)
        {
          DProductOrgUnitLinkData link = new DProductOrgUnitLinkData();
          link.prodId = productData.id;
          link.orguId = new BigDecimal(orgUnit);
          link.updateAction(1);
          product.addChange(link);
        }
        sender.send(message(session, product));
      }
      sender.send(message(session, prices));
      sender.send(message(session, supplier));
      sender.send(message(session, eob));

      int deltaSet = 0;
      for (int i = 0; i < 120 && deltaSet == 0; i++)
      {
        Thread.sleep(500);
        // closed (2), or already taken on by the distributor (3, 4)
        deltaSet = number(db, "SELECT COALESCE(MIN(DELS_ID), 0) FROM DELTA_SET WHERE DELS_STATUS >= 2 AND DELS_ID > " + before);
      }
      assertTrue("delta set closed", deltaSet > 0);
      File store = new File(ConfigManager.getString("xmlFileStore.location"));
      for (String orgUnit : STORES)
      {
        File file = new File(store, "delta." + deltaSet + ".O." + orgUnit + ".xml");
        assertTrue("delta file " + file, file.exists());
        String xml = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        for (int i = 0; i < SKUS.length; i++)
        {
          assertTrue(xml, xml.contains("<Sku class=\"uk.co.calvanex.beanstore.posbase.server.SkuData\" action=\"1\"><skuCode>" + SKUS[i] + "</skuCode>"));
          assertTrue(xml, xml.contains("<pluSkuCode>" + CODES[i] + "</pluSkuCode>"));
        }
        assertFalse("no supplier delta: " + xml, xml.contains("SUP41T"));
      }
      assertEquals("the band's company has no delta of its own", false, new File(store, "delta." + deltaSet + ".O.40010.xml").exists());
    }
    finally
    {
      connection.close();
      try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
      {
        removeRows(db);
      }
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
    message.setIntProperty("length", b.size());
    message.writeBytes(b.toByteArray());
    return message;
  }

  private static void removeRows(Connection db) throws Exception
  {
    db.createStatement().executeUpdate("DELETE FROM SELLING_CODE WHERE SELC_ID IN (41901, 41902)");
  }

  private static int number(Connection db, String sql) throws Exception
  {
    ResultSet rs = db.createStatement().executeQuery(sql);
    return rs.next() ? rs.getInt(1) : 0;
  }
}
