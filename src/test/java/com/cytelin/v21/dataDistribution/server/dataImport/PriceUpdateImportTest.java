/*
 * Imports priceUpdate.xml through the JMS input queue and checks the resulting PRICE rows for
 * selling code 5000000409617. The update test sends the file, then a second batch holding the
 * header and the transactions from number 3 on, rewritten as updates to price 1.09. It expects a
 * single price of 1.09. The tenth test changes the unit-of-sale quantity from 1 to 0.1 and expects
 * price 1.15 on that unit of sale. Both tests clear product 400961's rows before and after.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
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
 * A price sent again as CRUD U (same product, band, unit of sale, from date and selling code) is found by
 * PriceAdapter's update lookup and changed in place. Needs MariaDB with db/setup.sh loaded.
 */
public class PriceUpdateImportTest
{
  @Test
  public void priceUpdateChangesTheImportedPrice() throws Exception
  {
    if (DDAppData.get("CORE") == null)
    {
      DataDistributionStartupThread startup = new DataDistributionStartupThread();
      startup.start();
      startup.join(60000);
    }
    assertNull("start-up error", DDAppData.get("error"));

    String create = new String(Files.readAllBytes(Paths.get(getClass().getResource("priceUpdate.xml").toURI())), StandardCharsets.UTF_8);
    // Keeps everything before the first TRANSACTION and everything from transaction 3 onward,
    // dropping transactions 1 and 2. The search includes two leading spaces, so the resource must
    // indent that tag exactly so. Every C in a CRUD element becomes U, and every 1.15 between tags
    // becomes 1.09.
    String update = create.substring(0, create.indexOf("<TRANSACTION")) + create.substring(create.indexOf("  <TRANSACTION transactionNo=\"3\">"))
        .replace("<CRUD>C</CRUD>", "<CRUD>U</CRUD>").replace(">1.15<", ">1.09<");

    Properties props = new Properties();
    props.put(Context.INITIAL_CONTEXT_FACTORY, ConfigManager.getString("java.naming.factory.initial"));
    props.put(Context.PROVIDER_URL, ConfigManager.getString("java.naming.provider.url"));
    Context ctx = new InitialContext(props);
    QueueConnection connection = ((QueueConnectionFactory) ctx.lookup(ConfigManager.getString("input.factory"))).createQueueConnection();
    try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
    {
      removeImportedRows(db);
      QueueSession session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
      Queue queue = (Queue) ctx.lookup(ConfigManager.getString("input.messageQueue"));
      String list = null;
      for (String xml : new String[] { create, update })
      {
        // Each pass takes its own reference, T40U plus the clock, so the create and update batches
        // are recorded separately.
        String batch = "T40U" + System.currentTimeMillis();
        session.createSender(queue).send(session.createTextMessage(xml.replaceAll("batchNo=\"[0-9]*\"", "batchNo=\"" + batch + "\"")));
        session.createSender(queue).send(session.createTextMessage("<END_OF_BATCH batchNo=\"" + batch + "\" fileCount=\"1\"></END_OF_BATCH>"));
        File interventions = new File(ConfigManager.getString("interventionList.directory"), batch + ".xml");
        // Waits up to 120 rounds for this batch's intervention list.
        for (int i = 0; i < 120 && !interventions.exists(); i++)
        {
          Thread.sleep(500);
        }
        // The extra half second runs after the file appears, so a file that has just been created
        // is not read while it is still being written.
        Thread.sleep(500);
        list = new String(Files.readAllBytes(interventions.toPath()), StandardCharsets.UTF_8);
        // Both the create batch and the update batch must report no failed documents.
        assertTrue(list, list.contains("failedUpdates=\"0\""));
      }
      // After the loop, list holds the update batch's list, which must count exactly one
      // successful document.
      assertTrue(list, list.contains("successfulUpdates=\"1\""));
      // GROUP_CONCAT joins every matching price with commas. A leftover created price would give
      // two comma-separated values and fail, so only a single 1.09 passes.
      assertEquals("one price, changed", "1.09", string(db, "SELECT GROUP_CONCAT(R.PRCE_PRICE) FROM PRICE R, SELLING_CODE S WHERE R.SELC_ID = S.SELC_ID AND S.SELC_CODE = ?", "5000000409617"));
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

  /** A price for a unit of sale of a tenth (quantity 0.1) finds that unit of sale and is imported. */
  @Test
  public void priceOfATenthUnitOfSaleIsImported() throws Exception
  {
    if (DDAppData.get("CORE") == null)
    {
      DataDistributionStartupThread startup = new DataDistributionStartupThread();
      startup.start();
      startup.join(60000);
    }
    assertNull("start-up error", DDAppData.get("error"));
    // Quantity 1 becomes 0.1 in the QUANTITY element, in the unit_of_sale_qty attribute and in the
    // element valued with unit EA; each replace changes every literal occurrence.
    String xml = new String(Files.readAllBytes(Paths.get(getClass().getResource("priceUpdate.xml").toURI())), StandardCharsets.UTF_8)
        .replace("<QUANTITY>1<", "<QUANTITY>0.1<").replace("unit_of_sale_qty=\"1\"", "unit_of_sale_qty=\"0.1\"").replace("\"EA\">1<", "\"EA\">0.1<");
    String batch = "T40T" + System.currentTimeMillis();
    Properties props = new Properties();
    props.put(Context.INITIAL_CONTEXT_FACTORY, ConfigManager.getString("java.naming.factory.initial"));
    props.put(Context.PROVIDER_URL, ConfigManager.getString("java.naming.provider.url"));
    Context ctx = new InitialContext(props);
    QueueConnection connection = ((QueueConnectionFactory) ctx.lookup(ConfigManager.getString("input.factory"))).createQueueConnection();
    try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
    {
      removeImportedRows(db);
      QueueSession session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
      Queue queue = (Queue) ctx.lookup(ConfigManager.getString("input.messageQueue"));
      session.createSender(queue).send(session.createTextMessage(xml.replaceAll("batchNo=\"[0-9]*\"", "batchNo=\"" + batch + "\"")));
      session.createSender(queue).send(session.createTextMessage("<END_OF_BATCH batchNo=\"" + batch + "\" fileCount=\"1\"></END_OF_BATCH>"));
      File interventions = new File(ConfigManager.getString("interventionList.directory"), batch + ".xml");
      for (int i = 0; i < 120 && !interventions.exists(); i++)
      {
        Thread.sleep(500);
      }
      Thread.sleep(500);
      String list = new String(Files.readAllBytes(interventions.toPath()), StandardCharsets.UTF_8);
      assertTrue(list, list.contains("failedUpdates=\"0\""));
      // The join on PUOS_QTY = 0.1 counts only a price tied to the tenth unit of sale; 1.15 is the
      // price from the file, unchanged.
      assertEquals("the price, of the tenth", "1.15", string(db, "SELECT GROUP_CONCAT(R.PRCE_PRICE) FROM PRICE R, SELLING_CODE S, PROD_UNIT_OF_SALE U"
          + " WHERE R.SELC_ID = S.SELC_ID AND U.PUOS_ID = R.PUOS_ID AND U.PUOS_QTY = 0.1 AND S.SELC_CODE = ?", "5000000409617"));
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

  /** The corporate rows of the test file (product 400961). */
  private static void removeImportedRows(Connection db) throws Exception
  {
    // PRICE_CONTROL rows are found through their PRICE rows, so they must be deleted first. The
    // product's other child rows follow, and then the product itself.
    String products = "(SELECT PROD_ID FROM PRODUCT WHERE PROD_SKU = '400961')";
    for (String sql : new String[] {
        "DELETE FROM PRICE_CONTROL WHERE PCON_ID IN (SELECT PCON_ID FROM PRICE WHERE PROD_ID IN " + products + ")",
        "DELETE FROM PRICE WHERE PROD_ID IN " + products,
        "DELETE FROM SELLING_CODE WHERE PROD_ID IN " + products,
        "DELETE FROM PROD_UNIT_OF_SALE WHERE PROD_ID IN " + products,
        "DELETE FROM PROD_ORGU_LINK WHERE PROD_ID IN " + products,
        "DELETE FROM PROD_PGRP_LINK WHERE PROD_ID IN " + products,
        "DELETE FROM PRODUCT WHERE PROD_SKU = '400961'" })
    {
      db.createStatement().executeUpdate(sql);
    }
  }

  /**
   * Returns the first column of the first row, or null when there is no row. GROUP_CONCAT over no
   * matches yields NULL, which getString also reads as null.
   */
  private static String string(Connection db, String sql, String value) throws Exception
  {
    PreparedStatement ps = db.prepareStatement(sql);
    ps.setString(1, value);
    ResultSet rs = ps.executeQuery();
    return rs.next() ? rs.getString(1) : null;
  }
}
