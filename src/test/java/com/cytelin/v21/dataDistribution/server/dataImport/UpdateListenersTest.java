/*
 * Starts the data distribution service in this JVM for organisational unit 1, posts two import
 * files to the input queue, and checks the history and label rows their listeners leave in the
 * database. Rows left by an earlier run are cleared first, and the system client's settings are
 * copied to unit 1 before start-up. Start-up reads the organisationalUnitId system property, which
 * is restored right after the start. Each file is followed by an END_OF_BATCH message naming its
 * batch. The test polls PROCESS_BATCH until that batch is finished before it sends the next file,
 * and the count helper runs every query.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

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
 * The DDS run for store 0001 loads updateListeners.phtm: the promotions imported for the store
 * (promotions.xml) fire PromotionUpdateListener, which writes each promotion's PROMOTION_HISTORY
 * header and a row for its selling code member; the price of a product imported for the store and its company, in the store's band
 * (priceChange.xml), fires SELUpdateListener, which lists the selling code in the store's shelf-edge
 * label batch of the price's day (price up). The store's settings are those of the system
 * client, copied for the test and removed again. Needs MariaDB with db/setup.sh loaded; skipped
 * when a DDS was started in this JVM before.
 */
public class UpdateListenersTest
{
  /**
   * Copies each setting of org unit 900 whose id is below 940000 to org unit 1, under its id plus
   * 2000000, so id 15 becomes 2000015. That is the range the finally block deletes. INSERT IGNORE
   * skips rows that already exist, so a rerun after an aborted cleanup does not stop on duplicate
   * keys.
   */
  private static final String SETTINGS = "INSERT IGNORE INTO APP_SUBSYS_PARMVAL (ASPV_ID, ASSP_ID, ORGU_ID, ASPV_VALUE)"
      + " SELECT ASPV_ID + 2000000, ASSP_ID, 1, ASPV_VALUE FROM APP_SUBSYS_PARMVAL WHERE ORGU_ID = 900 AND ASPV_ID < 940000";

