/*
 * Checks that tax, currency, purchase order, person, activity, operator and product group
 * documents land in their tables, and that a document naming an unknown tax rule is refused and
 * leaves no row. Each test calls import_ with its resource file and the deletions for the rows it
 * makes. import_ runs those deletions, sends the file and its end of batch to the JMS input queue
 * under a fresh reference, and polls until the batch has recorded as many documents as the file
 * holds DOCNO= occurrences. The test then counts joined rows with count, which opens its own
 * connection on each call. startDds starts the server once for the class when DDAppData has no
 * CORE entry.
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

import org.junit.BeforeClass;
import org.junit.Test;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.DDAppData;
import com.cytelin.v21.dataDistribution.server.common.DataDistributionStartupThread;

/**
 * The adapters joined on adapters.phtm that extend BaseCoreSchemaAdapter (tax groups, tax codes, tax
 * charts, currency rates, purchase orders, persons, activities, operators) and BaseProductAdapter
 * (product groups, product group structures): each file of two documents, put on the input queue as
 * ChangeReceiver puts them, lands in its tables; a document naming an unknown code is refused with the
 * adapter's message and leaves no row. Needs MariaDB with db/setup.sh loaded.
 */
public class CoreSchemaAdaptersTest
{
  /**
   * Used by count, import_ and the cleanup in productLinkedByTheUpdateOfItsGroup, always with user
   * and password v21.
   */
  private static final String DB = "jdbc:mariadb://localhost:3306/v21";

  /**
   * Runs once before all tests of the class and waits at most 60 seconds for start-up.
   */
  @BeforeClass
  public static void startDds() throws Exception
  {
    if (DDAppData.get("CORE") == null)
    {
      DataDistributionStartupThread startup = new DataDistributionStartupThread();
      startup.start();
      startup.join(60000);
    }
    assertNull("start-up error", DDAppData.get("error"));
  }

  @Test
  public void taxGroupsLinkedToTheirRule() throws Exception
  {
    // The rule links go before TAX_GROUP because they find their rows through the group codes.
    import_("coreTaxGroups.xml", "DELETE FROM TXGP_TXRL_LINK WHERE TXGP_ID IN (SELECT TXGP_ID FROM TAX_GROUP WHERE TXGP_CODE IN ('H3G1', 'H3G2'))",
        "DELETE FROM TAX_GROUP WHERE TXGP_CODE IN ('H3G1', 'H3G2')");
    // Each group must belong to org unit 40010 and be linked to rule 830001, each with its own
    // destination code.
    assertEquals(2, count("SELECT COUNT(*) FROM TAX_GROUP G JOIN TXGP_TXRL_LINK L ON L.TXGP_ID = G.TXGP_ID AND L.TXRL_ID = 830001"
        + " WHERE G.ORGU_ID = 40010 AND (G.TXGP_CODE = 'H3G1' AND G.TXGP_DEST_CODE = 'STD' OR G.TXGP_CODE = 'H3G2' AND G.TXGP_DEST_CODE = 'RED')"));
  }

  @Test
  public void taxCodesWithTheirRatesAndGroups() throws Exception
  {
    String rules = "(SELECT TXRL_ID FROM TAX_RULE WHERE TXRL_CODE IN ('H3V1', 'H3V2'))";
    // The deletions follow the lookups: group links through the variances, variances and rule
    // links through the rules, then the groups and the rules themselves.
    import_("coreTaxCodes.xml", "DELETE FROM TAX_GRP_TXLV_LINK WHERE TXLV_ID IN (SELECT TXLV_ID FROM TAX_LEG_VARIANCE WHERE TXRL_ID IN " + rules + ")",
        "DELETE FROM TAX_LEG_VARIANCE WHERE TXRL_ID IN " + rules, "DELETE FROM TXGP_TXRL_LINK WHERE TXRL_ID IN " + rules,
        "DELETE FROM TAX_GROUP WHERE TXGP_CODE IN ('H3V1G', 'H3V2G')", "DELETE FROM TAX_RULE WHERE TXRL_CODE IN ('H3V1', 'H3V2')");
    // CONCAT ties each rule to the group named after it, such as rule H3V1 to group H3V1G; each
    // rule counts once with its own rate and end date, 2 in all.
    assertEquals(2, count("SELECT COUNT(*) FROM TAX_RULE R JOIN TAX_LEG_VARIANCE V ON V.TXRL_ID = R.TXRL_ID"
        + " JOIN TAX_GRP_TXLV_LINK GV ON GV.TXLV_ID = V.TXLV_ID JOIN TXGP_TXRL_LINK GR ON GR.TXRL_ID = R.TXRL_ID AND GR.TXGP_ID = GV.TXGP_ID"
        + " JOIN TAX_GROUP G ON G.TXGP_ID = GV.TXGP_ID AND G.TXGP_CODE = CONCAT(R.TXRL_CODE, 'G') WHERE R.TXRN_ID = 4901 AND R.GEOR_ID_FROM = 40001"
        + " AND (R.TXRL_CODE = 'H3V1' AND V.TXLV_RATE = 20 AND V.TXLV_DATETIME_TO = '9999123023595900+0000'"
        + " OR R.TXRL_CODE = 'H3V2' AND V.TXLV_RATE = 5 AND V.TXLV_DATETIME_TO = '2027113023595900+0000')"));
  }

