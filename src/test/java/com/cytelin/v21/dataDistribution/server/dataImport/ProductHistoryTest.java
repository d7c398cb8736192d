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

import org.junit.Assume;
import org.junit.Test;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.DDAppData;
import com.cytelin.v21.dataDistribution.server.common.DataDistributionStartupThread;

/**
 * The DDS run for a store (S401, org unit type Store) loads updateListeners.phtm: a product whose
 * descriptions an import changes gets its PRODUCT_HISTORY row (old and new values, one a selling code,
 * org unit and day); a price change of it adds the old and new price per unit of its metric, a
 * selling code change the code's old and new description; a change of its unit of sale's quantity, or of its
 * link's handling, alone writes the row too. The store's settings are those of the
 * system client, copied for the test and removed again. Needs MariaDB with db/setup.sh loaded;
 * skipped when a DDS was started in this JVM before.
 */
public class ProductHistoryTest
{
  private static final String SETTINGS = "INSERT IGNORE INTO APP_SUBSYS_PARMVAL (ASPV_ID, ASSP_ID, ORGU_ID, ASPV_VALUE)"
      + " SELECT ASPV_ID + 940000, ASSP_ID, 40011, ASPV_VALUE FROM APP_SUBSYS_PARMVAL WHERE ORGU_ID = 900 AND ASPV_ID < 940000";

