/*
 * Checks the import of each kind of operational document end to end against a running DDS and the
 * local MariaDB. start launches the server once per JVM and opens a connection; reset removes the
 * rows the files write and restores the seeded rows, before and after every test. Each test calls
 * importFile, which sends a resource file and its end-of-batch marker on the input queue and
 * returns the intervention list once it appears. The test then calls count, often with a single
 * SELECT that adds several sub-counts, so one number proves every expected row.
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
import java.sql.ResultSet;
import java.util.Properties;

import javax.jms.Queue;
import javax.jms.QueueConnection;
import javax.jms.QueueConnectionFactory;
import javax.jms.QueueSession;
import javax.naming.Context;
import javax.naming.InitialContext;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.DDAppData;
import com.cytelin.v21.dataDistribution.server.common.DataDistributionStartupThread;

/**
 * The CDBAdapter adapters of adapters.phtm for selling code adjustments, serialised products, operator resets,
 * product stops, time restrictions, soft keys, shelf-edge media, linked products, cycles, till transactions,
 * activity types, purchase advices, roles, reasons, menus, calendars and loyalty schemes: a file of two documents
 * of each, put on the input queue as ChangeReceiver puts it, is imported (two successful updates) and read back
 * from its tables; a document naming a code the adapter cannot find is refused with the adapter's message and
 * rolled back. Needs MariaDB with db/setup.sh loaded (the products, selling codes, users and codes of
 * db/dds-adapters-p2-schema.sql).
 */
public class CdbAdaptersOpsTest
{
  /**
   * The test's connection is opened in start and closed in stop; count and reset both use it.
   */
  private Connection db;

  @Before
  public void start() throws Exception
  {
    // The server is started only when no DDS runs in this JVM yet; later tests and test classes
    // reuse it.
    if (DDAppData.get("CORE") == null)
    {
      DataDistributionStartupThread startup = new DataDistributionStartupThread();
      startup.start();
      // join waits at most 60 s. Only the error entry checked next decides whether start-up
      // failed.
      startup.join(60000);
    }
    assertNull("start-up error", DDAppData.get("error"));
    db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    // reset also runs before each test, so rows left by a failed earlier run cannot change the
    // counts.
    reset();
  }

  @After
  public void stop() throws Exception
  {
    // The @After method runs even when the test's assertion fails, so the seeded rows are restored
    // for the next test.
    reset();
    db.close();
  }

  @Test
  public void sellingCodeAdjust() throws Exception
  {
    importFile("opsSellingCodeAdjust.xml");
    // 3 = the two selling codes moved to product 820002, plus the one sales row moved with them.
    assertEquals("selling codes and sales moved", 3, count("SELECT (SELECT COUNT(*) FROM SELLING_CODE WHERE SELC_CODE IN ('H2SC1', 'H2SC2')"
        + " AND PROD_ID = 820002) + (SELECT COUNT(*) FROM SUM_SALES WHERE SUSA_ID = 820001 AND PROD_ID = 820002)"));
  }

  /** H2SCA2 sells EA in ones and sixes: H2SC1, sent with EA and 6, takes the unit of sale of six. */
  @Test
  public void sellingCodeAdjustTakesTheUnitOfSaleOfItsQuantity() throws Exception
  {
    // Product 820001 gets one unit of sale and product 820002 gets two of the same unit, with
    // quantities 1 and 6. The import must choose 820092 by the quantity 6 in the file, not by the
    // unit alone.
    db.createStatement().executeUpdate("INSERT INTO PROD_UNIT_OF_SALE (PUOS_ID, PROD_ID, UNOM_ID, PUOS_QTY) VALUES (820090, 820001, 40001, 1),"
        + " (820091, 820002, 40001, 1), (820092, 820002, 40001, 6)");
    // The selling code starts on the old product's unit of sale, so the check sees it replaced
    // rather than filled in from the NULL that reset leaves.
    db.createStatement().executeUpdate("UPDATE SELLING_CODE SET PUOS_ID = 820090 WHERE SELC_ID = 820001");
    importFile("opsSellingCodeAdjustUnit.xml");
    assertEquals(1, count("SELECT COUNT(*) FROM SELLING_CODE WHERE SELC_ID = 820001 AND PROD_ID = 820002 AND PUOS_ID = 820092"));
  }

  @Test
  public void serialisedProduct() throws Exception
  {
    importFile("opsSerialisedProduct.xml");
    // Each serial code must be tied to its own product; the OR counts one row per pair, 2 in all.
    assertEquals(2, count("SELECT COUNT(*) FROM PROD_SERIAL_NUMBER WHERE PRSN_CODE = 'H2SN0001' AND PROD_ID = 820001"
        + " OR PRSN_CODE = 'H2SN0002' AND PROD_ID = 820002"));
  }