  @Test
  public void taxChartsWithTheirLines() throws Exception
  {
    import_("coreTaxCharts.xml", "DELETE FROM TAX_CHART_LINE WHERE TRCH_ID IN (SELECT TRCH_ID FROM TAX_RATE_CHART WHERE TRCH_DESC LIKE 'H3%')",
        "DELETE FROM TAX_RATE_CHART WHERE TRCH_DESC LIKE 'H3%'");
    // Three rows, one per chart line: two lines of the 17.5 chart and one of the 8.25 chart.
    assertEquals(3, count("SELECT COUNT(*) FROM TAX_RATE_CHART C JOIN TAX_CHART_LINE L ON L.TRCH_ID = C.TRCH_ID WHERE C.GEOR_ID = 40001"
        + " AND (C.TRCH_RATE = 17.5 AND L.TCHL_TAX_AMOUNT IN (0.15, 0.30) OR C.TRCH_RATE = 8.25 AND L.TCHL_TAX_AMOUNT = 0.16)"));
  }

  @Test
  public void currencyRatesOfTheCompanyAndRegion() throws Exception
  {
    import_("coreCurrencyRates.xml", "DELETE FROM CURRENCY_RATE WHERE ORGU_ID = 40010 AND GEOR_ID = 40001");
    // One rate in each direction between ids 1 and 3201, both starting on the same date.
    assertEquals(2, count("SELECT COUNT(*) FROM CURRENCY_RATE WHERE ORGU_ID = 40010 AND GEOR_ID = 40001 AND CURT_FROM_DATE = '2026120100000000+0000'"
        + " AND (LEGT_FROM_ID = 1 AND LEGT_TO_ID = 3201 AND CURT_SELL_RATE = 1.145 AND CURT_TO_DATE = '9999123023595900+0000'"
        + " OR LEGT_FROM_ID = 3201 AND LEGT_TO_ID = 1 AND CURT_BUY_RATE = 0.875 AND CURT_INVERT = 1)"));
  }

  @Test
  public void purchaseOrdersWithTheirLines() throws Exception
  {
    String orders = "(SELECT PORD_ID FROM PURCHASE_HEADER WHERE PORD_NUMBER IN (830001, 830002) AND COMP_ID = 40010)";
    import_("corePurchaseOrders.xml", "DELETE FROM PURCHASE_LINE WHERE PORD_ID IN " + orders,
        "DELETE FROM PURCHASE_HEADER WHERE PORD_NUMBER IN (830001, 830002) AND COMP_ID = 40010");
    // 3 = two lines of order 830001 (products 830001 and 830002) plus one line of order 830002.
    assertEquals(3, count("SELECT COUNT(*) FROM PURCHASE_HEADER H JOIN PURCHASE_LINE L ON L.PORD_ID = H.PORD_ID AND L.UNOM_ID = 2250"
        + " WHERE H.SUPP_ID = 4901 AND H.PRGP_ID = 40001 AND H.VALC_ID_STATUS = 62108 AND L.VALC_ID_STATUS = 2511"
        + " AND (H.PORD_NUMBER = 830001 AND H.ORGU_ID_ORDERED_BY = 40011 AND H.PSUB_ID = 3901 AND H.PORD_DATE_RAISED = '2026-12-10'"
        + " AND (L.PROD_ID = 830001 AND L.PORL_ORDER_QTY = 24 OR L.PROD_ID = 830002 AND L.PORL_ORDER_QTY = 6)"
        + " OR H.PORD_NUMBER = 830002 AND H.ORGU_ID_ORDERED_BY = 40012 AND H.PSUB_ID = 2510 AND L.PROD_ID = 830002 AND L.PORL_ORDER_QTY = 12)"));
  }

