/*
 * Drives the import service end to end: each test reads an XML resource, sends it with an
 * end-of-batch message to the JMS input queue, waits for the intervention list file the service
 * writes for that batch, and checks its update counts and refusal text. It then queries MariaDB
 * over JDBC to check the rows written and those undone. The service is started at most once per
 * JVM and shared by all tests, while each test opens its own connection. The same cleanup runs
 * before and after every test, so each test sees the tables without rows from another.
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
 * The CDBAdapter adapters of adapters.phtm for organisation, payments and devices: a file per adapter, put on the
 * input queue as ChangeReceiver puts it, whose first transaction (two rows) is imported and read back from its
 * tables, and whose second, naming a code the adapter cannot find, is refused with the adapter's message and rolled
 * back. Needs MariaDB with db/setup.sh loaded (company C40, stores S401 / S402, the products of
 * db/dds-adapters-p1-schema.sql).
 */
public class CdbAdaptersOrgTest
{
  /**
   * Opened in start and closed in stop, so it lives for one test; count and reset both run their
   * SQL on it.
   */
  private Connection db;

  @Before
  public void start() throws Exception
  {
    // before the start, whose org unit cache would keep a warehouse of an earlier run
    db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    // Running the cleanup before as well as after means a test does not depend on which test ran
    // before it.
    reset();
    // The startup thread runs only while DDAppData has no CORE entry, so the first test in the JVM
    // pays for it and later tests reuse the running service.
    if (DDAppData.get("CORE") == null)
    {
      DataDistributionStartupThread startup = new DataDistributionStartupThread();
      startup.start();
      // Waits at most 60 seconds; if start-up is slower, the test goes on and relies on the error
      // check below.
      startup.join(60000);
    }
    // A non-null error entry fails every test here with this message, before any file is sent.
    assertNull("start-up error", DDAppData.get("error"));
  }

  @After
  public void stop() throws Exception
  {
    // Removes what this test's import wrote, also when its assertions failed, since JUnit runs
    // @After in either case.
    reset();
    db.close();
  }

  @Test
  public void till() throws Exception
  {
    // Two of the file's updates must succeed and one must fail with this text; the count then
    // needs each till's row, one per branch of the OR.
    importFile("orgTills.xml", 2, "(cannot fetch ORG_UNIT - H1NOSUCH - does not exist in ORG_UNIT table)");
    // AND binds tighter than OR in SQL, so the common filters apply to both tills and each inner
    // branch matches one till by its own fields.
    assertEquals(2, count("SELECT COUNT(*) FROM DEVICE WHERE ORGU_ID = 40011 AND DVTP_ID = 3001 AND DEVC_USABLE = 1"
        + " AND (DEVC_SHORT_DESC = 'H1T1' AND DEVC_NAME = 'H1 till one' AND DEVC_FLOAT = 100 AND DEVC_DRAWER_LIMIT = 500"
        + " OR DEVC_SHORT_DESC = 'H1T2' AND DEVC_HARDWARE_ID = '10.81.0.2' AND DEVC_FLOAT = 150)"));
  }

  @Test
  public void validationCode() throws Exception
  {
    importFile("orgValidationCodes.xml", 2, "(cannot fetch ORG_UNIT of CODE - H1NOSUCH record does not exist)");
    assertEquals(2, count("SELECT COUNT(*) FROM VALIDATION_CODE WHERE VALT_ID = 3000 AND ORGU_ID = 40010"
        + " AND (VALC_CODE = 'H1VC1' AND VALC_DESC = 'H1 kiosk' AND VALC_SEQUENCE_NO = 1 OR VALC_CODE = 'H1VC2' AND VALC_SEQUENCE_NO = 2)"));
  }

  /** The refused acquirer is written before its org unit link fails. */
  @Test
  public void acquirer() throws Exception
  {
    importFile("orgAcquirers.xml", 2, "(cannot insert ACQUIRER: H1ACQ3 - Company: H1NOSUCH does not exist)");
    // The OR is not bracketed, so the left branch holds the first acquirer with all its filters
    // and the right branch the second; the two rows sum to 2.
    assertEquals("acquirers linked to store S401 and company C40", 2, count("SELECT COUNT(*) FROM ACQUIRER A JOIN ORGU_ACQUIRER_LINK L ON L.ACQU_ID = A.ACQU_ID"
        + " WHERE A.ACQU_NAME = 'H1ACQ1' AND A.ACQU_NUI = 'H1NUI1' AND A.ACQU_CODE_LENGTH = 6 AND L.ORGU_ID = 40011 AND L.OUAL_MAN_AUTH_TEL = '0100 810009'"
        + " OR A.ACQU_NAME = 'H1ACQ2' AND L.ORGU_ID = 40010 AND L.OUAL_MERCHANT_NO = 810002"));
    // The refused acquirer is written before its link fails, so a count of 0 shows the whole
    // transaction was undone.
    assertEquals("rolled back", 0, count("SELECT COUNT(*) FROM ACQUIRER WHERE ACQU_NAME = 'H1ACQ3'"));
  }

