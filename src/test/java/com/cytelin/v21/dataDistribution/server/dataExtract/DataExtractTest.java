/*
 * Starts Data Distribution once per JVM and inserts a product with a selling code, unit of sale,
 * price, group link, store link and a promotion running today; all rows are removed after the
 * class. The extract cases call DataExtractServer.processRequest with store, document and date
 * parameters, then poll target/dds/extract.xml for text appended after the call. Cases that change
 * a row restore it in finally. The MX100 case sends scale items to the dds.extract queue, polls
 * the DEVICE status row, and checks the CSV written and the device error recorded. The last case
 * builds a store whose site holds an outlet without a company and expects each mapping lookup to
 * throw VException.
 */
package com.cytelin.v21.dataDistribution.server.dataExtract;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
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

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.DDAppData;
import com.cytelin.v21.dataDistribution.server.common.DataDistributionStartupThread;
import com.cytelin.v21.dataDistribution.server.common.MappingDataCache;

import uk.co.calvanex.system.error.VException;

/**
 * Data extracts as the DDS start joins them: DataExtractServer runs the documents of a
 * request through extracts.phtm for the store asked for (Storewave products with their level 5 group,
 * promotions and can-sell flag from the till Sku, Storewave promotions, scale items, written to the
 * extract file); an unknown store writes nothing. MX100DataIO (mx100.phtm) takes the
 * scale items from its queue, writes the controller's CSV, runs the download command (the stand-in of
 * stubs/mx100) and records the device status and errors. Needs MariaDB with db/setup.sh loaded.
 */
public class DataExtractTest
{
  /**
   * Each case reads the length already in this file first and looks only at what is appended after
   * it.
   */
  private static final File EXTRACT = new File("target/dds/extract.xml");
  /**
   * The directory where the MX100 case reads scale.out and scales.db.
   */
  private static final File MX100 = new File("target/dds/mx100");

  @BeforeClass
  public static void start() throws Exception
  {
    // one start a JVM (see DataImportTest)
    if (DDAppData.get("CORE") == null)
    {
      // Starts only when CORE is unset, so a DDS already started by another test class in this JVM
      // is reused and not started twice.
      DataDistributionStartupThread startup = new DataDistributionStartupThread();
      startup.start();
      // Waits at most 60 s. The error check below then fails if start-up recorded an error.
      startup.join(60000);
    }
    assertNull("start-up error", DDAppData.get("error"));
    try (Connection db = db())
    {
      // Rows left by a run that stopped before clean are removed first, so the inserts cannot hit
      // duplicate keys.
      removeRows(db);
      // The price covers every date from 2000 to 9999. The promotion runs from yesterday 00:00 to
      // tomorrow 23:59:59, so it is live on whatever day the test runs.
      for (String sql : new String[] {
          "INSERT INTO PRODUCT (PROD_ID, PROD_SKU, PROD_NAME, PROD_RECEIPT_DESC, GEOR_ID_ORIGIN) VALUES (43001, '430001', 'Ham', 'Ham 100g', 3100)",
          "INSERT INTO PROD_UNIT_OF_SALE (PUOS_ID, PROD_ID, UNOM_ID, PUOS_QTY, PUOS_TYPE) VALUES (43001, 43001, 1, 1, 1)",
          "INSERT INTO SELLING_CODE (SELC_ID, PROD_ID, SELC_CODE, PUOS_ID, VALC_ID_STATUS) VALUES (43001, 43001, '2143000100003', 43001, 2201)",
          "INSERT INTO PROD_ORGU_LINK (PROU_ID, PROD_ID, ORGU_ID, VALC_ID_STATUS, PROU_PROD_HANDLING) VALUES (43001, 43001, 40011, 2201, 20)",
          "INSERT INTO PROD_PGRP_LINK (PROD_ID, PRGP_ID) VALUES (43001, 40001)",
          "INSERT INTO PRODGP_STR_LINK (PSTR_ID, PRGP_ID) VALUES (43020, 40001)",
          "INSERT INTO PRICE (PRCE_ID, PROD_ID, PUOS_ID, PRCC_ID, PRCE_PRICE, PRCE_FROM_DATE, PRCE_TO_DATE, SELC_ID)"
              + " VALUES (43001, 43001, 43001, 3, 2.49, '2000010100000000+0000', '9999123123595900+0000', 43001)",
          // a promotion of the product running today (dates in the text form the code compares with)
          "INSERT INTO PROMOTION (PROM_ID, PROM_CODE, PROM_DESCRIPTION, PROM_START_DATE, PROM_END_DATE) VALUES (43001, 'HAM43', 'Ham week', '"
              + day(-1) + "00000000+0000', '" + day(1) + "23595900+0000')",
          "INSERT INTO PROM_SET (PSET_ID, PROM_ID) VALUES (43001, 43001)",
          "INSERT INTO PROM_MEMBER (PMBR_ID, PSET_ID, PMBR_MEMBER_KEY, PMBR_KEY_TYPE) VALUES (43001, 43001, 43001, 2)" })
      {
        db.createStatement().executeUpdate(sql);
      }
    }
  }