  @Test
  public void productChangeWritesItsHistory() throws Exception
  {
    Assume.assumeTrue("a DDS runs in this JVM already", DDAppData.get("CORE") == null);
    String create = new String(Files.readAllBytes(Paths.get(getClass().getResource("priceUpdate.xml").toURI())), StandardCharsets.UTF_8);
    create = create.substring(0, create.indexOf("  <TRANSACTION transactionNo=\"3\">")) + "</FILE>\n";
    String update = "<FILE changeId=\"40\" batchNo=\"1\"><TRANSACTION transactionNo=\"1\"><PRODUCT DOCNO=\"1\"><CRUD>U</CRUD>"
        + "<SKU>400961</SKU><NAME>Yoghurt 500g</NAME><DESCRIPTION>Greek yoghurt 500g</DESCRIPTION><RECEIPT_DESC>YOGHURT 500G</RECEIPT_DESC>"
        + "</PRODUCT></TRANSACTION></FILE>";
    String all = new String(Files.readAllBytes(Paths.get(getClass().getResource("priceUpdate.xml").toURI())), StandardCharsets.UTF_8);
    String priceCreate = all.substring(0, all.indexOf("<TRANSACTION")) + all.substring(all.indexOf("  <TRANSACTION transactionNo=\"3\">"));
    String price = priceCreate.replace("<CRUD>C</CRUD>", "<CRUD>U</CRUD>").replace(">1.15<", ">1.29<");
    String code = create.substring(0, create.indexOf("<TRANSACTION")) + create.substring(create.indexOf("  <TRANSACTION transactionNo=\"2\">"))
        .replace("<CRUD>C</CRUD>", "<CRUD>U</CRUD>").replace("EAN 400961", "EAN Greek yoghurt");
    // the unit of sale's quantity 1 > 2, then the link's handling 0 > 1, each alone; then both back for the prices
    String quantity = "<FILE changeId=\"40\" batchNo=\"1\"><TRANSACTION transactionNo=\"1\"><PRODUCT DOCNO=\"1\"><CRUD>U</CRUD>"
        + "<SKU>400961</SKU><NAME>Yoghurt 500g</NAME><DESCRIPTION>Yoghurt 500g (new)</DESCRIPTION><RECEIPT_DESC>YOGHURT 500G</RECEIPT_DESC>"
        + "<ORG_UNITS><ORG_UNIT type=\"Company\"><CRUD>U</CRUD><ORG_UNIT_CODE>C40</ORG_UNIT_CODE><PRODUCT_STATUS>1</PRODUCT_STATUS><PRODUCT_HANDLING>0</PRODUCT_HANDLING>"
        + "<UNITS_OF_SALE><UNIT_OF_SALE><CRUD>P</CRUD><UOM_CODE>EA</UOM_CODE><QUANTITY>2</QUANTITY></UNIT_OF_SALE></UNITS_OF_SALE>"
        + "</ORG_UNIT></ORG_UNITS></PRODUCT></TRANSACTION></FILE>";
    String handling = quantity.replace("<PRODUCT_HANDLING>0<", "<PRODUCT_HANDLING>1<");
    String back = quantity.replace("<QUANTITY>2<", "<QUANTITY>1<");
    try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
    {
      removeRows(db);
      db.createStatement().executeUpdate(SETTINGS);
      String before = System.getProperty("organisationalUnitId");
      System.setProperty("organisationalUnitId", "40011");
      try
      {
        DataDistributionStartupThread startup = new DataDistributionStartupThread();
        startup.start();
        startup.join(60000);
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
      }
      assertNull("start-up error", DDAppData.get("error"));

      Properties props = new Properties();
      props.put(Context.INITIAL_CONTEXT_FACTORY, ConfigManager.getString("java.naming.factory.initial"));
      props.put(Context.PROVIDER_URL, ConfigManager.getString("java.naming.provider.url"));
      Context ctx = new InitialContext(props);
      QueueConnection connection = ((QueueConnectionFactory) ctx.lookup(ConfigManager.getString("input.factory"))).createQueueConnection();
      try
      {
        QueueSession session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
        Queue queue = (Queue) ctx.lookup(ConfigManager.getString("input.messageQueue"));
        for (String xml : new String[] { create, quantity, handling, back, update, priceCreate, price, code })
        {
          if (xml == price)
          {
            // the product's metric (0.5 litre, priced per litre), as product maintenance keeps it
            db.createStatement().executeUpdate("INSERT INTO PRODUCT_METRIC (PRDM_ID, PROD_ID, PRDM_WEIGHT, UNOM_ID_WEIGHT, PRDM_PER_UNIT, UNOM_ID_PER_UNIT)"
                + " SELECT 40961, PROD_ID, 0.5, 2252, '1', 2252 FROM PRODUCT WHERE PROD_SKU = '400961'");
          }
          String batch = "T40H" + System.currentTimeMillis();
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
          if (xml == quantity || xml == handling || xml == back)
          {
            assertEquals("history row of the change", 1, db.createStatement().executeUpdate("DELETE FROM PRODUCT_HISTORY WHERE PRHS_PROD_SKU = '400961'"));
          }
        }
      }
      finally
      {
        connection.close();
      }
      PreparedStatement ps = db.prepareStatement("SELECT PRHS_OLD_PROD_DESC, PRHS_NEW_PROD_DESC, ORGU_ID, PRHS_OLD_UNIT_PRCE, PRHS_NEW_UNIT_PRCE,"
          + " PRHS_OLD_SELC_DESC, PRHS_NEW_SELC_DESC FROM PRODUCT_HISTORY WHERE PRHS_SELC_CODE = ?");
      ps.setString(1, "5000000409617");
      ResultSet rs = ps.executeQuery();
      assertTrue("history row", rs.next());
      assertEquals("Yoghurt 500g (new)", rs.getString(1));
      assertEquals("Greek yoghurt 500g", rs.getString(2));
      assertEquals(40010, rs.getInt(3));
      // the price per litre before and after the price change: 1.15 and 1.29 for 0.5 litre
      assertEquals("2.30 2.58", rs.getString(4) + " " + rs.getString(5));
      assertEquals("EAN 400961 > EAN Greek yoghurt", rs.getString(6) + " > " + rs.getString(7));
    }
    finally
    {
      try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
      {
        removeRows(db);
      }
    }
  }

  /** The rows of the test (product 400961, its history) and the store's copied settings. */
  private static void removeRows(Connection db) throws Exception
  {
    String products = "(SELECT PROD_ID FROM PRODUCT WHERE PROD_SKU = '400961')";
    for (String sql : new String[] {
        "DELETE FROM APP_SUBSYS_PARMVAL WHERE ORGU_ID = 40011 AND ASPV_ID > 940000",
        "DELETE FROM PRODUCT_HISTORY WHERE PRHS_PROD_SKU = '400961'",
        "DELETE FROM PRODUCT_METRIC WHERE PRDM_ID = 40961",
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
}