  @Test
  public void depositCharge() throws Exception
  {
    // The refusal must equal the adapter's message character for character, because importFile
    // uses a literal contains test.
    importFile("orgDepositCharges.xml", 2, "(cannot update DEPOIST_CHARGE record for code - H1NOSUCH, A record does not exist)");
    assertEquals(2, count("SELECT COUNT(*) FROM DEPOSIT_CHARGE WHERE DPCH_CODE = 'H1DC1' AND DPCH_DESCRIPTION = 'H1 bottle' AND DPCH_CHARGE = 0.10"
        + " OR DPCH_CODE = 'H1DC2' AND DPCH_CHARGE = 2.50"));
  }

  /** The refused document's first product is linked to store S402 before its second is not found. */
  @Test
  public void productAvailability() throws Exception
  {
    // Only one update counts as successful here, yet two link rows are expected for S401, since
    // that single update copies both of the company's product links.
    importFile("orgProductAvailability.xml", 1, "Cannot Update PRODUCT: H1NOSUCH not found");
    assertEquals("the company's links copied to store S401", 2, count("SELECT COUNT(*) FROM PROD_ORGU_LINK WHERE ORGU_ID = 40011 AND PROU_PROD_HANDLING = 1"
        + " AND (PROD_ID = 810001 AND PROU_NORM_STOCK = '1' OR PROD_ID = 810002 AND PROU_NORM_AVAIL = '1' AND PROU_NORM_STOCK = '0')"));
    // The refused document links product 810001 to S402 before failing, so its absence proves the
    // rollback.
    assertEquals("rolled back", 0, count("SELECT COUNT(*) FROM PROD_ORGU_LINK WHERE ORGU_ID = 40012 AND PROD_ID = 810001"));
  }

  @Test
  public void bank() throws Exception
  {
    importFile("orgBanks.xml", 2, "(cannot update BANK record for code - H1NOSUCH, A record does not exist with that code)");
    // Sums two subqueries: 2 bank rows plus 1 address of type constant 5 on H1BK1 gives 3; a
    // missing address leaves 2 and fails.
    assertEquals("banks, the first with its postal address", 3, count("SELECT (SELECT COUNT(*) FROM BANK WHERE BANK_CODE IN ('H1BK1', 'H1BK2'))"
        + " + (SELECT COUNT(*) FROM ADDRESS A JOIN BANK B ON B.BANK_ID = A.ADDR_OWNER_ID JOIN ADDRESS_TYPE T ON T.ADDT_ID = A.ADDT_ID AND T.ADDT_CONSTANT = 5"
        + " WHERE B.BANK_CODE = 'H1BK1' AND A.ADDR_LINE_3 = 'Leeds' AND A.ADDR_POSTAL_REF = 'LS1 8AA' AND A.ADDS_ID IS NOT NULL)"));
  }

  /** The refused provider is written before its org unit link fails. */
  @Test
  public void credit() throws Exception
  {
    importFile("orgCredit.xml", 2, "(cannot update OU_CRED_PROV_LINK - H1NOSUCH record does not exist in ORG_UNIT table)");
    // The joins require each provider to have a store link, a credit type and that type's
    // validation code together; if any one is missing, that provider adds nothing to the count.
    assertEquals("providers with their store and credit type", 2, count("SELECT COUNT(*) FROM CREDIT_PROVIDER P JOIN OU_CRED_PROV_LINK L ON L.CRPR_ID = P.CRPR_ID"
        + " JOIN CREDIT_TYPE T ON T.CRPR_ID = P.CRPR_ID JOIN VALIDATION_CODE V ON V.VALC_ID = T.VALC_ID WHERE P.CRPR_CODE = 'H1CP1' AND L.ORGU_ID = 40011"
        + " AND T.CRTY_CODE = 'H1CT12' AND T.CRTY_DURATION = 12 AND V.VALC_CONST = 1401 OR P.CRPR_CODE = 'H1CP2' AND L.ORGU_ID = 40012 AND V.VALC_CONST = 1402"));
    assertEquals("rolled back", 0, count("SELECT COUNT(*) FROM CREDIT_PROVIDER WHERE CRPR_CODE = 'H1CP3'"));
  }

  @Test
  public void paymentMedia() throws Exception
  {
    importFile("orgPaymentMedia.xml", 2, "(cannot fetch ACQUIRER - H1NOSUCH record doesn't exist)");
    // ORGU_ID 1 is the store the message calls 0001; the two OR branches pick the notes and
    // cheques rows.
    assertEquals("notes and cheques of store 0001", 2, count("SELECT COUNT(*) FROM PAYM_ORGU_LINK L JOIN VALIDATION_CODE R ON R.VALC_ID = L.VALC_ID_AUTO_RECON"
        + " JOIN VALIDATION_CODE B ON B.VALC_ID = L.VALC_ID_BANK_METH WHERE L.ORGU_ID = 1 AND (L.PAYM_ID = 3210 AND L.ACQU_ID = 810001 AND L.PMOU_MAX_TENDER = 500"
        + " AND R.VALC_CONST = 53001 AND B.VALC_CONST = 54001 OR L.PAYM_ID = 3211 AND L.PMOU_FLOOR_OFFLINE = 50 AND L.PMOU_ENDORSE = '1' AND R.VALC_CONST = 53002)"));
  }