  @AfterClass
  public static void clean() throws Exception
  {
    try (Connection db = db())
    {
      // Also resets the status of DEVICE 43001, which the MX100 case changes.
      removeRows(db);
    }
  }

  @Test
  public void extractsOfAStoreAreWrittenAndAnUnknownStoreWritesNothing() throws Exception
  {
    // The file's text before the request. waitFor returns only what follows it.
    String before = read(EXTRACT);
    Hashtable<String, String> params = new Hashtable<String, String>();
    // The list mixes a space after a comma with a capitalised name, and the checks below expect
    // all three documents from it.
    params.put("documents", "product, promotion,Scale");
    params.put("store", "40011");
    // Today as yyyyMMdd, inside the promotion's window.
    params.put("effdate", day(0));
    DataExtractServer.getInstance().processRequest(params);
    String out = waitFor(before, "</SOAP-ENV:Envelope>");
    // The product detail's field order is checked exactly, ending with NOT_FOR_SALE false, since
    // no stop row exists in this case.
    assertTrue("product document: " + out, out.contains("<SELLING_CODE>2143000100003</SELLING_CODE>\n<RECEIPT_DESC>Ham 100g</RECEIPT_DESC>\n"
        + "<PRICE>2.49</PRICE>\n<PROD_GROUP_CODE>DAIRY</PROD_GROUP_CODE>\n<PROMOTIONS>\n<PROMOTION>\n<PROMOTION_CODE>HAM43</PROMOTION_CODE>\n"
        + "</PROMOTION>\n</PROMOTIONS>\n<NOT_FOR_SALE>false</NOT_FOR_SALE>"));
    assertTrue("promotion document: " + out, out.contains("<TransactionStoreWavePromotion>\n<PROMOTION_CODE>HAM43</PROMOTION_CODE>"));
    // The scale item must carry the Replace action, the weight flag, the selling code as
    // alternative ID, the price and the country.
    assertTrue(out, out.contains("<eb:Action>Replace</eb:Action>") && out.contains("WeightEntryFlag=\"true\"")
        && out.contains(">2143000100003</AlternativeItemID>") && out.contains(">2.49</ItemPrice>")
        && out.contains("CountryName=\"United Kingdom\""));

    before = read(EXTRACT);
    // Second round: a promotion request for unknown store 99999, then a scalestatus request for
    // 40011. The scalestatus request gives waitFor an envelope end to wait for, since the unknown
    // store should write nothing.
    params.put("store", "99999");
    params.put("documents", "promotion");
    DataExtractServer.getInstance().processRequest(params);
    params.put("store", "40011");
    params.put("documents", "scalestatus");
    DataExtractServer.getInstance().processRequest(params);
    out = waitFor(before, "</SOAP-ENV:Envelope>");
    // Zero TransactionStoreWave documents in the appended text shows the request for 99999
    // produced none.
    assertEquals("nothing for the unknown store: " + out, 0, count(out, "<TransactionStoreWave>"));
    assertTrue(out, out.contains("<eb:Action>Status</eb:Action>"));
  }

