/*
 * Checks the import path end to end on a running data distribution server: each test sends an XML
 * resource to the JMS input queue under a fresh batch reference, waits on PROCESS_BATCH or the
 * intervention list until the batch is handled, then counts rows with SQL. All tests share one
 * MariaDB at localhost and one server, which the first test to find no CORE entry in DDAppData
 * starts. Rows the files make are removed before sending and again afterwards, so reruns start
 * from the seed data. The reference send returns keys every later query and file name, so it must
 * come first.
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
import com.cytelin.v21.dataDistribution.server.dataExtract.DataExtractServer;

/**
 * The adapters joined on adapters.phtm that extend CDBAdapter (ProductProdGroupingAdapter through
 * BaseProductAdapter): two PROMOTION documents of store 0001
 * (promotions.xml: header, org unit, set, selling-code member, rule), two PRICE_BAND documents of
 * company C01, two OUTLET_CYCLE documents (store 0001 shut, 0002 opened), two PRODUCT_PROPERTIES
 * of product 230001, two HOT_CARDs and two products in group TEABAGS (PRODUCT_PROD_GROUPING), put on the input queue as ChangeReceiver puts them, land in their tables with
 * their batch and file recorded; the imported promotions are in the store's promotion extract. Needs MariaDB with db/setup.sh loaded.
 */