  @Test
  public void personsWithTheirDesignationsAndOrgUnits() throws Exception
  {
    String persons = "(SELECT PERS_ID FROM PERSON WHERE PERS_EMPLOYEE_NO IN ('H3E1', 'H3E2'))";
    // The link rows go before PERSON because both find their rows through the employee numbers.
    import_("corePersons.xml", "DELETE FROM PERSON_DESG_LINK WHERE PERS_ID IN " + persons, "DELETE FROM PERSON_ORGU_LINK WHERE PERS_ID IN " + persons,
        "DELETE FROM PERSON WHERE PERS_EMPLOYEE_NO IN ('H3E1', 'H3E2')");
    // One row per person, each joined to its designation and org unit link.
    assertEquals(2, count("SELECT COUNT(*) FROM PERSON P JOIN PERSON_DESG_LINK D ON D.PERS_ID = P.PERS_ID JOIN PERSON_ORGU_LINK O ON O.PERS_ID = P.PERS_ID"
        + " WHERE P.PERS_EMPLOYEE_NO = 'H3E1' AND P.PERS_SURNAME = 'H3Archer' AND P.PERS_DOB = '1980031400000000+0000' AND D.DESI_ID = 1870"
        + " AND D.PDLK_PRIMARY = 1 AND O.ORGU_ID = 100 AND O.PNOU_SALES_PER_COD = 'H3S1'"
        + " OR P.PERS_EMPLOYEE_NO = 'H3E2' AND D.DESI_ID = 1871 AND O.ORGU_ID = 1 AND O.PNOU_SALES_PER_COD = 'H3S2'"));
  }

  @Test
  public void activitiesNumberedAndDescribedByTheirParameters() throws Exception
  {
    String activities = "(SELECT ACTY_ID FROM ACTIVITY WHERE ORGU_ID = 40011 AND ACTT_ID = 830001)";
    import_("coreActivities.xml", "DELETE FROM ACTIVITY_PARAM WHERE ACTY_ID IN " + activities, "DELETE FROM ACTIVITY WHERE ORGU_ID = 40011 AND ACTT_ID = 830001");
    // 4 = two activities with two parameter values each; the join to APP_SUBSYS_PARMVAL requires
    // each ACTY_NUMBER to be below the value stored under id 830001, and each description must
    // have its parameters filled in.
    assertEquals(4, count("SELECT COUNT(*) FROM ACTIVITY A JOIN ACTIVITY_PARAM P ON P.ACTY_ID = A.ACTY_ID JOIN APP_SUBSYS_PARMVAL N"
        + " ON N.ASPV_ID = 830001 AND A.ACTY_NUMBER < N.ASPV_VALUE WHERE A.ORGU_ID = 40011 AND A.VALC_ID_STATUS = 22951"
        + " AND (A.ACTY_DESC = 'Check H3P1 on shelf A12' AND A.VALC_ID_PRIORITY = 830001 AND P.ACTP_VALUE IN ('H3P1', 'A12')"
        + " OR A.ACTY_DESC = 'Check H3P2 on shelf B3 before opening' AND A.VALC_ID_PRIORITY = 830002 AND P.ACTP_VALUE IN ('H3P2', 'B3'))"));
  }

  @Test
  public void operatorsWithTheirPersonRolesAndOrgUnits() throws Exception
  {
    String users = "(SELECT AUSR_ID FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME IN ('H3OP1', 'H3OP2'))";
    // PERSON rows H3E3 and H3E4 are cleared after the application users, whose PERS_ID the check
    // joins to them.
    import_("coreOperators.xml", "DELETE FROM APP_USER_ROLE_LINK WHERE AUSR_ID IN " + users, "DELETE FROM APP_USER_ORGU_LINK WHERE AUSR_ID IN " + users,
        "DELETE FROM APPLICATION_USER WHERE AUSR_LOGIN_NAME IN ('H3OP1', 'H3OP2')", "DELETE FROM PERSON WHERE PERS_EMPLOYEE_NO IN ('H3E3', 'H3E4')");
    // The last term compares the preferred flag with the truth of ORGU_ID = 40012, so an H3OP2 row
    // passes with flag 1 at org unit 40012 and with flag 0 anywhere else.
    assertEquals(3, count("SELECT COUNT(*) FROM APPLICATION_USER A JOIN PERSON P ON P.PERS_ID = A.PERS_ID JOIN APP_USER_ROLE_LINK R ON R.AUSR_ID = A.AUSR_ID"
        + " JOIN APP_USER_ORGU_LINK O ON O.AUSR_ID = A.AUSR_ID WHERE A.LNGT_ID = 1 AND A.AUSR_APP_LEGT_ID = 1"
        + " AND (A.AUSR_LOGIN_NAME = 'H3OP1' AND P.PERS_START_DATE = '2026120100000000+0000' AND A.AUSR_REFUND_LIMIT = 50 AND R.ROLE_ID = 3801"
        + " AND O.ORGU_ID = 40011 AND O.AUOL_PREF_ORGU = 1 OR A.AUSR_LOGIN_NAME = 'H3OP2' AND P.PERS_SURNAME = 'H3Dyer' AND A.AUSR_SUSPEND = 1"
        + " AND R.ROLE_ID = 1 AND R.AURL_IS_TRAINING = 1 AND O.AUOL_PREF_ORGU = (O.ORGU_ID = 40012))"));
  }