  @Test
  public void paymentType() throws Exception
  {
    // No rollback check follows here; only the refusal text and the two written media are checked.
    importFile("orgPaymentTypes.xml", 2, "lookup of CURRENCY for LEGAL TENDER CODE - H1X failed");
    assertEquals("media 81 in euro, 82 cheques", 2, count("SELECT COUNT(*) FROM PAYMENT_MEDIA P JOIN MEDIA_TYPE M ON M.MEDT_ID = P.MEDT_ID"
        + " WHERE P.PAYM_ID = 810001 AND P.PAYM_NAME = 'H1 euro notes' AND P.LEGT_ID = 3201 AND P.PAYM_ALWAYS_EURO = 1 AND M.MEDT_CONST = 2"
        + " OR P.PAYM_ID = 810002 AND P.PAYM_NAME = 'H1 cheques' AND M.MEDT_CONST = 3 AND P.PAYM_DISPLAY_TEXT = 'H1 two'"));
  }

  @Test
  public void cardRange() throws Exception
  {
    importFile("orgCardRanges.xml", 2, "(cannot fetch CARD_TYPE - 8199 record not found)");
    // 2 ranges plus 1 loyalty card type row on the 810000 range gives 3.
    assertEquals("ranges, the first with its media, acquirer and loyalty card type", 3, count("SELECT (SELECT COUNT(*) FROM CARD_RANGE R"
        + " JOIN CARD_TYPE T ON T.CART_ID = R.CART_ID WHERE R.CCCR_LOWER_RANGE = '810000' AND R.CCCR_UPPER_RANGE = '810099' AND T.CART_CONST = 1900"
        + " AND R.PAYM_ID = 3310 AND R.ACQU_ID = 810001 AND R.CCCR_IS_CVV2_REQD = 1 AND R.CCCR_VALID_FORMAT = 2 OR R.CCCR_LOWER_RANGE = '810100' AND T.CART_CONST = 7"
        + " AND R.CCCR_PAN_LENGTH1 = 12 AND R.CCCR_VALID_FORMAT = 1) + (SELECT COUNT(*) FROM CARD_RANGE_LCT L JOIN CARD_RANGE R ON R.CCCR_ID = L.CCCR_ID"
        + " WHERE R.CCCR_LOWER_RANGE = '810000' AND L.CRLT_VALUE = '81' AND L.VALC_ID_CARD_TYPE IS NOT NULL)"));
  }

  /** The refused prefix is written before its supplier's company is not found. */
  @Test
  public void barCodePrefix() throws Exception
  {
    importFile("orgBarCodePrefixes.xml", 2, "(cannot fetch ORG_UNIT of CODE - H1NOSUCH record does not exist)");
    // 2 prefixes plus 1 supplier of H1P1 under company 40010 gives 3.
    assertEquals("prefixes, the first with its supplier of C40", 3, count("SELECT (SELECT COUNT(*) FROM BAR_CODE_PREFIX P JOIN VALIDATION_CODE V"
        + " ON V.VALC_ID = P.VALC_ID_USAGE WHERE P.PREF_CODE = 'H1P1' AND V.VALC_CONST = 60001 AND P.PREF_PRICE_START = '8' AND P.PREF_PRICE_LENGTH = '4'"
        + " OR P.PREF_CODE = 'H1P2' AND V.VALC_CONST = 60002 AND P.PREF_INFO_LENGTH = '5') + (SELECT COUNT(*) FROM BAR_CODE_SUPPLIER S"
        + " JOIN BAR_CODE_PREFIX P ON P.PREF_ID = S.PREF_ID WHERE P.PREF_CODE = 'H1P1' AND S.BCSP_CODE = 'H1S' AND S.ORGU_ID = 40010)"));
    assertEquals("rolled back", 0, count("SELECT COUNT(*) FROM BAR_CODE_PREFIX WHERE PREF_CODE = 'H1P3'"));
  }

  /** The refused group is written before its device is not found. */
  @Test
  public void deviceGroup() throws Exception
  {
    importFile("orgDeviceGroups.xml", 2, "(cannot fetch DEVICE - Code: H1NOSUCH Type: 3001 no records found)");
    // With the LEFT JOIN, H1G1 counts once per linked till (2) and H1G2 counts once with a null
    // link (1), so 3; a group with no tills matched only by the first branch would not count.
    assertEquals("S401's group with both tills, C40's group", 3, count("SELECT COUNT(*) FROM DEVICE_GROUP G LEFT JOIN DEVC_DGRP_LINK L ON L.DGRP_ID = G.DGRP_ID"
        + " WHERE G.DGRP_CODE = 'H1G1' AND G.ORGU_ID = 40011 AND G.DGRP_TYPE_CONST = 1 AND L.DEVC_ID IN (810001, 810002)"
        + " OR G.DGRP_CODE = 'H1G2' AND G.ORGU_ID = 40010 AND G.DGRP_DESCRIPTION = 'H1 company group' AND L.DEVC_ID IS NULL"));
    assertEquals("rolled back", 0, count("SELECT COUNT(*) FROM DEVICE_GROUP WHERE DGRP_CODE = 'H1G3'"));
  }