public class CdbAdaptersTest
{
  @Test
  public void documentsOfEachAdapterAreImported() throws Exception
  {
    // The start-up thread runs only when DDAppData has no CORE entry, so a server started earlier
    // in the same JVM is reused; join waits at most 60 seconds, and a failed start-up shows as the
    // error entry checked next.
    if (DDAppData.get("CORE") == null)
    {
      DataDistributionStartupThread startup = new DataDistributionStartupThread();
      startup.start();
      startup.join(60000);
    }
    assertNull("start-up error", DDAppData.get("error"));
    try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
    {
      // Clearing first means the counts below see only rows this run makes, not ones an earlier
      // failed run left behind.
      removeRows(db);
      // Each file is sent and waited for before the next one goes, so the six batches are handled
      // one after another, each under its own reference.
      for (String file : new String[] {"promotions.xml", "priceBands.xml", "outletCycle.xml", "productProperties.xml", "hotCards.xml", "productGrouping.xml"})
      {
        String batch = send(file);
        int status = 0;
        // until processed (3) or on (4, 5): 11 is a batch still being received, 12 one in progress
        for (int i = 0; i < 120 && (status < 3 || status > 10); i++)
        {
          Thread.sleep(500);
          status = count(db, "SELECT MAX(PRBA_STATUS) FROM PROCESS_BATCH WHERE PRBA_REF = ?", batch);
        }
        // Each file must record two documents, which reach their batch through their file
        // reference, hence the three-table join.
        assertEquals(file + " documents recorded", 2, count(db, "SELECT COUNT(*) FROM PROCESS_DOCUMENT D, PROCESS_FILE_REF F, PROCESS_BATCH B"
            + " WHERE D.PRFR_ID = F.PRFR_ID AND F.PRBA_ID = B.PRBA_ID AND B.PRBA_REF = ?", batch));
      }
      // Dates are compared as text in the stored form; count binds a single parameter, so one code
      // is passed as the key and the other is written into the SQL.
      assertEquals("promotions in text dates", 2, count(db, "SELECT COUNT(*) FROM PROMOTION WHERE PROM_CODE IN ('IMP7301', ?)"
          + " AND PROM_START_DATE = '2026120100000000+0000' AND PROM_END_DATE = '2027013123595900+0000' AND PROM_STATUS = 4", "IMP7302"));
      // Expects 1 because only IMP7301 must join to allocation to org unit 1, a set, a rule and a
      // member all at once; an inner join drops the promotion if any of them is missing.
      assertEquals("allocated to store 0001, with set, rule and member", 1, count(db, "SELECT COUNT(*) FROM PROMOTION P"
          + " JOIN PROM_ALLOC_ORGU A ON A.PROM_ID = P.PROM_ID AND A.ORGU_ID = 1 JOIN PROM_SET S ON S.PROM_ID = P.PROM_ID"
          + " JOIN PROMOTION_RULES R ON R.PSET_ID = S.PSET_ID AND R.PDTY_ID = 3614 AND R.PMRL_BENEFIT = '0.1'"
          + " JOIN PROM_MEMBER M ON M.PSET_ID = S.PSET_ID AND M.PMBR_KEY_TYPE = '1' AND M.PMBR_MEMBER_KEY = '2301' WHERE P.PROM_CODE = ?", "IMP7301"));
      assertEquals("price bands of the company", 2, count(db, "SELECT COUNT(*) FROM PRICE_BAND WHERE ORGU_ID = 100 AND LEGT_ID = 1"
          + " AND PRIB_CODE IN ('C01PRM', ?)", "C01STF"));
      // AND binds tighter than OR, so a row counts either as store 0001 with flag 0 or as store
      // 0002 with flag 1; the expected 2 needs both.
      assertEquals("store 0001 shut, 0002 open", 2, count(db, "SELECT COUNT(*) FROM OUTLET O JOIN ORG_UNIT U ON U.OUTL_ID = O.OUTL_ID"
          + " WHERE U.ORGU_CODE = '0001' AND O.OUTL_IS_OPEN = 0 OR U.ORGU_CODE = ? AND O.OUTL_IS_OPEN = 1", "0002"));
      assertEquals("key value item and own brand", 2, count(db, "SELECT COUNT(*) FROM PROD_PROPERTY R JOIN PROD_VAL_CODE V ON V.PRVC_ID = R.PRVC_ID"
          + " WHERE R.PROD_ID = 2301 AND V.PRVC_CODE IN ('KVI', 'OWNBRAND') AND R.PRPR_VALUE = ?", "1"));
      assertEquals("products of TEABAGS in display order", 2, count(db, "SELECT COUNT(*) FROM PROD_PGRP_LINK WHERE PRGP_ID = 2235032"
          + " AND (PROD_ID = 2301 AND PPGL_DISPLAY_SEQ = 1 OR PROD_ID = 2302 AND PPGL_DISPLAY_SEQ = ?)", "2"));
      assertEquals("a department is no bottom level group", 0, count(db, "SELECT COUNT(*) FROM PROD_PGRP_LINK WHERE PRGP_ID = ?", "4801"));
      // Both hot cards must have numbers starting 492973 and bank code BK73.
      assertEquals("hot cards", 2, count(db, "SELECT COUNT(*) FROM HOT_CARD WHERE HOTC_CARD_NUMBER LIKE '492973%' AND BANK_CODE = ?", "BK73"));

      File extract = new File("target/dds/extract.xml");
      // Only text appended to the extract after this point is searched, since the file may already
      // hold output of earlier requests; a 5000-byte file gives substring(5000).
      int before = extract.exists() ? (int) extract.length() : 0;
      Hashtable<String, String> params = new Hashtable<String, String>();
      params.put("documents", "promotion");
      params.put("store", "0001");
      // 20261215 falls between the start (20261201) and end (20270131) dates checked above, so
      // both promotions apply on that day.
      params.put("effdate", "20261215");
      DataExtractServer.getInstance().processRequest(params);
      String out = "";
      // Polls up to 60 times, half a second apart (30 seconds), until the closing
      // TransactionStoreWave tag shows up in the new text; a missing file counts as no text.
      for (int i = 0; i < 60 && !out.contains("</TransactionStoreWave>"); i++)
      {
        Thread.sleep(500);
        out = extract.exists() ? new String(Files.readAllBytes(extract.toPath()), StandardCharsets.UTF_8).substring(before) : "";
      }
      // The whole new text is the failure message, so a missing code can be seen in the test
      // report.
      assertTrue(out, out.contains("<PROMOTION_CODE>IMP7301</PROMOTION_CODE>") && out.contains("<PROMOTION_CODE>IMP7302</PROMOTION_CODE>"));
    }
    finally
    {
      // Cleanup runs in finally on its own connection, so the rows go even when an assertion above
      // fails.
      try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
      {
        removeRows(db);
      }
    }
  }