  @Test
  public void aProductStoppedAtTheStoreIsNotForSale() throws Exception
  {
    try (Connection db = db())
    {
      // A stop row for the product at store 40011. It is removed in finally, so later cases see
      // the product for sale.
      db.createStatement().executeUpdate("INSERT INTO PRODUCT_STOP (PSTP_ID, PROD_ID, ORGU_ID) VALUES (43001, 43001, 40011)");
      String before = read(EXTRACT);
      Hashtable<String, String> params = new Hashtable<String, String>();
      params.put("documents", "product");
      params.put("store", "40011");
      params.put("effdate", day(0));
      DataExtractServer.getInstance().processRequest(params);
      // Waits only for the end of the product document, since no scale document is requested.
      String out = waitFor(before, "</TransactionStoreWave>");
      assertTrue(out, out.contains("<SELLING_CODE>2143000100003</SELLING_CODE>"));
      // Cuts the text from the ham's selling code to the end of its detail element, so
      // NOT_FOR_SALE is read from this product's detail and no other.
      String ham = out.substring(out.indexOf("<SELLING_CODE>2143000100003</SELLING_CODE>"));
      assertTrue(ham, ham.substring(0, ham.indexOf("</TransactionStoreWaveDetail>")).contains("<NOT_FOR_SALE>true</NOT_FOR_SALE>"));
    }
    finally
    {
      try (Connection db = db())
      {
        db.createStatement().executeUpdate("DELETE FROM PRODUCT_STOP WHERE PSTP_ID = 43001");
      }
    }
  }

  @Test
  public void aProductWithAnOpenEndedPriceIsExtracted() throws Exception
  {
    try (Connection db = db())
    {
      // A NULL end date makes the price open-ended. Finally restores the far-future text value.
      db.createStatement().executeUpdate("UPDATE PRICE SET PRCE_TO_DATE = NULL WHERE PRCE_ID = 43001");
      String before = read(EXTRACT);
      Hashtable<String, String> params = new Hashtable<String, String>();
      params.put("documents", "product,scale");
      params.put("store", "40011");
      params.put("effdate", day(0));
      DataExtractServer.getInstance().processRequest(params);
      String out = waitFor(before, "</SOAP-ENV:Envelope>");
      assertTrue("product document: " + out, out.contains("<SELLING_CODE>2143000100003</SELLING_CODE>"));
      assertTrue("scale document: " + out, out.contains(">2143000100003</AlternativeItemID>") && out.contains(">2.49</ItemPrice>"));
    }
    finally
    {
      try (Connection db = db())
      {
        db.createStatement().executeUpdate("UPDATE PRICE SET PRCE_TO_DATE = '9999123123595900+0000' WHERE PRCE_ID = 43001");
      }
    }
  }