  @Test
  public void operatorReset() throws Exception
  {
    importFile("opsOperatorReset.xml");
    // Both users must end up unsuspended, with failed logons cleared and an amend date; reset had
    // set them to suspended, 3 failed logons and no date. H2OP1 gets the new password and must
    // change it, while H2OP2 keeps the 'old' password that reset set.
    assertEquals(2, count("SELECT COUNT(*) FROM APPLICATION_USER WHERE AUSR_SUSPEND = 0 AND AUSR_FAILED_LOGONS = 0 AND AUSR_AMENDED IS NOT NULL"
        + " AND (AUSR_LOGIN_NAME = 'H2OP1' AND AUSR_PASSWORD = 'h2new1' AND AUSR_FORCE_PWD_CHANGE = 1 OR AUSR_LOGIN_NAME = 'H2OP2' AND AUSR_PASSWORD = 'old')"));
  }

  @Test
  public void productStop() throws Exception
  {
    importFile("opsProductStop.xml");
    // 3 = one stop for 820001 in store 40011 with reason RECALL, plus stops for 820002 in stores
    // 40011 and 40012. LIKE on the dates matches the stored text by its day prefix.
    assertEquals("stops in S401 and S402 with reason and user", 3, count("SELECT COUNT(*) FROM PRODUCT_STOP S JOIN VALIDATION_CODE V ON V.VALC_ID = S.VALC_ID"
        + " WHERE S.AUSR_ID_CREATE = 820001 AND S.PSTP_START_DATE LIKE '20261220%' AND (S.PROD_ID = 820001 AND S.ORGU_ID = 40011 AND V.VALC_CODE = 'RECALL'"
        + " AND S.PSTP_END_DATE LIKE '20270101%' OR S.PROD_ID = 820002 AND S.ORGU_ID IN (40011, 40012) AND V.VALC_CODE = 'QUAL')"));
  }

  @Test
  public void timeRestriction() throws Exception
  {
    importFile("opsTimeRestriction.xml");
    // 5 = the two restrictions, plus H2TR1's two day rows (day 1 with a stop time, day 7 all day),
    // plus H2TR2's one date row.
    assertEquals("restrictions, days and dates", 5, count("SELECT (SELECT COUNT(*) FROM TIME_RESTRICTION WHERE TRES_CODE IN ('H2TR1', 'H2TR2') AND GEOR_ID = 40001)"
        + " + (SELECT COUNT(*) FROM TIME_RSTRCT_DAYS D JOIN TIME_RESTRICTION T ON T.TRES_ID = D.TRES_ID WHERE T.TRES_CODE = 'H2TR1'"
        + " AND (D.TRDY_DAY_NO = 1 AND D.TRDY_STOP_TIME = '10:00:00' OR D.TRDY_DAY_NO = 7 AND D.TRDY_ALL_DAY = 1))"
        + " + (SELECT COUNT(*) FROM TIME_RSTRCT_DATE D JOIN TIME_RESTRICTION T ON T.TRES_ID = D.TRES_ID WHERE T.TRES_CODE = 'H2TR2'"
        + " AND D.TRDT_DATE = '2026-12-31' AND D.TRDT_START_TIME = '18:00:00')"));
  }

  @Test
  public void softKeys() throws Exception
  {
    importFile("opsSoftKeys.xml");
    // Inner joins count a member only when its set, its group and its validation code all exist,
    // so a member with an unknown code would lower the count.
    assertEquals("groups, sets and members", 3, count("SELECT COUNT(*) FROM KEY_GROUP G JOIN KEY_SET S ON S.KGRP_ID = G.KGRP_ID"
        + " JOIN KEY_MEMBER M ON M.KSET_ID = S.KSET_ID JOIN VALIDATION_CODE V ON V.VALC_ID = M.VALC_ID WHERE G.KGRP_CODE LIKE 'H2KG%'"));
    // Checks the group's store and the set's start date separately, because the first count does
    // not look at either.
    assertEquals("store S401's group from 2026-12-01", 1, count("SELECT COUNT(*) FROM KEY_GROUP G JOIN KEY_SET S ON S.KGRP_ID = G.KGRP_ID"
        + " WHERE G.KGRP_CODE = 'H2KG1' AND G.ORGU_ID = 40011 AND S.KSET_DATE_FROM = '2026-12-01'"));
  }