  /** promotionsChanged.xml: IMP7303 created; a post of IMP7304 refused for its unknown campaign, so the update of
   * IMP7304 that follows is refused as well; IMP7303's only set deleted, then IMP7303 deleted. */
  @Test
  public void promotionWithoutSetsIsDeletedAndFailedPostLeavesUpdatesStrict() throws Exception
  {
    if (DDAppData.get("CORE") == null)
    {
      DataDistributionStartupThread startup = new DataDistributionStartupThread();
      startup.start();
      startup.join(60000);
    }
    assertNull("start-up error", DDAppData.get("error"));
    // The two codes as an SQL list, pasted into each removal.
    String codes = "('IMP7303', 'IMP7304')";
    // Child rows go first because every statement finds its rows through PROMOTION by code;
    // deleting the promotions first would leave members, rules, sets and allocations unmatched.
    String[] remove = {"DELETE FROM PROM_MEMBER WHERE PSET_ID IN (SELECT PSET_ID FROM PROM_SET WHERE PROM_ID IN (SELECT PROM_ID FROM PROMOTION WHERE PROM_CODE IN " + codes + "))",
        "DELETE FROM PROMOTION_RULES WHERE PROM_ID IN (SELECT PROM_ID FROM PROMOTION WHERE PROM_CODE IN " + codes + ")",
        "DELETE FROM PROM_SET WHERE PROM_ID IN (SELECT PROM_ID FROM PROMOTION WHERE PROM_CODE IN " + codes + ")",
        "DELETE FROM PROM_ALLOC_ORGU WHERE PROM_ID IN (SELECT PROM_ID FROM PROMOTION WHERE PROM_CODE IN " + codes + ")",
        "DELETE FROM PROMOTION WHERE PROM_CODE IN " + codes};
    try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
    {
      // Clearing before sending lets the create of IMP7303 succeed on a rerun; the same removals
      // run again at the end.
      for (String sql : remove)
      {
        db.createStatement().executeUpdate(sql);
      }
      String batch = send("promotionsChanged.xml");
      // The intervention list is named after the batch reference send returned.
      File list = new File("target/dds/interventionList/" + batch + ".xml");
      // Waits up to 60 seconds for the list; if it never appears, readAllBytes below throws and
      // the test fails.
      for (int i = 0; i < 120 && !list.exists(); i++)
      {
        Thread.sleep(500);
      }
      Thread.sleep(500);
      String text = new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8);
      // Five updates in all: the create and both deletes of IMP7303 succeed, the post and the
      // update of IMP7304 fail.
      assertTrue(text, text.contains("successfulUpdates=\"3\" failedUpdates=\"2\"")
          && text.contains("(cannot update PROMOTION - IMP7304. The promotion does not exist)"));
      // Both codes must be absent, so the expected count is 0.
      assertEquals("IMP7303 deleted, IMP7304 not inserted by the update", 0, count(db, "SELECT COUNT(*) FROM PROMOTION WHERE PROM_CODE IN ('IMP7303', ?)", "IMP7304"));
      for (String sql : remove)
      {
        db.createStatement().executeUpdate(sql);
      }
    }
  }

  /** outletCycleOtherCompany.xml: store 0001 of C01 named with company C40 is refused and stays open. */
  @Test
  public void outletCycleOfAnotherCompanysStoreIsRefused() throws Exception
  {
    if (DDAppData.get("CORE") == null)
    {
      DataDistributionStartupThread startup = new DataDistributionStartupThread();
      startup.start();
      startup.join(60000);
    }
    assertNull("start-up error", DDAppData.get("error"));
    try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
    {
      // The reset opens store 0001 first, so finding it open afterwards shows that the refused
      // document changed nothing.
      removeRows(db);
      File list = new File("target/dds/interventionList/" + send("outletCycleOtherCompany.xml") + ".xml");
      for (int i = 0; i < 120 && !list.exists(); i++)
      {
        Thread.sleep(500);
      }
      Thread.sleep(500);
      String text = new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8);
      // The single document counts as failed and none as successful.
      assertTrue(text, text.contains("successfulUpdates=\"0\" failedUpdates=\"1\""));
      assertEquals("store 0001 open", 1, count(db, "SELECT COUNT(*) FROM OUTLET O JOIN ORG_UNIT U ON U.OUTL_ID = O.OUTL_ID"
          + " WHERE U.ORGU_CODE = ? AND O.OUTL_IS_OPEN = 1", "0001"));
      removeRows(db);
    }
  }

  /** The rows the files make, and the stores' open flags as the seed has them. */
  private static void removeRows(Connection db) throws Exception
  {
    // Promotions go first with their child rows; none of the later statements finds its rows
    // through rows deleted here.
    removePromotions(db);
    // The two updates put store 0001 back to open and store 0002's flag back to NULL, so
    // outletCycle.xml's shut and open changes can be seen on the next run.
    for (String sql : new String[] {
        "DELETE FROM PRICE_BAND WHERE PRIB_CODE IN ('C01PRM', 'C01STF')",
        "DELETE FROM HOT_CARD WHERE HOTC_CARD_NUMBER LIKE '492973%'",
        "DELETE FROM PROD_PGRP_LINK WHERE PRGP_ID = 2235032 AND PROD_ID IN (2301, 2302)",
        "DELETE FROM PROD_PROPERTY WHERE PROD_ID = 2301 AND PRVC_ID IN (SELECT PRVC_ID FROM PROD_VAL_CODE WHERE PRVC_CODE IN ('KVI', 'OWNBRAND'))",
        "UPDATE OUTLET SET OUTL_IS_OPEN = 1 WHERE OUTL_ID = (SELECT OUTL_ID FROM ORG_UNIT WHERE ORGU_CODE = '0001')",
        "UPDATE OUTLET SET OUTL_IS_OPEN = NULL WHERE OUTL_ID = (SELECT OUTL_ID FROM ORG_UNIT WHERE ORGU_CODE = '0002')" })
    {
      db.createStatement().executeUpdate(sql);
    }
  }

  /** The rows promotions.xml makes (IMP7301, IMP7302). */
  static void removePromotions(Connection db) throws Exception
  {
    String proms = "(SELECT PROM_ID FROM PROMOTION WHERE PROM_CODE IN ('IMP7301', 'IMP7302'))";
    // PROMOTION is deleted last because each earlier statement finds its rows through it.
    for (String sql : new String[] {
        "DELETE FROM PROM_MEMBER WHERE PSET_ID IN (SELECT PSET_ID FROM PROM_SET WHERE PROM_ID IN " + proms + ")",
        "DELETE FROM PROMOTION_RULES WHERE PROM_ID IN " + proms,
        "DELETE FROM PROM_SET WHERE PROM_ID IN " + proms,
        "DELETE FROM PROM_ALLOC_ORGU WHERE PROM_ID IN " + proms,
        "DELETE FROM PROMOTION WHERE PROM_CODE IN ('IMP7301', 'IMP7302')" })
    {
      db.createStatement().executeUpdate(sql);
    }
  }

  /** The file put on the input queue with a new batch number, then its end of batch. */
  private String send(String file) throws Exception
  {
    // nanoTime gives a new reference on each call, such as T73 followed by digits, so batch rows
    // and intervention lists of earlier runs are never matched.
    String batch = "T73" + System.nanoTime();
    // The regex replaces every all-digit batchNo attribute in the file with the new reference; a
    // value holding other characters stays as written.
    String xml = new String(Files.readAllBytes(Paths.get(getClass().getResource(file).toURI())), StandardCharsets.UTF_8)
        .replaceAll("batchNo=\"[0-9]*\"", "batchNo=\"" + batch + "\"");
    Properties props = new Properties();
    // The JNDI context is built from ConfigManager's naming factory and provider URL.
    props.put(Context.INITIAL_CONTEXT_FACTORY, ConfigManager.getString("java.naming.factory.initial"));
    props.put(Context.PROVIDER_URL, ConfigManager.getString("java.naming.provider.url"));
    Context ctx = new InitialContext(props);
    QueueConnection connection = ((QueueConnectionFactory) ctx.lookup(ConfigManager.getString("input.factory"))).createQueueConnection();
    try
    {
      // The session is not transacted, so each send goes out when called; the connection is closed
      // in finally even if a send throws.
      QueueSession session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
      Queue queue = (Queue) ctx.lookup(ConfigManager.getString("input.messageQueue"));
      session.createSender(queue).send(session.createTextMessage(xml));
      // The end-of-batch message follows the document on the same queue, with the same reference
      // and a file count of 1.
      session.createSender(queue).send(session.createTextMessage("<END_OF_BATCH batchNo=\"" + batch + "\" fileCount=\"1\"></END_OF_BATCH>"));
    }
    finally
    {
      connection.close();
    }
    return batch;
  }

  /**
   * Binds only the first parameter, so every query passed needs exactly one ?; returns 0 when
   * there is no row, and getInt reads a NULL, as from MAX over no rows, as 0.
   */
  private static int count(Connection db, String sql, String key) throws Exception
  {
    PreparedStatement ps = db.prepareStatement(sql);
    ps.setString(1, key);
    ResultSet rs = ps.executeQuery();
    return rs.next() ? rs.getInt(1) : 0;
  }
}
