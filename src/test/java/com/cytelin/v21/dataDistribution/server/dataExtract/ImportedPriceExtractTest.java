/*
 * Runs one import-then-extract check against a running DDS and the local MariaDB. The test first
 * starts the server once per JVM, then posts a prices file and its end-of-batch marker to the
 * input queue and waits for that batch's intervention list. It then checks the stored PRICE dates,
 * asks DataExtractServer for the day's product and scale documents, and polls the shared extract
 * file until a complete envelope appears. removeRows runs before the import and again in finally,
 * so the two SKUs and the structure link leave no rows behind.
 */
package com.cytelin.v21.dataDistribution.server.dataExtract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Hashtable;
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
 * Prices imported from today (XML1 through the input queue, as SendXML's servlet posts them) are
 * written in PRICE's text date form, open-ended, so the Storewave and scale extracts of the day list
 * both products. Needs MariaDB with db/setup.sh loaded.
 */
public class ImportedPriceExtractTest
{
  /**
   * The extract file can already hold output from earlier requests, so the test measures its
   * length before its own request and checks only the text that follows.
   */
  private static final File EXTRACT = new File("target/dds/extract.xml");

  @Test
  public void importedPricesReachTheExtractsOfTheDay() throws Exception
  {
    // The server is started only when no earlier test in this JVM has set CORE; later tests reuse
    // the same DDS.
    if (DDAppData.get("CORE") == null)
    {
      DataDistributionStartupThread startup = new DataDistributionStartupThread();
      startup.start();
      // join waits at most 60 s. A start-up that takes longer is not failed here; only the error
      // entry checked next decides.
      startup.join(60000);
    }
    assertNull("start-up error", DDAppData.get("error"));
    String today = new SimpleDateFormat("yyyyMMdd").format(new Date());
    // The clock makes the batch number unique per run, so the intervention list looked for below
    // is new and not one left by an earlier run.
    String batch = "T43P" + System.currentTimeMillis();
    // Each DAY placeholder in the resource becomes today's date in yyyyMMdd form. The fixed batch
    // attribute is swapped for the unique one; only that exact text is replaced.
    String xml = new String(Files.readAllBytes(Paths.get(getClass().getResource("importedPrices.xml").toURI())), StandardCharsets.UTF_8)
        .replace("DAY", today).replace("batchNo=\"43199\"", "batchNo=\"" + batch + "\"");
    Properties props = new Properties();
    props.put(Context.INITIAL_CONTEXT_FACTORY, ConfigManager.getString("java.naming.factory.initial"));
    props.put(Context.PROVIDER_URL, ConfigManager.getString("java.naming.provider.url"));
    Context ctx = new InitialContext(props);
    QueueConnection connection = ((QueueConnectionFactory) ctx.lookup(ConfigManager.getString("input.factory"))).createQueueConnection();
    try (Connection db = db())
    {
      // Rows left by an interrupted earlier run are removed first, so the distinct-date query
      // below sees only this import.
      removeRows(db);
      // the group of the scales' structure (43020), as the user links it
      db.createStatement().executeUpdate("INSERT IGNORE INTO PRODGP_STR_LINK (PSTR_ID, PRGP_ID) VALUES (43020, 40001)");
      QueueSession session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
      Queue queue = (Queue) ctx.lookup(ConfigManager.getString("input.messageQueue"));
      session.createSender(queue).send(session.createTextMessage(xml));
      // This end-of-batch marker names the same batch with fileCount 1, so the batch is complete
      // after the one file and its list is written under that batch name.
      session.createSender(queue).send(session.createTextMessage("<END_OF_BATCH batchNo=\"" + batch + "\" fileCount=\"1\"></END_OF_BATCH>"));
      File interventions = new File(ConfigManager.getString("interventionList.directory"), batch + ".xml");
      // Polls up to 120 times at 500 ms, about 60 s. If the file never appears, the read below
      // throws.
      for (int i = 0; i < 120 && !interventions.exists(); i++)
      {
        Thread.sleep(500);
      }
      // This extra pause gives a file that has only just been created time to be written out
      // before it is read.
      Thread.sleep(500);
      String list = new String(Files.readAllBytes(interventions.toPath()), StandardCharsets.UTF_8);
      assertTrue(list, list.contains("failedUpdates=\"0\""));
      // DISTINCT folds the two products' prices into one row when both have the same from and to
      // dates, and only the first row is checked.
      ResultSet rs = db.createStatement().executeQuery("SELECT DISTINCT PRCE_FROM_DATE, PRCE_TO_DATE FROM PRICE R, PRODUCT P"
          + " WHERE R.PROD_ID = P.PROD_ID AND P.PROD_SKU IN ('431901', '431902')");
      assertTrue(rs.next());
      // Both dates are stored as text. The from date is today's yyyyMMdd followed by
      // 00000000+0000, and the to date is the fixed far value.
      assertEquals(today + "00000000+0000 9999123023595900+0000", rs.getString(1) + " " + rs.getString(2));

      String before = read();
      Hashtable<String, String> params = new Hashtable<String, String>();
      params.put("documents", "product,scale");
      params.put("store", "40011");
      params.put("effdate", today);
      // The output is polled for below rather than read when this call returns.
      DataExtractServer.getInstance().processRequest(params);
      String out = "";
      // Loops until the closing envelope tag appears in the new text, or for about 60 s. The
      // substring relies on the file only ever growing past its earlier length.
      for (int i = 0; i < 120 && !out.contains("</SOAP-ENV:Envelope>"); i++)
      {
        Thread.sleep(500);
        out = read().substring(before.length());
      }
      // In the product document, selling code, receipt description and price sit on consecutive
      // lines, so each product's three values are matched as one block.
      assertTrue(out, out.contains("<SELLING_CODE>5000000431915</SELLING_CODE>\n<RECEIPT_DESC>BRIE 200G</RECEIPT_DESC>\n<PRICE>2.75</PRICE>"));
      assertTrue(out, out.contains("<SELLING_CODE>5000000431922</SELLING_CODE>\n<RECEIPT_DESC>STILTON 200G</RECEIPT_DESC>\n<PRICE>3.15</PRICE>"));
      // The scale values are matched from the closing bracket of their opening tag, so any
      // attributes before it do not matter. The values are checked one by one, not as a block.
      assertTrue(out, out.contains(">5000000431915</AlternativeItemID>") && out.contains(">2.75</ItemPrice>")
          && out.contains(">5000000431922</AlternativeItemID>") && out.contains(">3.15</ItemPrice>"));
    }
    finally
    {
      // The JMS connection is closed first. Cleanup then opens a new database connection, because
      // the one from the try-with-resources is already closed by this point.
      connection.close();
      try (Connection db = db())
      {
        removeRows(db);
      }
    }
  }

  /**
   * Deletes children before parents. PRICE_CONTROL rows are found through PRICE, so they go before
   * PRICE. PRODUCT goes after every table keyed by PROD_ID, and the structure link goes last.
   */
  private static void removeRows(Connection db) throws Exception
  {
    String products = "(SELECT PROD_ID FROM PRODUCT WHERE PROD_SKU IN ('431901', '431902'))";
    for (String sql : new String[] {
        "DELETE FROM PRICE_CONTROL WHERE PCON_ID IN (SELECT PCON_ID FROM PRICE WHERE PROD_ID IN " + products + ")",
        "DELETE FROM PRICE WHERE PROD_ID IN " + products,
        "DELETE FROM SELLING_CODE WHERE PROD_ID IN " + products,
        "DELETE FROM PROD_UNIT_OF_SALE WHERE PROD_ID IN " + products,
        "DELETE FROM PROD_ORGU_LINK WHERE PROD_ID IN " + products,
        "DELETE FROM PROD_PGRP_LINK WHERE PROD_ID IN " + products,
        "DELETE FROM PRODUCT WHERE PROD_SKU IN ('431901', '431902')",
        "DELETE FROM PRODGP_STR_LINK WHERE PSTR_ID = 43020 AND PRGP_ID = 40001" })
    {
      db.createStatement().executeUpdate(sql);
    }
  }

  /**
   * Returns empty text when no extract has been written yet, so the before length starts at zero.
   */
  private static String read() throws Exception
  {
    return EXTRACT.exists() ? new String(Files.readAllBytes(EXTRACT.toPath()), StandardCharsets.UTF_8) : "";
  }

  /**
   * Each call opens a new connection to the local v21 database, and the caller closes it.
   */
  private static Connection db() throws Exception
  {
    return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
  }
}