  @Test
  public void shelfEdgeMedia() throws Exception
  {
    importFile("opsShelfEdgeMedia.xml");
    // 2 = one media row of each name, both tied to the template named Standard label, each with
    // its own flag set to '1'.
    assertEquals(2, count("SELECT COUNT(*) FROM SEL_MEDIA M JOIN SEL_TEMPLATE T ON T.SELT_ID = M.SELT_ID AND T.SELT_NAME = 'Standard label'"
        + " WHERE M.SELM_NAME = 'H2MED1' AND M.SELM_CAN_PRINT = '1' OR M.SELM_NAME = 'H2MED2' AND M.SELM_MUST_ORDER = '1'"));
  }

  @Test
  public void linkedProduct() throws Exception
  {
    importFile("opsLinkedProduct.xml");
    // 3 = two components of kit 820003 (820001 with quantity 2, and 820002), plus one of kit
    // 820004 (820001 with quantity 3), all with type constant 2001 and unit 40001.
    assertEquals("kits H2LP1 (H2SCA1 x 2, H2SCA2) and H2LP2 (H2SCA1 x 3)", 3, count("SELECT COUNT(*) FROM PROD_TO_PROD_LINK L JOIN PROD_TYPE T"
        + " ON T.PRTY_ID = L.PRTY_ID AND T.PRTY_CONST = 2001 WHERE L.UNOM_ID = 40001 AND (L.PROD_ID_FROM = 820003 AND (L.PROD_ID_TO = 820001"
        + " AND L.PTPL_COMPONENT_QTY = 2 OR L.PROD_ID_TO = 820002) OR L.PROD_ID_FROM = 820004 AND L.PROD_ID_TO = 820001 AND L.PTPL_COMPONENT_QTY = 3)"));
    // 4 = the two kit products typed 1001 plus the two component products typed 3001. This holds
    // only if each product has one type row.
    assertEquals("kit headers and components", 4, count("SELECT COUNT(*) FROM PROD_PROD_LTYPE L JOIN PROD_TYPE T ON T.PRTY_ID = L.PRTY_ID"
        + " WHERE L.PROD_ID IN (820003, 820004) AND T.PRTY_CONST = 1001 OR L.PROD_ID IN (820001, 820002) AND T.PRTY_CONST = 3001"));
  }

  @Test
  public void cycle() throws Exception
  {
    importFile("opsCycle.xml");
    // 2 = one step per script. Each step must run a task of the same org unit as its script, so a
    // task linked across units is not counted.
    assertEquals("a task, script and step each of C40 and S401", 2, count("SELECT COUNT(*) FROM CYCLE_STEP P"
        + " JOIN CYCLE_SCRIPT S ON S.CYSC_SCRIPT_ID = P.CYSC_SCRIPT_ID JOIN CYCLE_TASK T ON T.CYTA_TASK_ID = P.CYTA_TASK_ID_RUN AND T.ORGU_ID = S.ORGU_ID"
        + " WHERE S.CYSC_SCRIPT_CODE = 'H2EOD' AND S.ORGU_ID = 40010 AND T.CYTA_TASK_EXTERNAL = 1 AND P.CYST_EARLIEST_TIME = '220000'"
        + " OR S.CYSC_SCRIPT_CODE = 'H2CLOSE' AND S.ORGU_ID = 40011 AND T.CYTA_TASK_CODE = 'H2TASK2'"));
  }

  @Test
  public void posTransaction() throws Exception
  {
    importFile("opsPosTransaction.xml");
    // 3 = two detail lines of transaction 100, plus one of transaction 820001. Each detail is
    // joined to its header on store, till and transaction number, so a line under the wrong header
    // is missed.
    assertEquals("order H2ORDER1 as transaction 100 of till COP with two lines, 820001 of till H2WEB with one", 3, count("SELECT COUNT(*)"
        + " FROM TXN_HEADER H JOIN TXN_DETAIL D ON D.ORGU_CODE = H.ORGU_CODE AND D.TILL_SHORT_DESC = H.TILL_SHORT_DESC AND D.TXHD_TXN_NR = H.TXHD_TXN_NR"
        + " WHERE H.ORGU_CODE_CMPY = 'C40' AND H.TXHD_STATE = 1 AND (H.ORGU_CODE = 'S401' AND H.TILL_SHORT_DESC = 'COP' AND H.TXHD_TXN_NR = 100"
        + " AND H.TXHD_RECALL_EXT_REF = 'H2ORDER1' AND H.TXHD_VALUE_GROSS = 5.5 OR H.ORGU_CODE = 'S402' AND H.TILL_SHORT_DESC = 'H2WEB'"
        + " AND H.TXHD_TXN_NR = 820001) AND D.TXDE_SKU_CODE LIKE 'H2SCA%' AND D.TXDE_DETAIL_TYPE = 6"));
  }

