/*
 * Checks, against a running server and a MariaDB at localhost, that organisation, device, address,
 * panel and activity documents set the expected column values. Before each test, start connects,
 * clears the rows the resource files make and starts the server when DDAppData has no CORE entry;
 * after it, stop clears them again and closes the connection. Sending is left to
 * CdbAdaptersOrgTest.send, whose returned text is checked for the update counts before any column
 * is counted. The connection field is shared by count and reset and lasts one test.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.cytelin.v21.dataDistribution.server.common.DDAppData;
import com.cytelin.v21.dataDistribution.server.common.DataDistributionStartupThread;

/**
 * The values the organisation and device adapters set on their records, in the columns STAR reads: a COMPANY
 * document's trade cutoff and its org unit's created date and audit level, a DEVICE document's settings, a WAREHOUSE
 * document's address URL, a best sellers PRODUCT_GROUP_STRUCTURE's till panel group and panel (orgColumns.xml), an
 * updated ACTIVITY_TYPE's name and an ACTIVITY without parameters described by its type (activityColumns.xml), each file
 * imported as CdbAdaptersOrgTest imports its files. Needs MariaDB with db/setup.sh loaded.
 */
public class CdbImportColumnsOrgTest
{
  private Connection db;

  @Before
  public void start() throws Exception
  {
    db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    // Clearing before start-up and sending means no row from an earlier run stands in the way of a
    // create in the file.
    reset();
    // Skipped when DDAppData already has a CORE entry; otherwise waits up to 60 seconds for the
    // start-up thread.
    if (DDAppData.get("CORE") == null)
    {
      DataDistributionStartupThread startup = new DataDistributionStartupThread();
      startup.start();
      startup.join(60000);
    }
    assertNull("start-up error", DDAppData.get("error"));
  }

  @After
  public void stop() throws Exception
  {
    // Clearing afterwards leaves the seed data as it was for other test classes.
    reset();
    db.close();
  }

  @Test
  public void columnsOfCompanyDeviceAndAddress() throws Exception
  {
    String text = CdbAdaptersOrgTest.send("orgColumns.xml");
    // Four updates must succeed and none fail; the whole text is the failure message.
    assertTrue(text, text.contains("successfulUpdates=\"4\" failedUpdates=\"0\""));
    // The created time changes from run to run, so it is matched by pattern: it must start with 20
    // and end in 00+0000, the shape of text dates such as 2026120100000000+0000.
    assertEquals("company: trade cutoff as STAR keeps it, org unit created, audit level", 1, count("SELECT COUNT(*) FROM COMPANY C"
        + " JOIN ORG_UNIT U ON U.COMP_ID = C.COMP_ID WHERE U.ORGU_CODE = 'J1CO1' AND C.COMP_TRADE_CUTOFF = '223000'"
        + " AND U.ORGU_CREATED LIKE '20%00+0000' AND U.ORGU_MODIFIED IS NOT NULL AND U.ORGU_AUDIT_LEVEL = 0"));
    // A single DEVICE row must match every listed setting at once; one wrong column makes the
    // count 0.
    assertEquals("device settings", 1, count("SELECT COUNT(*) FROM DEVICE WHERE DEVC_SHORT_DESC = 'J1K1' AND DEVC_FLOAT_LIMIT = 250"
        + " AND DEVC_IS_OP_ACC = 1 AND DEVC_CAN_SUSP_REF = 1 AND DEVC_LOGOFF_PERIOD = 15 AND DEVC_RSP_PREFIX = 'SP'"
        + " AND DEVC_HDR_BOLD = 1 AND DEVC_HDR_WIDTH = 0 AND DEVC_FTR_WIDTH = 1 AND DEVC_RECEIPT_HDR = 'J1 welcome'"
        + " AND DEVC_MARQUEE = 'J1 offers' AND DEVC_SECURE_MSG = 'J1 closed' AND DEVC_PRINT_RECEIPT = 1 AND DEVC_TERMINAL_ID = 'J1TERM'"
        + " AND DEVC_IN_TRAINING = 0 AND DEVC_OPEN = 0 AND DEVC_UPDATE_SEQ = 0 AND DEVC_POS_APP_VERSN = '0' AND DEVC_TRADE_CW_FAIL = 0"));
    // The address is found through its owner id, which must be the J1W1 org unit's id.
    assertEquals("warehouse address", 1, count("SELECT COUNT(*) FROM ADDRESS A JOIN ORG_UNIT U ON U.ORGU_ID = A.ADDR_OWNER_ID"
        + " WHERE U.ORGU_CODE = 'J1W1' AND A.ADDR_URL = 'http://depot.example' AND A.ADDR_IS_EX_DIRECT = 0"));
    // The count is 1 only when the group exists with its TopSellers panel linked to it.
    assertEquals("panel group named after the structure, its panel", 1, count("SELECT COUNT(*) FROM PANEL_GROUP G JOIN PANEL P"
        + " ON P.PNGR_ID = G.PNGR_ID WHERE G.PNGR_NAME = 'J1TOP' AND G.PNGR_ROWS = 0 AND G.PNGR_TYPE_CONST = 1 AND P.PANE_NAME = 'TopSellers'"));
  }

