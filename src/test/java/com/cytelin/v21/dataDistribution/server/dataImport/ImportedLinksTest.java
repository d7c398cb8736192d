/*
 * Sends small XML files through CdbAdaptersOrgTest.send and checks the intervention list text it
 * returns, together with the resulting rows, using plain SQL on one shared connection.
 * @BeforeClass opens the connection and resets the fixed test rows before starting the server once
 * per JVM. @AfterClass resets the rows again and then closes the connection.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.DDAppData;
import com.cytelin.v21.dataDistribution.server.common.DataDistributionStartupThread;

/**
 * Link rows of the import in the columns their readers read: an operator's org unit rights (STAR's
 * AUOL_ columns), an operator sent without a discount, a product group's link to outlet 0001 (its
 * key and settings in ORGU_PRGP_LINK), a bar code prefix deleted with each of its suppliers and Visa's
 * link to store 0001 removed (the removed MediaInfo in the store's delta file). Needs MariaDB with
 * db/setup.sh loaded.
 */
public class ImportedLinksTest
{
  /**
   * The connection is shared by all tests and by reset; it is opened in start and closed in stop.
   */
  private static Connection db;

  @BeforeClass
  public static void start() throws Exception
  {
    db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    // reset runs before start-up, so the server begins with no rows left from an earlier run.
    reset();
    if (DDAppData.get("CORE") == null)
    {
      DataDistributionStartupThread startup = new DataDistributionStartupThread();
      startup.start();
      startup.join(60000);
    }
    assertNull("start-up error", DDAppData.get("error"));
  }

  @AfterClass
  public static void stop() throws Exception
  {
    reset();
    db.close();
  }

  @Test
  public void operatorRightsInStarsColumns() throws Exception
  {
    String list = CdbAdaptersOrgTest.send("operatorRights.xml");
    assertTrue(list, list.contains("successfulUpdates=\"1\" failedUpdates=\"0\""));
    // For operator R9OP1, org unit 1 must have create, read and block set and delete and update
    // clear.
    assertEquals(1, count("SELECT COUNT(*) FROM APP_USER_ORGU_LINK L JOIN APPLICATION_USER A ON A.AUSR_ID = L.AUSR_ID WHERE A.AUSR_LOGIN_NAME = 'R9OP1'"
        + " AND L.ORGU_ID = 1 AND L.AUOL_CREATE = 1 AND L.AUOL_DELETE = 0 AND L.AUOL_READ = 1 AND L.AUOL_UPDATE = 0 AND L.AUOL_BLOCK = 1"));
  }

  @Test
  public void operatorWithoutDiscountAccepted() throws Exception
  {
    String list = CdbAdaptersOrgTest.send("operatorNoDiscount.xml");
    assertTrue(list, list.contains("successfulUpdates=\"1\" failedUpdates=\"0\""));
    assertEquals(1, count("SELECT COUNT(*) FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME = 'R9OP2' AND AUSR_DISC_PERCENT IS NULL"));
  }

  @Test
  public void productGroupLinkedToAnOutlet() throws Exception
  {
    String list = CdbAdaptersOrgTest.send("productGroupOutlet.xml");
    assertTrue(list, list.contains("successfulUpdates=\"1\" failedUpdates=\"0\""));
    // Two links are expected. One goes to org unit 100 with discounting allowed. The other goes to
    // org unit 1 with discount cap 15, expected margin 30, SKU type 2 and source R9. Both need a
    // non-null key; AND binds tighter than OR here.
    assertEquals(2, count("SELECT COUNT(*) FROM ORGU_PRGP_LINK L JOIN PRODUCT_GROUP G ON G.PRGP_ID = L.PRGP_ID WHERE G.PRGP_CODE = 'R9SNACKS'"
        + " AND L.OPGL_ID IS NOT NULL AND (L.ORGU_ID = 100 AND L.OPGL_CAN_DISCOUNT = 1 OR L.ORGU_ID = 1 AND L.OPGL_CAN_DISCOUNT = 0"
        + " AND L.OPGL_MAX_DISC_PCT = 15 AND L.OPGL_EXPECT_MARGIN = 30 AND L.OPGL_SKU_TYPE = '2' AND L.OPGL_SOURCE = 'R9')"));
  }