  /** A transaction of a system other than COP whose line carries a deposit: a header of the deposit and one of the rest. */
  @Test
  public void posTransactionWithDeposit() throws Exception
  {
    importFile("opsPosTransactionDeposit.xml");
    // The line carrying a deposit is split into two transactions, each with one line equal to its
    // header's gross, 0.25 and 1.75.
    assertEquals("transactions 820001 (deposit 0.25) and 820002 (1.75) of till H2WEB", 2, count("SELECT COUNT(*) FROM TXN_HEADER H"
        + " JOIN TXN_DETAIL D ON D.ORGU_CODE = H.ORGU_CODE AND D.TILL_SHORT_DESC = H.TILL_SHORT_DESC AND D.TXHD_TXN_NR = H.TXHD_TXN_NR"
        + " WHERE H.ORGU_CODE = 'S402' AND H.TILL_SHORT_DESC = 'H2WEB' AND H.TXHD_RECALL_EXT_REF = '820001' AND (H.TXHD_TXN_NR = 820001"
        + " AND H.TXHD_VALUE_GROSS = 0.25 AND D.TXDE_VALUE_LINE = 0.25 OR H.TXHD_TXN_NR = 820002 AND H.TXHD_VALUE_GROSS = 1.75 AND D.TXDE_VALUE_LINE = 1.75)"));
  }

  @Test
  public void activityType() throws Exception
  {
    importFile("opsActivityType.xml");
    // The LEFT JOIN gives one row per parameter, so H2AT1 with two parameters counts twice and
    // H2AT2 once, 3 in all.
    assertEquals("types of C40 for stores and companies, the first with two parameters", 3, count("SELECT COUNT(*) FROM ACTIVITY_TYPE A"
        + " JOIN ORG_TYPE O ON O.ORGT_TYPE_ID = A.ORGT_TYPE_ID LEFT JOIN ACTIVITY_TYPE_PARAM P ON P.ACTT_ID = A.ACTT_ID WHERE A.ORGU_ID_COMPANY = 40010"
        + " AND (A.ACTT_CODE = 'H2AT1' AND O.ORGT_TYPE_CONST = 2 AND P.ATTP_NAME IN ('H2ATP1', 'H2ATP2') OR A.ACTT_CODE = 'H2AT2' AND O.ORGT_TYPE_CONST = 1)"));
  }

  @Test
  public void purchaseAdvice() throws Exception
  {
    importFile("opsPurchaseAdvice.xml");
    // One row per advice line: H2ADV1's two lines plus H2ADV2's one, all with status constant 2702
    // and unit 40001.
    assertEquals("advices S401 to S402 (two lines, raised 2026-12-15) and S402 to S401, open", 3, count("SELECT COUNT(*) FROM PURCH_ADVICE_HDR H"
        + " JOIN PURCH_ADVICE_LINE L ON L.PAHD_ID = H.PAHD_ID JOIN VALIDATION_CODE V ON V.VALC_ID = H.VALC_ID_STATUS AND V.VALC_CONST = 2702"
        + " WHERE L.UNOM_ID = 40001 AND (H.PAHD_ADVICE_NO = 'H2ADV1' AND H.ORGU_ID = 40012 AND H.ORGU_ID_ORIGINATING = 40011"
        + " AND H.PAHD_RAISED_DATE = '2026-12-15' OR H.PAHD_ADVICE_NO = 'H2ADV2' AND H.ORGU_ID = 40011 AND L.PALN_QUANTITY = 3)"));
  }

  @Test
  public void role() throws Exception
  {
    importFile("opsRole.xml");
    // The LEFT JOIN gives H2ROLE1 one row per access-point link, two, and H2ROLE2 one row, 3 in
    // all.
    assertEquals("supervisor (GBP limits, two access points) and cashier (EUR)", 3, count("SELECT COUNT(*) FROM ROLE R JOIN LEGAL_TENDER L ON L.LEGT_ID = R.LEGT_ID"
        + " LEFT JOIN AP_ROLE_LINK A ON A.ROLE_ID = R.ROLE_ID WHERE R.ROLE_CODE = 'H2ROLE1' AND L.LEGT_CODE = 'GBP' AND R.ROLE_REFUND_LIMIT = 50"
        + " AND R.ROLE_RETURN_LIMIT = 25 AND R.ROLE_ACCOUNTABLE = 1 AND A.ARL_READ = 1 OR R.ROLE_CODE = 'H2ROLE2' AND L.LEGT_CODE = 'EUR'"));
  }

