/*
 * Builds a small organisation structure in an in-memory Derby database for each test. It checks
 * that CompanyDetails, reading through an IDatabaseConnection that wraps that connection, lists
 * the stores and companies of a store's site. The database is created in @Before and dropped in
 * @After, so each test starts from the same rows.
 */
package com.cytelin.mapping;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import uk.co.calvanex.system.iface.server.IDatabaseConnection;

/**
 * A site with host store 10 (company 1) and guest stores 11 (under area 20 of company 2) and 12
 * (company 1), and standalone store 30 (under area 20), in an in-memory database.
 */
public class CompanyDetailsTest
{
  private Connection connection;
  private IDatabaseConnection db;

  @Before
  public void createSite() throws Exception
  {
    connection = DriverManager.getConnection("jdbc:derby:memory:companyDetails;create=true");
    Statement st = connection.createStatement();
    st.execute("CREATE TABLE ORG_UNIT (ORGU_ID DECIMAL(12) NOT NULL PRIMARY KEY, COMP_ID DECIMAL(12))");
    st.execute("CREATE TABLE ORG_STRUCT_TYPE (ORST_ID DECIMAL(12) NOT NULL PRIMARY KEY, ORST_CONSTANT DECIMAL(6) NOT NULL, ORST_LIVE DECIMAL(1) NOT NULL)");
    // Each link is parent ORGU_ID, child ORGU_CHILD_ID and the ORG_STRUCT_TYPE row it belongs to.
    st.execute("CREATE TABLE ORGU_OSTRUCT_LINK (ORGU_ID DECIMAL(12) NOT NULL, ORGU_CHILD_ID DECIMAL(12) NOT NULL, ORST_ID DECIMAL(12) NOT NULL)");
    // Only units 1 and 2 carry COMP_ID values; the area and the stores have NULL.
    st.execute("INSERT INTO ORG_UNIT VALUES (1, 501), (2, 502), (20, NULL), (10, NULL), (11, NULL), (12, NULL), (30, NULL)");
    // the live home (2) and site (5) structures
    st.execute("INSERT INTO ORG_STRUCT_TYPE VALUES (1, 2, 1), (2, 5, 1)");
    // Home links under type row 1: company 1 holds stores 10 and 12, and company 2 holds area 20,
    // which holds 11 and 30.
    st.execute("INSERT INTO ORGU_OSTRUCT_LINK VALUES (1, 10, 1), (1, 12, 1), (2, 20, 1), (20, 11, 1), (20, 30, 1)");
    // Site links under type row 2: host 10 has guests 12 and 11, and 30 has no site parent.
    st.execute("INSERT INTO ORGU_OSTRUCT_LINK VALUES (10, 12, 2), (10, 11, 2)");
    st.close();
    db = new IDatabaseConnection()
    {
      public String getName() { return "Corporate"; }
      public Connection getConnection() { return connection; }
    };
  }

  @After
  public void dropDatabase() throws Exception
  {
    connection.close();
    try
    {
      // drop=true removes the in-memory database, so the next test's create=true starts empty.
      DriverManager.getConnection("jdbc:derby:memory:companyDetails;drop=true");
    }
    catch (java.sql.SQLException dropped)
    {
      // Derby reports a dropped database with an exception
    }
  }

  @Test
  public void aGuestStoreGivesTheStoresAndCompaniesOfItsHostsSite() throws Exception
  {
    CompanyDetails details = new CompanyDetails(new BigDecimal(11), db);
    // Store 11 rises to host 10, whose site holds 11 and 12. Their home parents give company 1
    // (for 10 and 12) and company 2 (for 11, via area 20).
    assertEquals(Arrays.asList(new BigDecimal(10), new BigDecimal(11), new BigDecimal(12)), details.getSiteStoreList());
    assertEquals(Arrays.asList(new BigDecimal(1), new BigDecimal(2)), details.getSiteCompanyList());
  }

  @Test
  public void aStoreWithNoSiteParentIsItsOwnSite() throws Exception
  {
    // Store 30 has no type-2 link. Its home chain 30 → 20 → 2 gives company 2.
    CompanyDetails details = new CompanyDetails(new BigDecimal(30), db);
    assertEquals(Arrays.asList(new BigDecimal(30)), details.getSiteStoreList());
    assertEquals(Arrays.asList(new BigDecimal(2)), details.getSiteCompanyList());
  }
}
