package com.cytelin.mapping;

import java.math.BigDecimal;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import uk.co.calvanex.system.iface.server.IDatabaseConnection;

/**
 * The site a store stands on, read from the corporate database: the stores of that site and the
 * companies they belong to.
 *
 * The site is the parent of the store in the live site structure (ORST_CONSTANT 5), as for a
 * guest outlet; a store with no parent there (a standalone or host outlet) is its own site. The
 * site's stores are the site itself followed by its children in the site structure. The company
 * of each store is found as MappingDataCache finds it: the first org unit with a COMP_ID walking
 * up the live structure (ORST_CONSTANT 2) from the store itself. Each company is listed once, in
 * the order of the stores.
 */
public class CompanyDetails
{
  private static final int ORST_SYSTEM = 2;
  private static final int ORST_SITE = 5;

  private Vector siteStoreList = new Vector();
  private Vector siteCompanyList = new Vector();

  public CompanyDetails(BigDecimal storeOrgUnitId, IDatabaseConnection db) throws SQLException
  {
    // The connection belongs to the caller, who releases it: only the statements are closed here.
    Connection connection = db.getConnection();

    BigDecimal site = findParent(connection, storeOrgUnitId, ORST_SITE);
    if (site == null)
    {
      site = storeOrgUnitId;
    }

    siteStoreList.add(site);
    String sql = "SELECT ORGU_OSTRUCT_LINK.ORGU_CHILD_ID " +
        "FROM ORGU_OSTRUCT_LINK, ORG_STRUCT_TYPE " +
        "WHERE ORGU_OSTRUCT_LINK.ORGU_ID = ? " +
        "AND ORGU_OSTRUCT_LINK.ORGU_CHILD_ID IS NOT NULL " +
        "AND ORGU_OSTRUCT_LINK.ORST_ID = ORG_STRUCT_TYPE.ORST_ID " +
        "AND ORST_LIVE = ? AND ORST_CONSTANT = ? " +
        "ORDER BY ORGU_OSTRUCT_LINK.ORGU_CHILD_ID";
    PreparedStatement st = connection.prepareStatement(sql);
    try
    {
      st.setBigDecimal(1, site);
      st.setBoolean(2, true);
      st.setInt(3, ORST_SITE);
      ResultSet rs = st.executeQuery();
      while (rs.next())
      {
        BigDecimal store = rs.getBigDecimal(1);
        if (!siteStoreList.contains(store))
        {
          siteStoreList.add(store);
        }
      }
      rs.close();
    }
    finally
    {
      st.close();
    }

    for (int i = 0; i < siteStoreList.size(); i++)
    {
      BigDecimal company = findCompany(connection, (BigDecimal) siteStoreList.elementAt(i));
      if (!siteCompanyList.contains(company))
      {
        siteCompanyList.add(company);
      }
    }
  }

  /** The org unit ids of the stores on the site (BigDecimal), the site first. */
  public Vector getSiteStoreList()
  {
    return siteStoreList;
  }

  /** The org unit ids of the companies of the site's stores (BigDecimal), each once. */
  public Vector getSiteCompanyList()
  {
    return siteCompanyList;
  }

  /** The parent of the org unit in the live structure of the constant, or null when it has none. */
  private BigDecimal findParent(Connection connection, BigDecimal orgUnit, int structure)
      throws SQLException
  {
    String sql = "SELECT ORGU_OSTRUCT_LINK.ORGU_ID " +
        "FROM ORGU_OSTRUCT_LINK, ORG_STRUCT_TYPE " +
        "WHERE ORGU_OSTRUCT_LINK.ORGU_CHILD_ID = ? " +
        "AND ORGU_OSTRUCT_LINK.ORST_ID = ORG_STRUCT_TYPE.ORST_ID " +
        "AND ORST_LIVE = ? AND ORST_CONSTANT = ?";
    PreparedStatement st = connection.prepareStatement(sql);
    try
    {
      st.setBigDecimal(1, orgUnit);
      st.setBoolean(2, true);
      st.setInt(3, structure);
      ResultSet rs = st.executeQuery();
      BigDecimal parent = rs.next() ? rs.getBigDecimal(1) : null;
      rs.close();
      return parent;
    }
    finally
    {
      st.close();
    }
  }

  /** The company org unit of the store: the store or its nearest live ancestor with a COMP_ID. */
  private BigDecimal findCompany(Connection connection, BigDecimal store) throws SQLException
  {
    PreparedStatement st = connection.prepareStatement(
        "SELECT ORG_UNIT.COMP_ID FROM ORG_UNIT WHERE ORG_UNIT.ORGU_ID = ?");
    try
    {
      BigDecimal orgUnit = store;
      while (orgUnit != null)
      {
        st.setBigDecimal(1, orgUnit);
        ResultSet rs = st.executeQuery();
        BigDecimal compId = rs.next() ? rs.getBigDecimal(1) : null;
        rs.close();
        if (compId != null)
        {
          return orgUnit;
        }
        orgUnit = findParent(connection, orgUnit, ORST_SYSTEM);
      }
    }
    finally
    {
      st.close();
    }
    throw new SQLException("No Company found in Link tables for store " + store);
  }
}
