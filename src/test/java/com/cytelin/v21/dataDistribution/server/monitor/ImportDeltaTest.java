package com.cytelin.v21.dataDistribution.server.monitor;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.util.Properties;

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

/**
 * The import's new product and its prices become deltas of each store that sells them:
 * an XML1 file on the input queue (a product of C40 linked to the stores S401 and S402, its
 * selling code, a price and a later price of band C40STD) lands in the corporate tables; its change
 * requests reach ProductMonitor, PriceMonitor and CDBPriceMonitor (the price rows of a company's band to
 * its stores), the first two read the stores' till view (TILL_SKU,
 * TILL_PLU, TILL_PRICE) and write full images (action 4) into the delta file of each store; the
 * company has none. The first price sent again as CRUD U with a new amount makes the next delta set,
 * whose store files hold the changed price. Needs MariaDB with db/setup.sh loaded.
 */
public class ImportDeltaTest
{
  private static final String[] STORES = {"40011", "40012"};

  @Test
  public void newProductAndPricesBecomeDeltasOfEachStore() throws Exception
  {
    // one start a JVM: a second one would add listeners and readers that share the queues with the first's
    if (DDAppData.get("CORE") == null)
    {
      DataDistributionStartupThread startup = new DataDistributionStartupThread();
      startup.start();
      startup.join(60000);
    }
    assertNull("start-up error", DDAppData.get("error"));

    String batch = "T41" + System.currentTimeMillis();
    String xml = new String(Files.readAllBytes(Paths.get(getClass().getResource("importDelta.xml").toURI())), StandardCharsets.UTF_8)
        .replaceAll("batchNo=\"[0-9]*\"", "batchNo=\"" + batch + "\"");
    Properties props = new Properties();
    props.put(Context.INITIAL_CONTEXT_FACTORY, ConfigManager.getString("java.naming.factory.initial"));
    props.put(Context.PROVIDER_URL, ConfigManager.getString("java.naming.provider.url"));
    Context ctx = new InitialContext(props);
    QueueConnection connection = ((QueueConnectionFactory) ctx.lookup(ConfigManager.getString("input.factory"))).createQueueConnection();
    try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
    {
      removeImportedRows(db);
      int before = number(db, "SELECT COALESCE(MAX(DELS_ID), 0) FROM DELTA_SET WHERE DELS_STATUS <> 1");
      QueueSession session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
      Queue queue = (Queue) ctx.lookup(ConfigManager.getString("input.messageQueue"));
      session.createSender(queue).send(session.createTextMessage(xml));
      session.createSender(queue).send(session.createTextMessage("<END_OF_BATCH batchNo=\"" + batch + "\" fileCount=\"1\"></END_OF_BATCH>"));

      int deltaSet = 0;
      for (int i = 0; i < 180 && deltaSet == 0; i++)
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
        String delta = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        assertTrue(delta, delta.contains("<Sku class=\"uk.co.calvanex.beanstore.posbase.server.SkuData\" action=\"4\"><skuCode>411902</skuCode>"));
        assertTrue(delta, delta.contains("action=\"4\"><itemNumber>5000000419031</itemNumber></Plu>"));
        assertTrue(delta, delta.contains("<Price class=\"uk.co.calvanex.beanstore.posbase.server.PriceData\" action=\"4\"><pluSkuCode>5000000419031</pluSkuCode>"
            + "<effDateTime>2026121500000000+0000</effDateTime><priceCode>3</priceCode><priceBand>C40STD</priceBand><price>1.45</price></Price>"));
        assertTrue(delta, delta.contains("<effDateTime>2026122000000000+0000</effDateTime><priceCode>3</priceCode><priceBand>C40STD</priceBand><price>1.39</price></Price>"));
        // CDBPriceMonitor: C40's band is C40STD, so the corporate price rows go to each of its stores
        assertTrue(delta, delta.contains("<DPrice class=\"com.cytelin.v21.codegen.server.DPriceData\" action=\"3\">"));
      }
      assertFalse("the company has no delta of its own", new File(store, "delta." + deltaSet + ".O.40010.xml").exists());

      // the first price sent again as CRUD U with a new amount: the next delta set holds the changed price
      String update = xml.substring(0, xml.indexOf("<TRANSACTION")) + xml.substring(xml.indexOf("  <TRANSACTION transactionNo=\"3\">"), xml.indexOf("  <TRANSACTION transactionNo=\"4\">"))
          .replace("<CRUD>C</CRUD>", "<CRUD>U</CRUD>").replace(">1.45<", ">1.41<") + "</FILE>";
      session.createSender(queue).send(session.createTextMessage(update.replace(batch, batch + "U")));
      session.createSender(queue).send(session.createTextMessage("<END_OF_BATCH batchNo=\"" + batch + "U\" fileCount=\"1\"></END_OF_BATCH>"));
      int updateSet = 0;
      for (int i = 0; i < 180 && updateSet == 0; i++)
      {
        Thread.sleep(500);
        updateSet = number(db, "SELECT COALESCE(MIN(DELS_ID), 0) FROM DELTA_SET WHERE DELS_STATUS >= 2 AND DELS_ID > " + deltaSet);
      }
      assertTrue("delta set of the update closed", updateSet > 0);
      for (String orgUnit : STORES)
      {
        String delta = new String(Files.readAllBytes(new File(store, "delta." + updateSet + ".O." + orgUnit + ".xml").toPath()), StandardCharsets.UTF_8);
        assertTrue(delta, delta.contains("<pluSkuCode>5000000419031</pluSkuCode><effDateTime>2026121500000000+0000</effDateTime><priceCode>3</priceCode><priceBand>C40STD</priceBand><price>1.41</price></Price>"));
      }
    }
    finally
    {
      connection.close();
      try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
      {
        removeImportedRows(db);
      }
    }
  }

  /** The corporate rows the test file makes (SKU 411902). */
  private static void removeImportedRows(Connection db) throws Exception
  {
    String products = "(SELECT PROD_ID FROM PRODUCT WHERE PROD_SKU = '411902')";
    for (String sql : new String[] {
        "DELETE FROM PRICE_CONTROL WHERE PCON_ID IN (SELECT PCON_ID FROM PRICE WHERE PROD_ID IN " + products + ")",
        "DELETE FROM PRICE WHERE PROD_ID IN " + products,
        "DELETE FROM SELLING_CODE WHERE PROD_ID IN " + products,
        "DELETE FROM PROD_UNIT_OF_SALE WHERE PROD_ID IN " + products,
        "DELETE FROM PROD_ORGU_LINK WHERE PROD_ID IN " + products,
        "DELETE FROM PROD_PGRP_LINK WHERE PROD_ID IN " + products,
        "DELETE FROM PRODUCT WHERE PROD_SKU = '411902'" })
    {
      db.createStatement().executeUpdate(sql);
    }
  }

  private static int number(Connection db, String sql) throws Exception
  {
    ResultSet rs = db.createStatement().executeQuery(sql);
    return rs.next() ? rs.getInt(1) : 0;
  }
}
