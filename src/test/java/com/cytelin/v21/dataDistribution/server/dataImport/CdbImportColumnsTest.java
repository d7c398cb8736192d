/*
 * Sends productColumns.xml through CdbAdaptersOrgTest.send to a running server and checks with SQL
 * that supplier, product, selling code and price values reach their columns. Before each test,
 * start connects to MariaDB, clears the file's rows and starts the server when DDAppData has no
 * CORE entry; after it, stop clears the rows again and closes the connection. Several checks add
 * subquery counts into one number, so one assertion covers a record and its linked rows.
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
 * The values the import adapters set on a record are written to the columns its table has for them, where STAR reads
 * them: a SUPPLIER with its store link's terms, two PRODUCTs with stock type, product type and warranty, a SELLING_CODE
 * and a PRICE of store 0001's company (productColumns.xml), put on the input queue as ChangeReceiver puts it. Needs
 * MariaDB with db/setup.sh loaded.
 */
public class CdbImportColumnsTest
{
  private Connection db;

  @Before
  public void start() throws Exception
  {
    db = DriverManager.getConnection("jdbc:mariadb://localhost:3306/v21", "v21", "v21");
    // Clearing before sending means the creates in the file meet no rows from an earlier run.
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

  @Test
  public void valuesReachTheirColumns() throws Exception
  {
    String list = CdbAdaptersOrgTest.send("productColumns.xml");
    // Five updates must succeed and none fail.
    assertTrue(list, list.contains("successfulUpdates=\"5\" failedUpdates=\"0\""));
    // Sum of two counts, each expected to be 1: the supplier with its tax number and created text,
    // and its link to org unit 1 with all the listed terms; the total is 2 only when both match.
    assertEquals("supplier and its store link's terms", 2, count("SELECT (SELECT COUNT(*) FROM SUPPLIER WHERE SUPP_CODE = 'SUP74'"
        + " AND SUPP_SHORTNAME = 'MOORTEA' AND SUPP_TAX_REG_NO = 'GB740740740' AND SUPP_CREATED LIKE '20%+0000') + (SELECT COUNT(*) FROM SUPP_ORGU_LINK L"
        + " JOIN SUPPLIER S ON S.SUPP_ID = L.SUPP_ID WHERE S.SUPP_CODE = 'SUP74' AND L.ORGU_ID = 1 AND L.VALC_ID_SOL_STATUS = 62001"
        + " AND L.SOL_TAX_EXEMPT = '1' AND L.SOL_CRED_LIMIT = 2500 AND L.SOL_MIN_ORD_VAL = 75 AND L.SOL_LEAD_TIME = 3"
        + " AND L.VALC_ID_SUPPLY = 60101 AND L.SOL_DEL_MON = 1 AND L.SOL_DEL_TUE = 0 AND L.SOL_DEL_THU = 1 AND L.SOL_DEL_MAX_DAYS = 5"
        + " AND L.SOL_TRANS_TUE = 1 AND L.SOL_TRAN_TME_TUE = '160000' AND L.SOL_ORDERING_CODE = 'MT-0001' AND L.SOL_CREATED LIKE '20%+0000')"));
    // The parentheses keep product type and created date common to both products; inside them AND
    // binds tighter than OR, so each SKU is checked with its own stock type and warranty, one row
    // each.
    assertEquals("products with stock type, product type and warranty", 2, count("SELECT COUNT(*) FROM PRODUCT WHERE VALC_ID_PROD_TYPE = 402001"
        + " AND PROD_CREATED LIKE '20%+0000' AND (PROD_SKU = '740101' AND VALC_ID_STOCK_TYPE = 70101 AND PROD_WARRANTY_TERM = 12"
        + " AND PROD_WARRANTY_TEXT = 'Best before one year' AND PROD_MERCH = '1' AND PROD_RETURN_AUTH = '1'"
        + " OR PROD_SKU = '740102' AND VALC_ID_STOCK_TYPE = 70102 AND PROD_WARRANTY_TERM = 6 AND PROD_MERCH = '0')"));
    // Four subqueries, each expected to be 1: the company link of 740101, its unit of sale, the
    // selling code, and the price joined to its control through that selling code; any missing row
    // lowers the total.
    assertEquals("company link, unit of sale, selling code, price and its control", 4, count("SELECT"
        + " (SELECT COUNT(*) FROM PROD_ORGU_LINK L JOIN PRODUCT P ON P.PROD_ID = L.PROD_ID WHERE P.PROD_SKU = '740101' AND L.ORGU_ID = 100"
        + " AND L.PROU_REFUNDABLE = '1' AND L.PROU_DISCOUNTABLE = 1 AND L.PROU_STK_COUNT_TOL = 2)"
        + " + (SELECT COUNT(*) FROM PROD_UNIT_OF_SALE U JOIN PRODUCT P ON P.PROD_ID = U.PROD_ID WHERE P.PROD_SKU = '740101' AND U.PUOS_CREATED LIKE '20%')"
        + " + (SELECT COUNT(*) FROM SELLING_CODE WHERE SELC_CODE = '5000000740106' AND VALC_ID = 411001 AND SELC_MASK = 'N/A')"
        + " + (SELECT COUNT(*) FROM PRICE R JOIN PRICE_CONTROL C ON C.PCON_ID = R.PCON_ID JOIN SELLING_CODE S ON S.SELC_ID = R.SELC_ID"
        + " WHERE S.SELC_CODE = '5000000740106' AND R.PRCE_TAX_INCLUDED = 1 AND R.PRCE_CREATED LIKE '20%' AND C.PCON_CHANGE_ID = 74"
        + " AND C.PCON_SOURCE_TYPE = '1')"));
  }

  /**
   * Returns the first column of a query without parameters, or 0 when there is no row.
   */
  private int count(String sql) throws Exception
  {
    ResultSet rs = db.createStatement().executeQuery(sql);
    return rs.next() ? rs.getInt(1) : 0;
  }

  /** The rows the file makes removed. */
  private void reset() throws Exception
  {
    String products = "(SELECT PROD_ID FROM PRODUCT WHERE PROD_SKU IN ('740101', '740102'))";
    String suppliers = "(SELECT SUPP_ID FROM SUPPLIER WHERE SUPP_CODE = 'SUP74')";
    // PRICE_CONTROL goes first because it is found through PRICE; PRODUCT and SUPPLIER go after
    // the rows that find them through the products and suppliers subqueries, and only the supplier
    // address whose ADDR_LINE_1 is 'Moor Lane' is removed.
    for (String sql : new String[] {
        "DELETE FROM PRICE_CONTROL WHERE PCON_ID IN (SELECT PCON_ID FROM PRICE WHERE PROD_ID IN " + products + ")",
        "DELETE FROM PRICE WHERE PROD_ID IN " + products,
        "DELETE FROM SELLING_CODE WHERE PROD_ID IN " + products,
        "DELETE FROM PROD_UNIT_OF_SALE WHERE PROD_ID IN " + products,
        "DELETE FROM PROD_ORGU_LINK WHERE PROD_ID IN " + products,
        "DELETE FROM PROD_PGRP_LINK WHERE PROD_ID IN " + products,
        "DELETE FROM PRODUCT WHERE PROD_ID IN " + products,
        "DELETE FROM SUPP_ORGU_LINK WHERE SUPP_ID IN " + suppliers,
        "DELETE FROM ADDRESS WHERE ADDR_OWNER_ID IN " + suppliers + " AND ADDR_LINE_1 = 'Moor Lane'",
        "DELETE FROM SUPPLIER WHERE SUPP_CODE = 'SUP74'"})
    {
      db.createStatement().executeUpdate(sql);
    }
  }
}