  private static String day(int offset)
  {
    // offset times 86,400,000 ms moves the time by whole days; for example, -1 gives yesterday's
    // date in the local zone. The long literal keeps the product out of int range.
    return new SimpleDateFormat("yyyyMMdd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
  }

  @Test
  public void scaleItemsOnTheMX100QueueAreDownloadedAndTheDeviceRecorded() throws Exception
  {
    MX100.mkdirs();
    // %s is the PLU, filled in by String.format. The rest is a fixed Replace item: SKU 4300,
    // weight-entry flag set, priced 2.49.
    String item = "<SOAP-ENV:Envelope xmlns:SOAP-ENV=\"http://schemas.xmlsoap.org/soap/envelope/\"><SOAP-ENV:Header>"
        + "<eb:MessageHeader xmlns:eb=\"http://www.ebxml.org/namespaces/messageHeader\"><eb:Action>Replace</eb:Action></eb:MessageHeader>"
        + "</SOAP-ENV:Header><ItemMaintenance><Item WeightEntryFlag=\"true\"><ItemID Type=\"SKU\">4300</ItemID>"
        + "<AlternativeItemID Type=\"PLU\">%s</AlternativeItemID><Display><ShortName>Ham 100g</ShortName></Display>"
        + "<ItemPrice PriceOverrideFlag=\"false\">2.49</ItemPrice><MerchandiseHierarchy Level=\"Department\">0</MerchandiseHierarchy>"
        + "<CountryOfOrigin CountryName=\"United Kingdom\"/></Item></ItemMaintenance></SOAP-ENV:Envelope>";
    try (Connection db = db())
    {
      send(String.format(item, "2143000100003"));
      File csv = new File(MX100, "scale.out");
      csv.delete();
      // Polls every 0.5 s for up to 60 tries, about 30 s, until the status reaches the code the
      // assertion below labels a successful download.
      for (int i = 0; i < 60 && status(db) != 431351; i++)
      {
        Thread.sleep(500);
      }
      assertEquals("download successful", 431351, status(db));
      // The CSV expected from the item above: a KIL line, then one quoted UPD line with the item's
      // values in order.
      assertEquals("KIL\n\"UPD\",\"4300\",\"2143000100003\",\"W\",\"Ham 100g\",\"2.49\",\"C\",\"0\",\"United Kingdom\"\n",
          read(csv));
      assertTrue(read(new File(MX100, "scales.db")).contains("2143000100003"));

      // PLU 43 is expected to be refused: the status changes to the failure code and a
      // DEVICE_ERROR row is written for device 43001.
      send(String.format(item, "43"));
      for (int i = 0; i < 60 && status(db) != 431352; i++)
      {
        Thread.sleep(500);
      }
      assertEquals("download failed", 431352, status(db));
      ResultSet rs = db.createStatement().executeQuery("SELECT DVER_CODE, DVER_PREFIX, DVER_DESC FROM DEVICE_ERROR WHERE DEVC_ID = 43001");
      assertTrue("error recorded", rs.next());
      assertEquals("E2 MX100  Bad PLU 43", rs.getString(1) + " " + rs.getString(2) + " " + rs.getString(3));
    }
  }

  @Test
  public void aStoreWhoseSiteHasAnOutletWithoutCompanyFailsOnEveryLookup() throws Exception
  {
    // store S437, its own company in GB, hosts on its site an outlet that has no company yet
    try (Connection db = db())
    {
      // Store 43701 (S437, with a company) is made the parent of outlet 43702 (S437G, no COMP_ID)
      // through structure type 43701, and is linked to GEOR 40001.
      for (String sql : new String[] {
          "INSERT INTO ORG_STRUCT_TYPE (ORST_ID, ORST_LIVE, ORST_CONSTANT) VALUES (43701, 1, 5)",
          "INSERT INTO ORG_UNIT (ORGU_ID, ORGU_CODE, COMP_ID, ORGT_TYPE_ID) VALUES (43701, 'S437', 43701, 3)",
          "INSERT INTO ORG_UNIT (ORGU_ID, ORGU_CODE, ORGT_TYPE_ID) VALUES (43702, 'S437G', 3)",
          "INSERT INTO ORGU_OSTRUCT_LINK (ORGU_ID, ORGU_CHILD_ID, ORST_ID, OROL_ID) VALUES (43701, 43702, 43701, 43701)",
          "INSERT INTO GR_ORGU_LINK (GEOR_ID, ORGU_ID, GROU_CONST) VALUES (40001, 43701, 2)" })
      {
        db.createStatement().executeUpdate(sql);
      }
      try
      {
        MappingDataCache cache = new MappingDataCache();
        // The lookup runs twice, so a result kept from the first failing call cannot let the
        // second one succeed.
        for (int i = 1; i <= 2; i++)
        {
          try
          {
            cache.getMappingData(new BigDecimal(43701));
            fail("lookup " + i + " gave mapping data without the site's companies");
          }
          catch (VException expected)
          {
          }
        }
      }
      finally
      {
        // Links are deleted before the org units and structure type they refer to.
        for (String sql : new String[] {
            "DELETE FROM GR_ORGU_LINK WHERE ORGU_ID = 43701",
            "DELETE FROM ORGU_OSTRUCT_LINK WHERE OROL_ID = 43701",
            "DELETE FROM ORG_UNIT WHERE ORGU_ID IN (43701, 43702)",
            "DELETE FROM ORG_STRUCT_TYPE WHERE ORST_ID = 43701" })
        {
          db.createStatement().executeUpdate(sql);
        }
      }
    }
  }

  private static void send(String text) throws Exception
  {
    Properties props = new Properties();
    // The JNDI factory and URL come from the DDS configuration, so the message goes through the
    // same naming service the running DDS reads.
    props.put(Context.INITIAL_CONTEXT_FACTORY, ConfigManager.getString("java.naming.factory.initial"));
    props.put(Context.PROVIDER_URL, ConfigManager.getString("java.naming.provider.url"));
    Context ctx = new InitialContext(props);
    QueueConnection connection = ((QueueConnectionFactory) ctx.lookup(ConfigManager.getString("dataExport.factory"))).createQueueConnection();
    try
    {
      // A non-transacted, auto-acknowledged session, so the message is sent as soon as send
      // returns.
      QueueSession session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
      session.createSender((Queue) ctx.lookup("dynamicQueues/dds.extract")).send(session.createTextMessage(text));
    }
    finally
    {
      // Closing the connection also closes the session and sender made from it.
      connection.close();
    }
  }

  private static int status(Connection db) throws Exception
  {
    ResultSet rs = db.createStatement().executeQuery("SELECT VALC_ID_STATUS FROM DEVICE WHERE DEVC_ID = 43001");
    // getInt returns 0 for the NULL status that removeRows sets, which matches neither code polled
    // for.
    rs.next();
    return rs.getInt(1);
  }

  /** The extract file's text written after before, once it holds the end marker. */
  private static String waitFor(String before, String end) throws Exception
  {
    String out = "";
    // Up to 120 half-second waits, about 60 s. Whatever was appended is returned, even without the
    // marker, and the caller's assertions then report it.
    for (int i = 0; i < 120 && !out.contains(end); i++)
    {
      Thread.sleep(500);
      out = read(EXTRACT).substring(before.length());
    }
    return out;
  }

  private static String read(File f) throws Exception
  {
    // A missing file reads as empty, so on a first run before is "" and all later text counts as
    // new.
    return f.exists() ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
  }

  private static int count(String s, String part)
  {
    // Limit -1 keeps trailing empty pieces, so a match at the very end still counts: "a<x>" split
    // on "<x>" gives 2 pieces, a count of 1. Pattern.quote makes the markup match literally.
    return s.split(java.util.regex.Pattern.quote(part), -1).length - 1;
  }

  private static Connection db() throws Exception
  {
    return DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
  }

  /** The rows of the test (keys 43001) and what the MX100 run left on the device. */
  private static void removeRows(Connection db) throws Exception
  {
    // Child rows are deleted before their parents. The DEVICE row is reset rather than deleted,
    // because the status poll reads it.
    for (String sql : new String[] {
        "DELETE FROM PROM_MEMBER WHERE PMBR_ID = 43001",
        "DELETE FROM PROM_SET WHERE PSET_ID = 43001",
        "DELETE FROM PROMOTION WHERE PROM_ID = 43001",
        "DELETE FROM PRODUCT_STOP WHERE PSTP_ID = 43001",
        "DELETE FROM PRICE WHERE PRCE_ID = 43001",
        "DELETE FROM PRODGP_STR_LINK WHERE PSTR_ID = 43020",
        "DELETE FROM PROD_PGRP_LINK WHERE PROD_ID = 43001",
        "DELETE FROM PROD_ORGU_LINK WHERE PROU_ID = 43001",
        "DELETE FROM SELLING_CODE WHERE SELC_ID = 43001",
        "DELETE FROM PROD_UNIT_OF_SALE WHERE PUOS_ID = 43001",
        "DELETE FROM PRODUCT WHERE PROD_ID = 43001",
        "DELETE FROM DEVICE_ERROR WHERE DEVC_ID = 43001",
        "UPDATE DEVICE SET VALC_ID_STATUS = NULL WHERE DEVC_ID = 43001" })
    {
      db.createStatement().executeUpdate(sql);
    }
  }
}