  @Test
  public void reason() throws Exception
  {
    importFile("opsReason.xml");
    // H2R1 yields one row for each sub-reason matched to its stock action, two in all, and H2R2
    // adds one row, for 3.
    assertEquals("refund reason with two sub-reasons and C40's stock action, stock adjustment reason", 3, count("SELECT COUNT(*) FROM REASON R"
        + " JOIN REASON_TYPE T ON T.RSTY_ID = R.RSTY_ID LEFT JOIN SUB_REASON S ON S.RESN_ID = R.RESN_ID LEFT JOIN REASON_ACTION A ON A.RESN_ID = R.RESN_ID"
        + " WHERE R.RESN_CODE = 'H2R1' AND T.RSTY_TYPE = 1 AND R.RESN_MAX_DISC_PCT = '20.0' AND S.SRSN_CODE IN ('H2R1A', 'H2R1B') AND A.ORGU_ID = 40010"
        + " AND A.VALC_ID_ACTION_TYPE = 5470 OR R.RESN_CODE = 'H2R2' AND T.RSTY_TYPE = 10 AND R.RESN_IS_RESELLABLE = '0'"));
  }

  @Test
  public void menu() throws Exception
  {
    importFile("opsMenu.xml");
    // Counts the two links from H2MENU1, in sequence 1 and 2, each to a node whose access point
    // belongs to the Menu Nodes business use.
    assertEquals("H2MENU1 leading to H2MENU2 and H2MENU3, each with its access point", 2, count("SELECT COUNT(*) FROM MENU_LINK L"
        + " JOIN MENU_NODE F ON F.MENU_ID = L.MENU_ID_FROM JOIN MENU_NODE T ON T.MENU_ID = L.MENU_ID_TO JOIN ACCESS_POINT A ON A.ACPT_ID = T.ACPT_ID"
        + " JOIN BUSINESS_USE B ON B.BUSU_ID = A.BUSU_ID AND B.BUSU_NAME = 'Menu Nodes' WHERE F.MENU_TITLE = 'H2MENU1'"
        + " AND (T.MENU_TITLE = 'H2MENU2' AND L.MENL_SEQUENCE_NO = 1 OR T.MENU_TITLE = 'H2MENU3' AND L.MENL_SEQUENCE_NO = 2)"));
  }

  @Test
  public void calendar() throws Exception
  {
    importFile("opsCalendar.xml");
    // 3 = C40's two months plus S401's one week, all with calendar type 820001; reset deletes
    // calendars by that same constant.
    assertEquals("C40's months and S401's week of 2026", 3, count("SELECT COUNT(*) FROM CALENDAR C JOIN CALENDAR_GROUP G ON G.CALG_ID = C.CALG_ID"
        + " AND G.CALG_NAME = '2026' WHERE C.CALT_CONST = 820001 AND C.GEOR_ID = 40001 AND (C.ORGU_ID = 40010 AND C.DTBD_CONST = 2"
        + " AND C.CALE_NAME IN ('H2 Dec 2026', 'H2 Nov 2026') OR C.ORGU_ID = 40011 AND C.DTBD_CONST = 3 AND C.CALE_START = '2026-11-30')"));
  }

  @Test
  public void loyalty() throws Exception
  {
    importFile("opsLoyalty.xml");
    // Counts one row per scheme: H2LOY1's card together with its parameters and total, and
    // H2LOY2's card belonging to customer 820001 in group H2C.
    assertEquals("scheme H2LOY1 with C40's parameters, a card and its total, group H2C; scheme H2LOY2 with customer H2CUST1's card of group H2C", 2, count("SELECT COUNT(*)"
        + " FROM LOYALTY_SCHEME S JOIN LOYALTY_CARD C ON C.LOYS_ID = S.LOYS_ID LEFT JOIN LOYALTY_PARAMS P ON P.LOYS_ID = S.LOYS_ID"
        + " LEFT JOIN LOYALTY_CARD_TOT T ON T.LOYC_ID = C.LOYC_ID LEFT JOIN LOYALTY_CARD_GROUP G ON G.LCGR_ID = C.LCGR_ID WHERE S.LOYS_CODE = 'H2LOY1'"
        + " AND P.LOYP_CODE = 'H2LP1' AND P.ORGU_ID = 40010 AND P.LOYP_DISC_PERCENT = 2.5 AND C.LOYC_CARD_NO = 'H2C0001' AND T.LCTO_POINTS = 120"
        + " OR S.LOYS_CODE = 'H2LOY2' AND C.LOYC_CARD_NO = 'H2C0002' AND G.LCGR_PREFIX = 'H2C' AND C.CUST_ID = 820001"));
  }