  @Test
  public void productGroupsPlacedInTheMerchandisingStructure() throws Exception
  {
    String groups = "(SELECT PRGP_ID FROM PRODUCT_GROUP WHERE PRGP_CODE IN ('H3FROZEN', 'H3GARDEN'))";
    // One second before now; files in the file store changed from then on are read as this
    // import's output.
    long start = System.currentTimeMillis() - 1000;
    import_("coreProductGroups.xml", "DELETE FROM PRODGP_STR_LINK WHERE PRGP_ID IN " + groups + " OR PRGP_CHILD_ID IN " + groups,
        "DELETE FROM PRODUCT_GROUP WHERE PRGP_CODE IN ('H3FROZEN', 'H3GARDEN')");
    // L places each group in structure 2230 under its parent (3102 or 3103); P requires the
    // matching link from that parent down to the group, of type 2233.
    assertEquals(2, count("SELECT COUNT(*) FROM PRODUCT_GROUP G JOIN PRODGP_STR_LINK L ON L.PRGP_ID = G.PRGP_ID AND L.PSTR_ID = 2230"
        + " JOIN PRODGP_STR_LINK P ON P.PRGP_CHILD_ID = G.PRGP_ID AND P.PRGP_ID = L.PRGP_PARENT_ID AND P.PSTR_ID = 2230 AND P.PGPT_ID = 2233"
        + " WHERE G.ORGU_ID = 100 AND (G.PRGP_CODE = 'H3FROZEN' AND L.PRGP_PARENT_ID = 3102 OR G.PRGP_CODE = 'H3GARDEN' AND L.PRGP_PARENT_ID = 3103)"));
    // ProductGroupMonitor sends each as the till level of its link's type (the groups carry no PRGP_LEVEL)
    String delta = "";
    // Polls up to 60 times, half a second apart, and rebuilds delta each time from every recent
    // file, so a file still being written is read again whole on the next pass.
    for (int i = 0; i < 60 && !(delta.contains("<level3ID>H3FROZEN<") && delta.contains("<level3ID>H3GARDEN<")); i++)
    {
      Thread.sleep(500);
      delta = "";
      for (File f : new File(ConfigManager.getString("xmlFileStore.location")).listFiles())
      {
        delta += f.lastModified() >= start ? new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8) : "";
      }
    }
    assertTrue(delta, delta.contains("<level3ID>H3FROZEN<") && delta.contains("<level3ID>H3GARDEN<"));
  }

  @Test
  public void productLinkedByTheUpdateOfItsGroup() throws Exception
  {
    // Both the DELETE and the count add to this text, so they address the same link row.
    String link = "PROD_PGRP_LINK WHERE PRGP_ID = 2235032 AND PROD_ID = 2301";
    try
    {
      // The file's update of group 2235032 must create the link with display sequence 7.
      import_("coreProductGroupUpdate.xml", "DELETE FROM " + link);
      assertEquals(1, count("SELECT COUNT(*) FROM " + link + " AND PPGL_DISPLAY_SEQ = 7"));
    }
    finally
    {
      // The link is removed in finally on a fresh connection, whether or not the assertion holds.
      try (Connection db = DriverManager.getConnection(DB, "v21", "v21"))
      {
        db.createStatement().executeUpdate("DELETE FROM " + link);
      }
    }
  }

  @Test
  public void productGroupStructuresWithTheirLevels() throws Exception
  {
    String structures = "(SELECT PSTR_ID FROM PRODGP_STRUCTURE WHERE PSTR_NAME IN ('H3RANGE', 'H3SEASON'))";
    import_("coreProductGroupStructures.xml", "DELETE FROM PRODGP_STR_LINK WHERE PSTR_ID IN " + structures,
        "DELETE FROM PROD_GROUP_TYPE WHERE PSTR_ID IN " + structures, "DELETE FROM PRODGP_STRUCTURE WHERE PSTR_NAME IN ('H3RANGE', 'H3SEASON')");
    // 3 = H3RANGE's group types at level 4 and at level 5 (the latter with a parent) plus
    // H3SEASON's level 5 type, each structure linked to group 2239.
    assertEquals(3, count("SELECT COUNT(*) FROM PRODGP_STRUCTURE S JOIN PROD_GROUP_TYPE T ON T.PSTR_ID = S.PSTR_ID"
        + " JOIN PRODGP_STR_LINK L ON L.PSTR_ID = S.PSTR_ID AND L.PRGP_ID = 2239 WHERE S.ORGU_ID = 40010"
        + " AND (S.PSTR_NAME = 'H3RANGE' AND S.PSTR_IS_LIVE = '1' AND (T.PGPT_LEVEL = 4 OR T.PGPT_LEVEL = 5 AND T.PGPT_ID_PARENT IS NOT NULL)"
        + " OR S.PSTR_NAME = 'H3SEASON' AND S.PSTR_DATE_TO = '2027013100000000+0000' AND T.PGPT_LEVEL = 5)"));
  }

  @Test
  public void unknownTaxRuleRefusedAndRolledBack() throws Exception
  {
    // No removals are needed, as the file must leave no row; the returned reference finds the
    // batch's exception.
    String batch = import_("coreRefused.xml");
    // The batch reference is pasted into the SQL, and the message must end with the adapter's
    // refusal text for H3NOSUCH.
    assertEquals(1, count("SELECT COUNT(*) FROM PROCESS_EXCEPTION E JOIN PROCESS_DOCUMENT D ON D.PRDO_ID = E.PRDO_ID JOIN PROCESS_FILE_REF F"
        + " ON F.PRFR_ID = D.PRFR_ID JOIN PROCESS_BATCH B ON B.PRBA_ID = F.PRBA_ID WHERE B.PRBA_REF = '" + batch + "'"
        + " AND E.PREX_ERROR_DESC LIKE '%TaxGroupAdapter:  (cannot fetch TAX_RULE cor code - H3NOSUCH no records found)'"));
    assertEquals(0, count("SELECT COUNT(*) FROM TAX_GROUP WHERE TXGP_CODE = 'H3G9'"));
  }

  /** The rows of an earlier run removed, the file put on the input queue with a new batch number and its end of batch. */
  private String import_(String file, String... removals) throws Exception
  {
    // The removals run on their own connection, closed before sending.
    try (Connection db = DriverManager.getConnection(DB, "v21", "v21"))
    {
      for (String sql : removals)
      {
        db.createStatement().executeUpdate(sql);
      }
    }
    // nanoTime gives each import a new reference, so documents of earlier batches are never
    // counted.
    String batch = "H3" + System.nanoTime();
    // Every all-digit batchNo attribute in the file takes the new reference.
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
      session.createSender(queue).send(session.createTextMessage("<END_OF_BATCH batchNo=\"" + batch + "\" fileCount=\"1\"></END_OF_BATCH>"));
    }
    finally
    {
      connection.close();
    }
    // Only batches at status 3 or above count; the reference is pasted in because count takes no
    // parameters.
    String documents = "SELECT COUNT(*) FROM PROCESS_DOCUMENT D JOIN PROCESS_FILE_REF F ON F.PRFR_ID = D.PRFR_ID JOIN PROCESS_BATCH B"
        + " ON B.PRBA_ID = F.PRBA_ID AND B.PRBA_STATUS >= 3 WHERE B.PRBA_REF = '" + batch + "'";
    // The expected count is the number of DOCNO= occurrences: a file with two splits into three
    // pieces, giving 2. After 120 half-second polls (60 seconds) it returns anyway, and the
    // caller's assertions fail.
    for (int i = 0; i < 120 && count(documents) < (xml.split("DOCNO=").length - 1); i++)
    {
      Thread.sleep(500);
    }
    return batch;
  }

  /**
   * Opens, queries and closes a connection on each call, returning the first column or 0 when
   * there is no row.
   */
  private static int count(String sql) throws Exception
  {
    try (Connection db = DriverManager.getConnection(DB, "v21", "v21"))
    {
      ResultSet rs = db.createStatement().executeQuery(sql);
      return rs.next() ? rs.getInt(1) : 0;
    }
  }
}
