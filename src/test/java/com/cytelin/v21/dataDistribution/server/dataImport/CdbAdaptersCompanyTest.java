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
 * COMPANY documents (CompanyAdapter on adapters.phtm, its new companies placed under the system client of the setting
 * company.parentCode) and the validation codes CYCLE and PURCHASE_ADVICE documents name (types 730, 240, 250), each
 * file put on the input queue as ChangeReceiver puts it and read back from its rows. Needs MariaDB with db/setup.sh loaded.
 */
public class CdbAdaptersCompanyTest
{
  private Connection db;

  @Before
  public void start() throws Exception
  {
    db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    reset();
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
    reset();
    db.close();
  }

  /** Two companies under the system client; the third, written before its cost price band is not found, rolled back. */
  @Test
  public void companies() throws Exception
  {
    importFile("orgCompanies.xml", "successfulUpdates=\"2\" failedUpdates=\"1\"", "(cannot fetch PRICE_BAND - H7NOSUCH record does not exist)");
    String units = "(SELECT ORGU_ID FROM ORG_UNIT WHERE ORGU_CODE IN ('H7CO1', 'H7CO2'))";
    assertEquals("companies with their rows, placed under the system client and in region GB", 8, count("SELECT (SELECT COUNT(*) FROM ORG_UNIT U"
        + " JOIN COMPANY C ON C.COMP_ID = U.COMP_ID WHERE U.ORGT_TYPE_ID = 2 AND (U.ORGU_CODE = 'H7CO1' AND U.PRIB_ID = 2301"
        + " AND C.COMP_CHQ_PAYEE = 'H7 North Retail plc' AND C.COMP_PWRD_VALIDITY = 60 OR U.ORGU_CODE = 'H7CO2' AND C.COMP_STK_AUTH_VAL = 500))"
        + " + (SELECT COUNT(*) FROM ORGU_OSTRUCT_LINK WHERE ORGU_ID IN " + units + " AND ORGU_PARENT_ID = 900)"
        + " + (SELECT COUNT(*) FROM ORGU_OSTRUCT_LINK WHERE ORGU_ID = 900 AND ORGU_CHILD_ID IN " + units + ")"
        + " + (SELECT COUNT(*) FROM GR_ORGU_LINK WHERE GEOR_ID = 40001 AND ORGU_ID IN " + units + ")"));
    assertEquals("rolled back", 0, count("SELECT (SELECT COUNT(*) FROM ORG_UNIT WHERE ORGU_CODE = 'H7CO3') + (SELECT COUNT(*) FROM COMPANY C"
        + " WHERE NOT EXISTS (SELECT 1 FROM ORG_UNIT U WHERE U.COMP_ID = C.COMP_ID))"));
  }

  /** A script's status and an advice's creation reason and document type, each the constant of the system client's code. */
  @Test
  public void validationCodes() throws Exception
  {
    importFile("opsStatusCodes.xml", "successfulUpdates=\"4\" failedUpdates=\"0\"", "");
    assertEquals("scripts of C40 (active) and S401 (suspended)", 2, count("SELECT COUNT(*) FROM CYCLE_SCRIPT S JOIN VALIDATION_CODE V"
        + " ON V.VALC_ID = S.VALC_ID_OP_STATUS WHERE S.CYSC_SCRIPT_CODE = 'H7EOD' AND V.VALC_CONST = 73001"
        + " OR S.CYSC_SCRIPT_CODE = 'H7WEEK' AND V.VALC_CONST = 73002"));
    assertEquals("advices: customer transfer note, corrective branch invoice", 2, count("SELECT COUNT(*) FROM PURCH_ADVICE_HDR H"
        + " JOIN VALIDATION_CODE R ON R.VALC_ID = H.VALC_ID_REASON JOIN VALIDATION_CODE T ON T.VALC_ID = H.VALC_ID_DOC_TYPE"
        + " WHERE H.PAHD_ADVICE_NO = 'H7ADV1' AND R.VALC_CONST = 2401 AND T.VALC_CONST = 2502"
        + " OR H.PAHD_ADVICE_NO = 'H7ADV2' AND R.VALC_CONST = 2403 AND T.VALC_CONST = 2501"));
  }

  /** The file imported as CdbAdaptersOrgTest imports it; its intervention list checked. */
  private void importFile(String file, String counts, String refusal) throws Exception
  {
    String text = CdbAdaptersOrgTest.send(file);
    assertTrue(text, text.contains(counts) && text.contains(refusal));
  }

  private int count(String sql) throws Exception
  {
    ResultSet rs = db.createStatement().executeQuery(sql);
    return rs.next() ? rs.getInt(1) : 0;
  }

  /** The rows the files make removed. */
  private void reset() throws Exception
  {
    String units = "(SELECT ORGU_ID FROM ORG_UNIT WHERE ORGU_CODE LIKE 'H7CO%')";
    for (String sql : new String[] {
        "DELETE FROM GR_ORGU_LINK WHERE ORGU_ID IN " + units,
        "DELETE FROM ORGU_OSTRUCT_LINK WHERE ORGU_ID IN " + units + " OR ORGU_CHILD_ID IN " + units,
        "DELETE FROM COMPANY WHERE COMP_ID IN (SELECT COMP_ID FROM ORG_UNIT WHERE ORGU_CODE LIKE 'H7CO%')",
        "DELETE FROM ORG_UNIT WHERE ORGU_CODE LIKE 'H7CO%'",
        "DELETE FROM CYCLE_SCRIPT WHERE CYSC_SCRIPT_CODE LIKE 'H7%'",
        "DELETE FROM PURCH_ADVICE_LINE WHERE PAHD_ID IN (SELECT PAHD_ID FROM PURCH_ADVICE_HDR WHERE PAHD_ADVICE_NO LIKE 'H7ADV%')",
        "DELETE FROM PURCH_ADVICE_HDR WHERE PAHD_ADVICE_NO LIKE 'H7ADV%'" })
    {
      db.createStatement().executeUpdate(sql);
    }
  }
}