  /** The refused device is written before its group is not found. */
  @Test
  public void device() throws Exception
  {
    // The refused device is the one written before its group lookup fails.
    importFile("orgDevices.xml", 2, "(cannot fetch DEVICE_GROUP - H1NOSUCH no record found)");
    // The second subquery is doubled, so H1K1 missing either its group link or its active
    // personality link drops the total from 4 to 2.
    assertEquals("devices of S401, the first in group H1DG with personality H1PERS", 4, count("SELECT (SELECT COUNT(*) FROM DEVICE WHERE ORGU_ID = 40011"
        + " AND DVTP_ID = 3001 AND (DEVC_SHORT_DESC = 'H1K1' AND DEVC_NAME = 'H1 kiosk one' AND DEVC_FLOAT = 50 OR DEVC_SHORT_DESC = 'H1K2' AND DEVC_USABLE = 0"
        + " AND DEVC_DRAWER_LIMIT = 400)) + (SELECT COUNT(*) FROM DEVICE D JOIN DEVC_DGRP_LINK G ON G.DEVC_ID = D.DEVC_ID AND G.DGRP_ID = 810001"
        + " JOIN DEVP_DEVC_LINK P ON P.DEVC_ID = D.DEVC_ID AND P.DEVP_ID = 810001 AND P.DPCL_ACTIVE = 1 WHERE D.DEVC_SHORT_DESC = 'H1K1') * 2"));
    assertEquals("rolled back", 0, count("SELECT COUNT(*) FROM DEVICE WHERE DEVC_SHORT_DESC = 'H1K3'"));
  }

  /** An empty store code is company level; a reposted group keeps its linked till. */
  @Test
  public void deviceGroupOfTheCompanyReposted() throws Exception
  {
    // Sent directly instead of through importFile because this file has no refused transaction.
    String text = send("orgDeviceGroupsCompany.xml");
    assertTrue(text, text.contains("successfulUpdates=\"2\" failedUpdates=\"0\""));
    // Exactly one row means the reposted group kept one link to till 810001 and took the new
    // description, not a second group.
    assertEquals(1, count("SELECT COUNT(*) FROM DEVICE_GROUP G JOIN DEVC_DGRP_LINK L ON L.DGRP_ID = G.DGRP_ID"
        + " WHERE G.DGRP_CODE = 'H1G4' AND G.ORGU_ID = 40010 AND G.DGRP_DESCRIPTION = 'H1 company tills again' AND L.DEVC_ID = 810001"));
  }

  /** A weigh scale element without type or name adds no scale but keeps the group link. */
  @Test
  public void deviceWithAnUnnamedScale() throws Exception
  {
    String text = send("orgDevicesScale.xml");
    assertTrue(text, text.contains("successfulUpdates=\"1\" failedUpdates=\"0\""));
    // NOT EXISTS checks that no device has H1K4 as its parent, while the join still requires its
    // link to group 810001.
    assertEquals(1, count("SELECT COUNT(*) FROM DEVICE D JOIN DEVC_DGRP_LINK G ON G.DEVC_ID = D.DEVC_ID AND G.DGRP_ID = 810001"
        + " WHERE D.DEVC_SHORT_DESC = 'H1K4' AND NOT EXISTS (SELECT 1 FROM DEVICE S WHERE S.DEVC_PARENT_ID = D.DEVC_ID)"));
  }

  @Test
  public void supplierPrices() throws Exception
  {
    // Only the end of the message is matched, so the text before the supplier code is not checked.
    importFile("orgSupplierPrices.xml", 2, "- Supplier: H1NOSUCH - Lookup failed)");
    // The dates are compared as string literals that MariaDB converts to datetimes; both rows
    // share the from date and legal tender 1.
    assertEquals("cost prices of H1SUP's units of purchase", 2, count("SELECT COUNT(*) FROM SOL_PUOP_PRICE WHERE SPPR_FROM_DATE = '2026-12-20 00:00:00' AND LEGT_ID = 1"
        + " AND (SOPL_ID = 810001 AND SPPR_PRICE = 9.60 AND SPPR_TO_DATE = '2027-06-30 23:59:59' OR SOPL_ID = 810002 AND SPPR_PRICE = 4.20 AND SPPR_TAX_INCLUDED = 1)"));
  }