  /** Cards of a group listed in the same document. */
  @Test
  public void loyaltyCardsOfANewGroup() throws Exception
  {
    importFile("opsLoyaltyGroups.xml");
    // Both groups are created from the same document as their cards, so each card must join to the
    // group with its own prefix.
    assertEquals(2, count("SELECT COUNT(*) FROM LOYALTY_SCHEME S JOIN LOYALTY_CARD C ON C.LOYS_ID = S.LOYS_ID JOIN LOYALTY_CARD_GROUP G ON G.LCGR_ID = C.LCGR_ID"
        + " WHERE S.LOYS_CODE = 'H2LOY3' AND C.LOYC_CARD_NO = 'H2C0003' AND G.LCGR_PREFIX = 'H2D' OR S.LOYS_CODE = 'H2LOY4' AND C.LOYC_CARD_NO = 'H2C0004' AND G.LCGR_PREFIX = 'H2E'"));
  }

  /** A transaction per adapter whose document names a code that is not there; a soft key group that fails at its second
   * member, a kit whose component is not there, a cycle script whose step runs no known task and an advice
   * whose product is not there; a role whose access point is not there, a reason whose action's
   * company is not there, a menu node whose function is not there, a calendar
   * of a store not there, a loyalty card of a group not there. */
  @Test
  public void unknownCodesAreRefusedAndRolledBack() throws Exception
  {
    // importFile skips its two-success check for this file, so the success and failure counts are
    // checked here instead.
    String list = importFile("opsRefused.xml");
    assertTrue(list, list.contains("successfulUpdates=\"0\" failedUpdates=\"18\""));
    // Each message is checked as a substring of the list. Some end before text that varies, such
    // as the role id after RoleId:.
    for (String message : new String[] {"(cannot find FROM PRODUCT for SKU: H2NOSKU)", "(cannot fetch PRODUCT - H2NOSKU record not found)",
        "(cannot update APPLICATION_USER - H2NOUSER record does not exists)", "(cannot fetch PRODUCT of SKU - H2NOSKU no records found",
        "(cannot Insert GEOGRPHICAL_REGION for CODE - H2NOREG lookup failed)", "(cannot read ORG_UNIT - H2NOORG - does not exist in ORG_UNIT table)",
        "(cannot insert KEY_MEMBER record for button - 1", "(cannot update SEL_MEDIA - Name: H2NOMEDIA", "(cannot fetch PRODUCT - H2NOSKU no records found)",
        "(cannot insert CYCLE_STEP for Run Task: H2NOTASK)", "STORE_CODE sent is not known H2NOSTORE", "Org Unit: H2NOCO not found in OrgUnitCache",
        "(cannot fetch PRODUCT - H2NOSKU2 no records found)", "(cannot insert AP_ROLE_LINKS - RoleId: ",
        "(cannot fetch ORG_UNIT of CODE - H2NOCO2 record does not exist)", "(cannot fetch MENU_FUNCTION - H2NOFUNC record not found)",
        "(Parent OrgUnit C40 not Parent of OrgUnit H2NOSTORE)", "(cannot fetch LOYALTY_CARD_GROUP - H2NOGRP no records found)"})
    {
      assertTrue(message, list.contains(message));
    }
    // Adds up every table a refused document could have written to; any count above zero means a
    // refused document left a row behind.
    assertEquals("nothing written", 0, count("SELECT (SELECT COUNT(*) FROM KEY_GROUP WHERE KGRP_CODE IN ('H2KG8', 'H2KG9'))"
        + " + (SELECT COUNT(*) FROM KEY_SET WHERE KSET_CODE = 'H2KS9') + (SELECT COUNT(*) FROM TIME_RESTRICTION WHERE TRES_CODE = 'H2TR9')"
        + " + (SELECT COUNT(*) FROM PROD_SERIAL_NUMBER WHERE PRSN_CODE = 'H2SN0009') + (SELECT COUNT(*) FROM PROD_PROD_LTYPE WHERE PROD_ID = 820004)"
        + " + (SELECT COUNT(*) FROM CYCLE_SCRIPT WHERE CYSC_SCRIPT_CODE = 'H2REFUSED')"
        + " + (SELECT COUNT(*) FROM TXN_HEADER WHERE TXHD_RECALL_EXT_REF = 'H2ORDER9') + (SELECT COUNT(*) FROM ACTIVITY_TYPE WHERE ACTT_CODE = 'H2AT9')"
        + " + (SELECT COUNT(*) FROM PURCH_ADVICE_HDR WHERE PAHD_ADVICE_NO = 'H2ADV9') + (SELECT COUNT(*) FROM ROLE WHERE ROLE_CODE = 'H2ROLE9')"
        + " + (SELECT COUNT(*) FROM REASON WHERE RESN_CODE = 'H2R9') + (SELECT COUNT(*) FROM SUB_REASON WHERE SRSN_CODE = 'H2R9A')"
        + " + (SELECT COUNT(*) FROM ACCESS_POINT WHERE ACPT_TOKEN = 'H2MENU9') + (SELECT COUNT(*) FROM CALENDAR WHERE CALE_NAME = 'H2 refused')"
        + " + (SELECT COUNT(*) FROM LOYALTY_SCHEME WHERE LOYS_CODE = 'H2LOY9')"));
  }