  @Test
  public void barCodePrefixDeletedWithAllItsSuppliers() throws Exception
  {
    String list = CdbAdaptersOrgTest.send("barCodePrefixSuppliers.xml");
    assertTrue(list, list.contains("successfulUpdates=\"2\" failedUpdates=\"0\""));
    // Two successful updates must leave no supplier rows with either code.
    assertEquals(0, count("SELECT COUNT(*) FROM BAR_CODE_SUPPLIER WHERE BCSP_CODE IN ('R9S1', 'R9S2')"));
  }

  @Test
  public void paymentMediaLinkRemovedFromTheStore() throws Exception
  {
    // Starting one second before now lets delta files written during this test pass the
    // lastModified filter, even when file times are rounded.
    long start = System.currentTimeMillis() - 1000;
    String list = CdbAdaptersOrgTest.send("paymentMediaUnlink.xml");
    assertTrue(list, list.contains("successfulUpdates=\"1\" failedUpdates=\"0\""));
    // PaymentMediaMonitor: Visa (media type 4, id 3310 cut to a short) removed from store 0001
    String removed = "action=\"1\"><mediaType>4</mediaType><mediaNumber>3310</mediaNumber>", delta = "";
    // Re-reads the delta files every 500 ms, up to 60 times, until one written since start holds
    // the removal.
    for (int i = 0; i < 60 && !delta.contains(removed); i++)
    {
      Thread.sleep(500);
      // The text is rebuilt each round, so a file read earlier is not appended twice.
      delta = "";
      // The pattern matches names such as delta.12.O.1.xml. Files older than start add nothing,
      // and the rest are concatenated.
      for (File f : new File(ConfigManager.getString("xmlFileStore.location")).listFiles((d, n) -> n.matches("delta\\.[0-9]+\\.O\\.1\\.xml")))
      {
        delta += f.lastModified() >= start ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
      }
    }
    assertTrue(delta, delta.contains(removed));
  }

  private static int count(String sql) throws Exception
  {
    // A missing row and SQL NULL both read as 0.
    ResultSet rs = db.createStatement().executeQuery(sql);
    return rs.next() ? rs.getInt(1) : 0;
  }

  /** The rows of an earlier run removed; Visa linked to store 0001. */
  private static void reset() throws Exception
  {
    // Roles and org unit links go before their users, and group links before the group. INSERT
    // IGNORE adds the payment link only when it is missing, so the unlink test always has a link
    // to remove.
    String users = "(SELECT AUSR_ID FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME IN ('R9OP1', 'R9OP2'))";
    for (String sql : new String[] {"DELETE FROM APP_USER_ROLE_LINK WHERE AUSR_ID IN " + users, "DELETE FROM APP_USER_ORGU_LINK WHERE AUSR_ID IN " + users,
        "DELETE FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME IN ('R9OP1', 'R9OP2')", "DELETE FROM PERSON WHERE PERS_EMPLOYEE_NO IN ('R9E1', 'R9E2')",
        "DELETE FROM ORGU_PRGP_LINK WHERE PRGP_ID IN (SELECT PRGP_ID FROM PRODUCT_GROUP WHERE PRGP_CODE = 'R9SNACKS')",
        "DELETE FROM PRODGP_STR_LINK WHERE PRGP_ID IN (SELECT PRGP_ID FROM PRODUCT_GROUP WHERE PRGP_CODE = 'R9SNACKS')"
            + " OR PRGP_CHILD_ID IN (SELECT PRGP_ID FROM PRODUCT_GROUP WHERE PRGP_CODE = 'R9SNACKS')",
        "DELETE FROM PRODUCT_GROUP WHERE PRGP_CODE = 'R9SNACKS'",
        "DELETE FROM BAR_CODE_SUPPLIER WHERE BCSP_CODE IN ('R9S1', 'R9S2')", "DELETE FROM BAR_CODE_PREFIX WHERE PREF_CODE = 'R9P1'",
        "INSERT IGNORE INTO PAYM_ORGU_LINK (PAYM_ID, ORGU_ID, PMOU_CAN_BE_USED, LCOUNT) VALUES (3310, 1, '1', 1)"})
    {
      db.createStatement().executeUpdate(sql);
    }
  }
}