  /** The refused warehouse row is written before its cost price band is not found. */
  @Test
  public void warehouse() throws Exception
  {
    importFile("orgWarehouses.xml", 2, "(cannot fetch PRICE_BAND - H1NOSUCH record does not exist)");
    // Reused by three of the sum's subqueries below to limit them to the two accepted warehouses.
    String units = "(SELECT ORGU_ID FROM ORG_UNIT WHERE ORGU_CODE IN ('H1W1', 'H1W2'))";
    // 8 = 2 org units with open status plus, for each of the two, one region link, one Depot Road
    // address and one link under company 40010.
    assertEquals("warehouses of C40 in region GB with address and structure", 8, count("SELECT (SELECT COUNT(*) FROM ORG_UNIT U JOIN WAREHOUSE W"
        + " ON W.WARH_ID = U.WARH_ID JOIN VALIDATION_CODE V ON V.VALC_ID = W.VALC_ID_STATUS AND V.VALC_CONST = 2901 WHERE U.ORGT_TYPE_ID = 4"
        + " AND (U.ORGU_CODE = 'H1W1' AND U.ORGU_NAME = 'H1 north depot' AND W.WARH_OPEN_DATE = '2026-12-01' OR U.ORGU_CODE = 'H1W2'))"
        + " + (SELECT COUNT(*) FROM GR_ORGU_LINK WHERE GEOR_ID = 40001 AND ORGU_ID IN " + units + ")"
        + " + (SELECT COUNT(*) FROM ADDRESS WHERE ADDR_LINE_1 LIKE '% Depot Road' AND ADDR_OWNER_ID IN " + units + ")"
        + " + (SELECT COUNT(*) FROM ORGU_OSTRUCT_LINK WHERE ORGU_ID IN " + units + " AND ORGU_PARENT_ID = 40010)"));
    // The second term counts warehouses with no org unit anywhere in the table, so any orphan, not
    // only one from H1W3, fails this.
    assertEquals("rolled back", 0, count("SELECT (SELECT COUNT(*) FROM ORG_UNIT WHERE ORGU_CODE = 'H1W3') + (SELECT COUNT(*) FROM WAREHOUSE W"
        + " WHERE NOT EXISTS (SELECT 1 FROM ORG_UNIT U WHERE U.WARH_ID = W.WARH_ID))"));
  }

  /** The refused store's org unit, outlet, safe and car park are written before its acquirer is not found. */
  @Test
  public void outlet() throws Exception
  {
    // The store code H1BO3 and acquirer code appear inside the expected text, which must match
    // exactly.
    importFile("orgOutlets.xml", 2, "(cannot create Outlet: H1BO3 - ACQUIRER: H1BNOSUCH - does not exists!!)");
    String units = "(SELECT ORGU_ID FROM ORG_UNIT WHERE ORGU_CODE IN ('H1BO1', 'H1BO2'))";
    // 10 = 2 outlets plus 2 safes, 2 region links and 2 structure links for the two stores, plus 1
    // car park and 1 acquirer link for the first; OUTL_OPEN_DATE is compared as a stored string.
    assertEquals("stores of C40 with outlet, safe and region, the first with bank account, car park and acquirer", 10, count("SELECT (SELECT COUNT(*)"
        + " FROM ORG_UNIT U JOIN OUTLET O ON O.OUTL_ID = U.OUTL_ID WHERE U.ORGT_TYPE_ID = 3 AND (U.ORGU_CODE = 'H1BO1' AND O.VALC_ID_STATUS = 19001"
        + " AND O.VALC_ID_CASH_CYCLE = 51002 AND O.OUTL_DEF_FLOAT = 150 AND O.OUTL_DRAWER_LIMIT = 800 AND O.OUTL_BANNER = 'H1B banner' AND O.BKAC_ID = 860001"
        + " AND O.OUTL_OPEN_DATE = '2026120100000000+0000' OR U.ORGU_CODE = 'H1BO2' AND O.VALC_ID_FLOAT_ENT = 49001 AND O.OUTL_PWRD_VALIDITY = 60))"
        + " + (SELECT COUNT(*) FROM DEVICE WHERE DEVC_NAME = 'SAFE' AND DVTP_ID = 860001 AND DEVC_USABLE = 0 AND ORGU_ID IN " + units + ")"
        + " + (SELECT COUNT(*) FROM GR_ORGU_LINK WHERE GEOR_ID = 40001 AND ORGU_ID IN " + units + ")"
        + " + (SELECT COUNT(*) FROM ORGU_OSTRUCT_LINK WHERE ORGU_PARENT_ID = 40010 AND ORGU_ID IN " + units + ")"
        + " + (SELECT COUNT(*) FROM CAR_PARK WHERE CARP_FEE = 1.50 AND CARP_FREE_SUN = 1 AND ORGU_ID IN " + units + ")"
        + " + (SELECT COUNT(*) FROM ORGU_ACQUIRER_LINK WHERE ACQU_ID = 810001 AND OUAL_MERCHANT_NO = 860001 AND ORGU_ID IN " + units + ")"));
    // Each of the three terms must be 0: no H1BO3 unit, no outlet without an org unit, and no car
    // park with fee 2.
    assertEquals("rolled back", 0, count("SELECT (SELECT COUNT(*) FROM ORG_UNIT WHERE ORGU_CODE = 'H1BO3') + (SELECT COUNT(*) FROM OUTLET O"
        + " WHERE NOT EXISTS (SELECT 1 FROM ORG_UNIT U WHERE U.OUTL_ID = O.OUTL_ID)) + (SELECT COUNT(*) FROM CAR_PARK WHERE CARP_FEE = 2)"));
  }