  @Test
  public void activityTypeUpdatedAndActivityWithoutParameters() throws Exception
  {
    String text = CdbAdaptersOrgTest.send("activityColumns.xml");
    // Three updates must succeed and none fail.
    assertTrue(text, text.contains("successfulUpdates=\"3\" failedUpdates=\"0\""));
    // NOT EXISTS holds only when no parameter row is left for the type.
    assertEquals("activity type with its new name and description, its parameter deleted", 1, count("SELECT COUNT(*) FROM ACTIVITY_TYPE A"
        + " WHERE ACTT_CODE = 'J2AT1' AND ACTT_NAME = 'J2 count freezer' AND ACTT_DESC = 'J2 count the freezer'"
        + " AND NOT EXISTS (SELECT 1 FROM ACTIVITY_TYPE_PARAM P WHERE P.ACTT_ID = A.ACTT_ID)"));
    // The description keeps its %SKU% and %SHELF% placeholders, as the activity has no parameters
    // to fill them.
    assertEquals("activity described by its type", 1, count("SELECT COUNT(*) FROM ACTIVITY WHERE ACTY_EXT_REF = 'J2REF1'"
        + " AND ACTY_DESC = 'Check %SKU% on shelf %SHELF%'"));
  }

  /**
   * Runs a query without parameters and returns its first column, or 0 when there is no row.
   */
  private int count(String sql) throws Exception
  {
    ResultSet rs = db.createStatement().executeQuery(sql);
    return rs.next() ? rs.getInt(1) : 0;
  }

  /** The rows the file makes removed. */
  private void reset() throws Exception
  {
    // Subquery text for the two org units' ids, reused by several deletions.
    String units = "(SELECT ORGU_ID FROM ORG_UNIT WHERE ORGU_CODE IN ('J1CO1', 'J1W1'))";
    String structure = "(SELECT PSTR_ID FROM PRODGP_STRUCTURE WHERE PSTR_NAME = 'J1TOP')";
    // Dependent rows go first: ORG_UNIT is deleted last because the ADDRESS, link, WAREHOUSE and
    // COMPANY statements find their ids through ORG_UNIT codes, and the panel, link and group type
    // rows go before PANEL_GROUP and PRODGP_STRUCTURE for the same reason.
    for (String sql : new String[] {
        "DELETE FROM ACTIVITY WHERE ACTY_EXT_REF = 'J2REF1'",
        "DELETE FROM ACTIVITY_TYPE_PARAM WHERE ATTP_NAME = 'J2ATP1'",
        "DELETE FROM ACTIVITY_TYPE WHERE ACTT_CODE = 'J2AT1'",
        "DELETE FROM PANEL WHERE PNGR_ID IN (SELECT PNGR_ID FROM PANEL_GROUP WHERE PNGR_NAME = 'J1TOP')",
        "DELETE FROM PANEL_GROUP WHERE PNGR_NAME = 'J1TOP'",
        "DELETE FROM PRODGP_STR_LINK WHERE PSTR_ID IN " + structure,
        "DELETE FROM PROD_GROUP_TYPE WHERE PSTR_ID IN " + structure,
        "DELETE FROM PRODGP_STRUCTURE WHERE PSTR_NAME = 'J1TOP'",
        "DELETE FROM DEVICE WHERE DEVC_SHORT_DESC = 'J1K1'",
        "DELETE FROM ADDRESS WHERE ADDR_OWNER_ID IN " + units,
        "DELETE FROM GR_ORGU_LINK WHERE ORGU_ID IN " + units,
        "DELETE FROM ORGU_OSTRUCT_LINK WHERE ORGU_ID IN " + units + " OR ORGU_CHILD_ID IN " + units,
        "DELETE FROM WAREHOUSE WHERE WARH_ID IN (SELECT WARH_ID FROM ORG_UNIT WHERE ORGU_CODE = 'J1W1')",
        "DELETE FROM COMPANY WHERE COMP_ID IN (SELECT COMP_ID FROM ORG_UNIT WHERE ORGU_CODE = 'J1CO1')",
        "DELETE FROM ORG_UNIT WHERE ORGU_CODE IN ('J1CO1', 'J1W1')" })
    {
      db.createStatement().executeUpdate(sql);
    }
  }
}