  @Test
  public void importedPromotionWritesItsHistory() throws Exception
  {
    // A service that is already running was started for whatever unit was set then, so unit 1's
    // listeners and settings could not be relied on.
    Assume.assumeTrue("a DDS runs in this JVM already", DDAppData.get("CORE") == null);
    // The reference is made unique by the time in milliseconds, so PROCESS_BATCH rows from earlier
    // runs cannot satisfy the status poll.
    String batch = "T73L" + System.currentTimeMillis();
    // Every numeric batchNo attribute in the file is replaced by the run's reference, which the
    // END_OF_BATCH message must name as well.
    String xml = new String(Files.readAllBytes(Paths.get(getClass().getResource("promotions.xml").toURI())), StandardCharsets.UTF_8)
        .replaceAll("batchNo=\"[0-9]*\"", "batchNo=\"" + batch + "\"");
    try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
    {
      // Cleanup also runs before the test, so rows from an aborted run cannot break the counts of
      // exactly 1 asserted below.
      CdbAdaptersTest.removePromotions(db);
      removeProduct(db);
      db.createStatement().executeUpdate("DELETE FROM PROMOTION_HISTORY WHERE PROM_CODE IN ('IMP7301', 'IMP7302')");
      db.createStatement().executeUpdate(SETTINGS);
      // The old value is saved and put back in finally, so a failed start does not leave unit 1
      // set for other tests.
      String before = System.getProperty("organisationalUnitId");
      System.setProperty("organisationalUnitId", "1");
      try
      {
        DataDistributionStartupThread startup = new DataDistributionStartupThread();
        startup.start();
        // join returns after at most 60 s whether or not start-up has finished; a failed start
        // shows only through the error entry checked next.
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
        String price = new String(Files.readAllBytes(Paths.get(getClass().getResource("priceChange.xml").toURI())), StandardCharsets.UTF_8);
        // The price file gets the same reference with a P suffix. That makes it a second batch,
        // whose status is polled on its own.
        for (String file : new String[] {xml, price.replaceAll("batchNo=\"[0-9]*\"", "batchNo=\"" + batch + "P\"")})
        {
          // file == xml compares references, which holds only for the first array element; ref
          // must equal the batchNo written into that file.
          String ref = file == xml ? batch : batch + "P";
          session.createSender(queue).send(session.createTextMessage(file));
          // fileCount 1 marks each batch as a single file that is now complete.
          session.createSender(queue).send(session.createTextMessage("<END_OF_BATCH batchNo=\"" + ref + "\" fileCount=\"1\"></END_OF_BATCH>"));
          // Starting at 0 makes the poll run at least once. After 120 polls of 0.5 s (one minute)
          // it gives up without failing and leaves the assertions to report an unfinished batch.
          int status = 0;
          // until processed (3) or on (4, 5): 11 is a batch still being received, 12 one in progress
          for (int i = 0; i < 120 && (status < 3 || status > 10); i++)
          {
            Thread.sleep(500);
            // While no row exists yet, MAX yields SQL NULL, which getInt reads as 0, so polling
            // goes on.
            status = count(db, "SELECT MAX(PRBA_STATUS) FROM PROCESS_BATCH WHERE PRBA_REF = ?", ref);
          }
        }
      }
      finally
      {
        connection.close();
      }
      // Exactly one header row is expected: action 1, no selling code, and the imported
      // description.
      assertEquals("promotion headers", 1, count(db, "SELECT COUNT(*) FROM PROMOTION_HISTORY WHERE PROM_CODE = ?"
          + " AND PMHS_ACTION_CONST = 1 AND SELC_CODE IS NULL AND PMHS_NEW_DESC = 'Imported tea offer'", "IMP7301"));
      assertEquals("selling code member", 1, count(db, "SELECT COUNT(*) FROM PROMOTION_HISTORY WHERE PROM_CODE = ?"
          + " AND SELC_CODE = '5000000230019'", "IMP7301"));
      assertEquals("second promotion's member", 1, count(db, "SELECT COUNT(*) FROM PROMOTION_HISTORY WHERE PROM_CODE = ?"
          + " AND SELC_CODE = '5000000031019'", "IMP7302"));
      // The list row is joined to its batch, so it must sit in store 1's batch with reason 7312 on
      // the price's day; SELB_EFFECTIVE is matched as text.
      assertEquals("shelf-edge label of the new price", 1, count(db, "SELECT COUNT(*) FROM SEL_PRINT_LIST L JOIN SEL_PRINT_BATCH B ON B.SELB_ID = L.SELB_ID"
          + " AND B.ORGU_ID = 1 AND B.VALC_ID_REASON = 7312 AND B.SELB_EFFECTIVE LIKE '20261220%'"
          + " WHERE L.SELP_SELC_CODE = ? AND L.SELP_SKU_CODE = '730301'", "5000000730301"));
    }
    finally
    {
      // The first connection is closed by its try-with-resources before this finally runs, so
      // cleanup opens its own.
      try (Connection db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21"))
      {
        // This removes the id range SETTINGS copied into.
        db.createStatement().executeUpdate("DELETE FROM APP_SUBSYS_PARMVAL WHERE ORGU_ID = 1 AND ASPV_ID >= 2000000");
        db.createStatement().executeUpdate("DELETE FROM PROMOTION_HISTORY WHERE PROM_CODE IN ('IMP7301', 'IMP7302')");
        CdbAdaptersTest.removePromotions(db);
        removeProduct(db);
      }
    }
  }

  /** The rows priceChange.xml makes (product 730301) and its shelf-edge labels. */
  private static void removeProduct(Connection db) throws Exception
  {
    // The product-id subquery is inlined into each child-table delete, so those rows go before
    // PRODUCT, which is deleted last.
    String product = "(SELECT PROD_ID FROM PRODUCT WHERE PROD_SKU = '730301')";
    for (String sql : new String[] {
        "DELETE FROM SEL_PRINT_LIST WHERE SELP_SELC_CODE = '5000000730301'",
        "DELETE FROM SEL_PRINT_BATCH WHERE ORGU_ID = 1 AND SELB_EFFECTIVE LIKE '20261220%' AND SELB_ID NOT IN (SELECT SELB_ID FROM SEL_PRINT_LIST)",
        "DELETE FROM PRICE WHERE PROD_ID IN " + product,
        "DELETE FROM SELLING_CODE WHERE PROD_ID IN " + product,
        "DELETE FROM PROD_UNIT_OF_SALE WHERE PROD_ID IN " + product,
        "DELETE FROM PROD_ORGU_LINK WHERE PROD_ID IN " + product,
        "DELETE FROM PROD_PGRP_LINK WHERE PROD_ID IN " + product,
        "DELETE FROM PRODUCT_HISTORY WHERE PRHS_PROD_SKU = '730301'",
        "DELETE FROM PRODUCT WHERE PROD_SKU = '730301'" })
    {
      db.createStatement().executeUpdate(sql);
    }
  }

  /**
   * Binds the single string parameter and returns the first column of the first row. It returns 0
   * when there is no row, and a SQL NULL also reads as 0.
   */
  private static int count(Connection db, String sql, String key) throws Exception
  {
    PreparedStatement ps = db.prepareStatement(sql);
    ps.setString(1, key);
    ResultSet rs = ps.executeQuery();
    return rs.next() ? rs.getInt(1) : 0;
  }
}