  /** A store under C40 and a company under the system client; the refused store is written before its acquirer is not found. */
  @Test
  public void orgUnit() throws Exception
  {
    importFile("orgUnits.xml", 2, "(cannot create Outlet: H1BU3 - ACQUIRER: H1BNOSUCH - does not exists!!)");
    // The structure term joins each link row to a unit on either ORGU_ID or ORGU_CHILD_ID, so one
    // unit can be counted from both sides of its hierarchy links; all five terms together must
    // reach 9.
    assertEquals("store with outlet, safe, car park and acquirer; company with its price code; both placed and in region GB", 9, count("SELECT"
        + " (SELECT COUNT(*) FROM ORG_UNIT U JOIN OUTLET O ON O.OUTL_ID = U.OUTL_ID WHERE U.ORGU_CODE = 'H1BU1' AND U.ORGT_TYPE_ID = 3"
        + " AND O.VALC_ID_STATUS = 19001 AND O.OUTL_DEF_FLOAT = 120 AND O.OUTL_DRAWER_LIMIT = 700 AND O.BKAC_ID = 860001 AND O.OUTL_OPEN_DATE = '2026120100000000+0000')"
        + " + (SELECT COUNT(*) FROM ORG_UNIT U JOIN COMPANY C ON C.COMP_ID = U.COMP_ID JOIN PRICE_CD_ORGU_LINK P ON P.ORGU_ID = U.ORGU_ID AND P.PRCC_ID = 3"
        + " WHERE U.ORGU_CODE = 'H1BC1' AND U.ORGT_TYPE_ID = 2 AND C.COMP_CHQ_PAYEE = 'H1B Holdings plc' AND C.COMP_OPEN_DATE = '2026110200000000+0000')"
        + " + (SELECT COUNT(*) FROM ORG_UNIT U JOIN DEVICE D ON D.ORGU_ID = U.ORGU_ID AND D.DEVC_NAME = 'SAFE' JOIN CAR_PARK P ON P.ORGU_ID = U.ORGU_ID"
        + " AND P.CARP_FEE = 3 JOIN ORGU_ACQUIRER_LINK A ON A.ORGU_ID = U.ORGU_ID AND A.OUAL_MERCHANT_NO = 860011 WHERE U.ORGU_CODE = 'H1BU1')"
        + " + (SELECT COUNT(*) FROM ORGU_OSTRUCT_LINK L JOIN ORG_UNIT U ON U.ORGU_ID IN (L.ORGU_ID, L.ORGU_CHILD_ID) WHERE U.ORGU_CODE = 'H1BU1'"
        + " AND (L.ORGU_PARENT_ID = 40010 OR L.ORGU_ID = 40010) OR U.ORGU_CODE = 'H1BC1' AND (L.ORGU_PARENT_ID = 900 OR L.ORGU_ID = 900 AND L.ORGU_PARENT_ID IS NULL))"
        + " + (SELECT COUNT(*) FROM GR_ORGU_LINK G JOIN ORG_UNIT U ON U.ORGU_ID = G.ORGU_ID WHERE G.GEOR_ID = 40001 AND U.ORGU_CODE IN ('H1BU1', 'H1BC1'))"));
    // Same rollback shape as the outlet test, here with H1BU3 and a car park fee of 4.
    assertEquals("rolled back", 0, count("SELECT (SELECT COUNT(*) FROM ORG_UNIT WHERE ORGU_CODE = 'H1BU3') + (SELECT COUNT(*) FROM OUTLET O"
        + " WHERE NOT EXISTS (SELECT 1 FROM ORG_UNIT U WHERE U.OUTL_ID = O.OUTL_ID)) + (SELECT COUNT(*) FROM CAR_PARK WHERE CARP_FEE = 4)"));
  }

  /** A store whose outlet has an empty trade cutoff is inserted without one. */
  @Test
  public void orgUnitWithoutTradeCutoff() throws Exception
  {
    String text = send("orgUnitsCutoff.xml");
    assertTrue(text, text.contains("successfulUpdates=\"1\" failedUpdates=\"0\""));
    // Checks IS NULL, so a store stored with an empty string or zero date instead of no value
    // would not be counted.
    assertEquals(1, count("SELECT COUNT(*) FROM ORG_UNIT U JOIN OUTLET O ON O.OUTL_ID = U.OUTL_ID WHERE U.ORGU_CODE = 'H1BU4' AND O.OUTL_TRADE_CUTOFF IS NULL"));
  }

  /** The file imported; its intervention list checked. */
  private void importFile(String file, int successful, String refusal) throws Exception
  {
    String text = send(file);
    // The whole list is the assertion message so a failure shows it; exactly one failed update is
    // expected, and the refusal is searched anywhere in the list.
    assertTrue(text, text.contains("successfulUpdates=\"" + successful + "\" failedUpdates=\"1\"") && text.contains(refusal));
  }