  /** The file put on the input queue with a new batch number, then its end of batch; its intervention list once written. */
  private String importFile(String file) throws Exception
  {
    // nanoTime keeps batch numbers distinct between imports in one run, so each intervention list
    // file is new.
    String batch = "T82" + System.nanoTime();
    // Every batchNo attribute with only digits, or none, gets the new number. An attribute holding
    // anything else is left as it is.
    String xml = new String(Files.readAllBytes(Paths.get(getClass().getResource(file).toURI())), StandardCharsets.UTF_8)
        .replaceAll("batchNo=\"[0-9]*\"", "batchNo=\"" + batch + "\"");
    Properties props = new Properties();
    props.put(Context.INITIAL_CONTEXT_FACTORY, ConfigManager.getString("java.naming.factory.initial"));
    props.put(Context.PROVIDER_URL, ConfigManager.getString("java.naming.provider.url"));
    Context ctx = new InitialContext(props);
    QueueConnection connection = ((QueueConnectionFactory) ctx.lookup(ConfigManager.getString("input.factory"))).createQueueConnection();
    try
    {
      QueueSession session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
      Queue queue = (Queue) ctx.lookup(ConfigManager.getString("input.messageQueue"));
      session.createSender(queue).send(session.createTextMessage(xml));
      // The end-of-batch marker names the same batch with fileCount 1, so the batch closes after
      // this single file and its list is written.
      session.createSender(queue).send(session.createTextMessage("<END_OF_BATCH batchNo=\"" + batch + "\" fileCount=\"1\"></END_OF_BATCH>"));
    }
    finally
    {
      // The connection is closed once both messages are sent. The wait below depends only on the
      // list file.
      connection.close();
    }
    // The path is fixed, so it must match the directory the running DDS writes intervention lists
    // to.
    File list = new File("target/dds/interventionList/" + batch + ".xml");
    // Polls up to 120 times at 500 ms, about 60 s. If the file never appears, the read below
    // throws.
    for (int i = 0; i < 120 && !list.exists(); i++)
    {
      Thread.sleep(500);
    }
    // This extra pause gives a file that has only just been created time to be written out before
    // it is read.
    Thread.sleep(500);
    String text = new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8);
    // Every file except opsRefused.xml holds two documents that must both succeed. The refused
    // file's counts are checked by its own test.
    if (!file.equals("opsRefused.xml"))
    {
      assertTrue(text, text.contains("successfulUpdates=\"2\" failedUpdates=\"0\""));
    }
    return text;
  }

  private int count(String sql) throws Exception
  {
    ResultSet rs = db.createStatement().executeQuery(sql);
    // Returns 0 when the query gives no row; the summing selects in this class always return one
    // row.
    return rs.next() ? rs.getInt(1) : 0;
  }

  /** The rows the files make removed, and the seed's selling codes, sales and users as they were. */
  private void reset() throws Exception
  {
    // Order matters: children are deleted before parents, for example KEY_MEMBER, then KEY_SET,
    // then KEY_GROUP. Seeded rows 820001 and 820002 are set back to the start state the tests
    // assume: selling codes and sales on product 820001 with no unit of sale, and users suspended
    // with 3 failed logons and password old.
    for (String sql : new String[] {
        "UPDATE SELLING_CODE SET PROD_ID = 820001, PUOS_ID = NULL WHERE SELC_ID IN (820001, 820002)",
        "UPDATE SUM_SALES SET PROD_ID = 820001, PUOS_ID = NULL WHERE SUSA_ID = 820001",
        "DELETE FROM PROD_UNIT_OF_SALE WHERE PUOS_ID BETWEEN 820090 AND 820092",
        "DELETE FROM PROD_SERIAL_NUMBER WHERE PRSN_CODE LIKE 'H2SN%'",
        "UPDATE APPLICATION_USER SET AUSR_PASSWORD = 'old', AUSR_SUSPEND = 1, AUSR_FAILED_LOGONS = 3, AUSR_FORCE_PWD_CHANGE = 0,"
            + " AUSR_AMENDED = NULL WHERE AUSR_ID IN (820001, 820002)",
        "DELETE FROM PRODUCT_STOP WHERE PROD_ID IN (820001, 820002)",
        "DELETE FROM TIME_RSTRCT_DAYS WHERE TRES_ID IN (SELECT TRES_ID FROM TIME_RESTRICTION WHERE TRES_CODE LIKE 'H2TR%')",
        "DELETE FROM TIME_RSTRCT_DATE WHERE TRES_ID IN (SELECT TRES_ID FROM TIME_RESTRICTION WHERE TRES_CODE LIKE 'H2TR%')",
        "DELETE FROM TIME_RESTRICTION WHERE TRES_CODE LIKE 'H2TR%'",
        "DELETE FROM KEY_MEMBER WHERE KSET_ID IN (SELECT KSET_ID FROM KEY_SET WHERE KSET_CODE LIKE 'H2KS%')",
        "DELETE FROM KEY_SET WHERE KSET_CODE LIKE 'H2KS%'",
        "DELETE FROM KEY_GROUP WHERE KGRP_CODE LIKE 'H2KG%'",
        "DELETE FROM SEL_MEDIA WHERE SELM_NAME LIKE 'H2MED%'",
        "DELETE FROM PROD_TO_PROD_LINK WHERE PROD_ID_FROM IN (820003, 820004)",
        "DELETE FROM PROD_PROD_LTYPE WHERE PROD_ID BETWEEN 820001 AND 820004",
        "DELETE FROM CYCLE_STEP WHERE CYSC_SCRIPT_ID IN (SELECT CYSC_SCRIPT_ID FROM CYCLE_SCRIPT WHERE CYSC_SCRIPT_CODE LIKE 'H2%')",
        "DELETE FROM CYCLE_SCRIPT WHERE CYSC_SCRIPT_CODE LIKE 'H2%'",
        "DELETE FROM CYCLE_TASK WHERE CYTA_TASK_CODE LIKE 'H2%'",
        "DELETE FROM TXN_DETAIL WHERE TXDE_SKU_CODE LIKE 'H2SCA%'",
        "DELETE FROM TXN_HEADER WHERE TXHD_RECALL_EXT_REF IN ('H2ORDER1', '820001')",
        "DELETE FROM ACTIVITY_TYPE_PARAM WHERE ATTP_NAME LIKE 'H2ATP%'",
        "DELETE FROM ACTIVITY_TYPE WHERE ACTT_CODE LIKE 'H2AT%'",
        "DELETE FROM PURCH_ADVICE_LINE WHERE PAHD_ID IN (SELECT PAHD_ID FROM PURCH_ADVICE_HDR WHERE PAHD_ADVICE_NO LIKE 'H2ADV%')",
        "DELETE FROM PURCH_ADVICE_HDR WHERE PAHD_ADVICE_NO LIKE 'H2ADV%'",
        "DELETE FROM AP_ROLE_LINK WHERE ROLE_ID IN (SELECT ROLE_ID FROM ROLE WHERE ROLE_CODE LIKE 'H2ROLE%')",
        "DELETE FROM ROLE WHERE ROLE_CODE LIKE 'H2ROLE%'",
        "DELETE FROM REASON_ACTION WHERE RESN_ID IN (SELECT RESN_ID FROM REASON WHERE RESN_CODE LIKE 'H2R%')",
        "DELETE FROM SUB_REASON WHERE SRSN_CODE LIKE 'H2R%'",
        "DELETE FROM REASON WHERE RESN_CODE LIKE 'H2R%'",
        "DELETE FROM MENU_LINK WHERE MENU_ID_FROM IN (SELECT MENU_ID FROM MENU_NODE WHERE MENU_TITLE LIKE 'H2MENU%')",
        "DELETE FROM MENU_NODE WHERE MENU_TITLE LIKE 'H2MENU%'",
        "DELETE FROM ACCESS_POINT WHERE ACPT_TOKEN LIKE 'H2MENU%'",
        "DELETE FROM CALENDAR WHERE CALT_CONST = 820001",
        "DELETE FROM LOYALTY_CARD_TOT WHERE LOYC_ID IN (SELECT LOYC_ID FROM LOYALTY_CARD WHERE LOYC_CARD_NO LIKE 'H2C%')",
        "DELETE FROM LOYALTY_CARD WHERE LOYC_CARD_NO LIKE 'H2C%'",
        "DELETE FROM LOYALTY_CARD_GROUP WHERE LCGR_PREFIX LIKE 'H2%'",
        "DELETE FROM LOYALTY_PARAMS WHERE LOYP_CODE LIKE 'H2LP%'",
        "DELETE FROM LOYALTY_SCHEME WHERE LOYS_CODE LIKE 'H2LOY%'" })
    {
      // A statement that throws stops reset, leaving the statements after it unrun.
      db.createStatement().executeUpdate(sql);
    }
  }
}