  /** The file put on the input queue with a new batch number, then its end of batch; its intervention list. */
  static String send(String file) throws Exception
  {
    // A fresh number on each call gives each send its own list file name; a reused number would
    // find an earlier list at once and return it.
    String batch = "T81" + System.nanoTime();
    // Every batchNo attribute made only of digits, including an empty one, is rewritten to the new
    // number; the resource is looked up beside this class.
    String xml = new String(Files.readAllBytes(Paths.get(CdbAdaptersOrgTest.class.getResource(file).toURI())), StandardCharsets.UTF_8)
        .replaceAll("batchNo=\"[0-9]*\"", "batchNo=\"" + batch + "\"");
    Properties props = new Properties();
    // The JNDI factory and URL come from the service's own configuration, so the test reaches the
    // queue the service reads.
    props.put(Context.INITIAL_CONTEXT_FACTORY, ConfigManager.getString("java.naming.factory.initial"));
    props.put(Context.PROVIDER_URL, ConfigManager.getString("java.naming.provider.url"));
    Context ctx = new InitialContext(props);
    QueueConnection connection = ((QueueConnectionFactory) ctx.lookup(ConfigManager.getString("input.factory"))).createQueueConnection();
    try
    {
      // Not transacted and auto-acknowledged, so each send is delivered without a commit.
      QueueSession session = connection.createQueueSession(false, QueueSession.AUTO_ACKNOWLEDGE);
      Queue queue = (Queue) ctx.lookup(ConfigManager.getString("input.messageQueue"));
      session.createSender(queue).send(session.createTextMessage(xml));
      // Sent after the file by the same session to the same queue, so the file arrives first;
      // fileCount tells the service one file belongs to the batch.
      session.createSender(queue).send(session.createTextMessage("<END_OF_BATCH batchNo=\"" + batch + "\" fileCount=\"1\"></END_OF_BATCH>"));
    }
    finally
    {
      // Closing the connection in finally also releases it when a lookup or send throws.
      connection.close();
    }
    // Resolved against the working directory, where the service writes one list per batch number.
    File list = new File("target/dds/interventionList/" + batch + ".xml");
    // Polls every half second up to 120 times, about 60 seconds; if the list never appears,
    // readAllBytes below throws and the test errors.
    for (int i = 0; i < 120 && !list.exists(); i++)
    {
      Thread.sleep(500);
    }
    // A further half second passes after the loop, also when the list was found at once, before
    // the file is read.
    Thread.sleep(500);
    return new String(Files.readAllBytes(list.toPath()), StandardCharsets.UTF_8);
  }

  private int count(String sql) throws Exception
  {
    ResultSet rs = db.createStatement().executeQuery(sql);
    // Returns the first column of the first row, or 0 when there is no row; a COUNT or sum query
    // always yields one row.
    return rs.next() ? rs.getInt(1) : 0;
  }

  /** The rows the files make removed. */
  private void reset() throws Exception
  {
    // Child rows go before their parents, and the ORG_UNIT, BANK and other parent rows that the
    // subqueries select ids from are deleted last in each group, or those subqueries would find
    // nothing and leave the children. Acquirer 810001, the company's product links on 40010 and
    // payment media 810001/810002 are kept; the media are set back to fixed values instead of
    // deleted.
    for (String sql : new String[] {
        "DELETE FROM DEVC_DGRP_LINK WHERE DGRP_ID = 810001",
        "DELETE FROM DEVP_DEVC_LINK WHERE DEVP_ID = 810001",
        "DELETE FROM DEVICE WHERE DEVC_SHORT_DESC LIKE 'H1T%' OR DEVC_SHORT_DESC LIKE 'H1K%'",
        "DELETE FROM VALIDATION_CODE WHERE VALC_CODE LIKE 'H1VC%'",
        "DELETE FROM ORGU_ACQUIRER_LINK WHERE ACQU_ID IN (SELECT ACQU_ID FROM ACQUIRER WHERE ACQU_NAME LIKE 'H1ACQ%' AND ACQU_ID <> 810001)",
        "DELETE FROM ACQUIRER WHERE ACQU_NAME LIKE 'H1ACQ%' AND ACQU_ID <> 810001",
        "DELETE FROM DEPOSIT_CHARGE WHERE DPCH_CODE LIKE 'H1DC%'",
        "DELETE FROM ADDRESS WHERE ADDT_ID = 810001 AND ADDR_OWNER_ID IN (SELECT BANK_ID FROM BANK WHERE BANK_CODE LIKE 'H1BK%')",
        "DELETE FROM BANK WHERE BANK_CODE LIKE 'H1BK%'",
        "DELETE FROM CREDIT_TYPE WHERE CRPR_ID IN (SELECT CRPR_ID FROM CREDIT_PROVIDER WHERE CRPR_CODE LIKE 'H1CP%')",
        "DELETE FROM OU_CRED_PROV_LINK WHERE CRPR_ID IN (SELECT CRPR_ID FROM CREDIT_PROVIDER WHERE CRPR_CODE LIKE 'H1CP%')",
        "DELETE FROM CREDIT_PROVIDER WHERE CRPR_CODE LIKE 'H1CP%'",
        "DELETE FROM PAYM_ORGU_LINK WHERE ORGU_ID = 1 AND PAYM_ID IN (1, 3210, 3211)",
        "DELETE FROM CARD_RANGE_LCT WHERE CCCR_ID IN (SELECT CCCR_ID FROM CARD_RANGE WHERE CCCR_LOWER_RANGE LIKE '810_00')",
        "DELETE FROM CARD_RANGE WHERE CCCR_LOWER_RANGE LIKE '810_00'",
        "DELETE FROM BAR_CODE_SUPPLIER WHERE PREF_ID IN (SELECT PREF_ID FROM BAR_CODE_PREFIX WHERE PREF_CODE LIKE 'H1P%')",
        "DELETE FROM BAR_CODE_PREFIX WHERE PREF_CODE LIKE 'H1P%'",
        "DELETE FROM DEVC_DGRP_LINK WHERE DGRP_ID IN (SELECT DGRP_ID FROM DEVICE_GROUP WHERE DGRP_CODE LIKE 'H1G%')",
        "DELETE FROM DEVICE_GROUP WHERE DGRP_CODE LIKE 'H1G%'",
        "DELETE FROM SOL_PUOP_PRICE WHERE SOPL_ID IN (810001, 810002)",
        "DELETE FROM ADDRESS WHERE ADDT_ID = 2150 AND ADDR_OWNER_ID IN (SELECT ORGU_ID FROM ORG_UNIT WHERE ORGU_CODE LIKE 'H1W%')",
        "DELETE FROM GR_ORGU_LINK WHERE ORGU_ID IN (SELECT ORGU_ID FROM ORG_UNIT WHERE ORGU_CODE LIKE 'H1W%')",
        "DELETE FROM ORGU_OSTRUCT_LINK WHERE ORGU_ID IN (SELECT ORGU_ID FROM ORG_UNIT WHERE ORGU_CODE LIKE 'H1W%')"
            + " OR ORGU_CHILD_ID IN (SELECT ORGU_ID FROM ORG_UNIT WHERE ORGU_CODE LIKE 'H1W%')",
        "DELETE FROM WAREHOUSE WHERE WARH_ID IN (SELECT WARH_ID FROM ORG_UNIT WHERE ORGU_CODE LIKE 'H1W%')",
        "DELETE FROM ORG_UNIT WHERE ORGU_CODE LIKE 'H1W%'",
        "DELETE FROM CAR_PARK WHERE ORGU_ID IN (SELECT ORGU_ID FROM ORG_UNIT WHERE ORGU_CODE LIKE 'H1B%')",
        "DELETE FROM DEVICE WHERE ORGU_ID IN (SELECT ORGU_ID FROM ORG_UNIT WHERE ORGU_CODE LIKE 'H1B%')",
        "DELETE FROM ORGU_ACQUIRER_LINK WHERE ORGU_ID IN (SELECT ORGU_ID FROM ORG_UNIT WHERE ORGU_CODE LIKE 'H1B%')",
        "DELETE FROM GR_ORGU_LINK WHERE ORGU_ID IN (SELECT ORGU_ID FROM ORG_UNIT WHERE ORGU_CODE LIKE 'H1B%')",
        "DELETE FROM ADDRESS WHERE ADDT_ID = 2150 AND ADDR_OWNER_ID IN (SELECT ORGU_ID FROM ORG_UNIT WHERE ORGU_CODE LIKE 'H1B%')",
        "DELETE FROM ORGU_OSTRUCT_LINK WHERE ORGU_ID IN (SELECT ORGU_ID FROM ORG_UNIT WHERE ORGU_CODE LIKE 'H1B%') OR ORGU_CHILD_ID IN (SELECT ORGU_ID FROM ORG_UNIT WHERE ORGU_CODE LIKE 'H1B%')",
        "DELETE FROM OUTLET WHERE OUTL_ID IN (SELECT OUTL_ID FROM ORG_UNIT WHERE ORGU_CODE LIKE 'H1B%')",
        "DELETE FROM COMPANY WHERE COMP_ID IN (SELECT COMP_ID FROM ORG_UNIT WHERE ORGU_CODE LIKE 'H1BC%')",
        "DELETE FROM PRICE_CD_ORGU_LINK WHERE ORGU_ID IN (SELECT ORGU_ID FROM ORG_UNIT WHERE ORGU_CODE LIKE 'H1BC%')",
        "DELETE FROM ORG_UNIT WHERE ORGU_CODE LIKE 'H1B%'",
        "UPDATE PAYMENT_MEDIA SET PAYM_NAME = CONCAT('H1 media ', IF(PAYM_ID = 810001, 'one', 'two')), PAYM_DISPLAY_TEXT = IF(PAYM_ID = 810001, 'H1 one', 'H1 two'),"
            + " MEDT_ID = 1, LEGT_ID = 1, PAYM_ALWAYS_EURO = NULL WHERE PAYM_ID IN (810001, 810002)",
        "DELETE FROM PROD_ORGU_LINK WHERE PROD_ID IN (810001, 810002) AND ORGU_ID <> 40010" })
    {
      // With the driver's default auto-commit each statement stands alone; one that throws stops
      // the loop and leaves the later ones unrun.
      db.createStatement().executeUpdate(sql);
    }
  }
}
