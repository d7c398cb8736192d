package com.cytelin.v21.dataDistribution.server.common;

import com.cytelin.mapping.CompanyDetails;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Hashtable;
import java.util.Vector;

import uk.co.calvanex.system.base.BasicSupport;
import uk.co.calvanex.system.engine.MappingData;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IMappingData;
import uk.co.calvanex.system.iface.IMappingInit;
import uk.co.calvanex.system.iface.server.IDatabaseConnection;
import uk.co.calvanex.system.iface.server.ISQLFix;
import uk.co.calvanex.system.iface.server.ISQLFixResult;
import uk.co.calvanex.system.iface.server.IServerEx;

/**
 * Per store org unit cache of IMappingData, held statically so all instances share the same
 * entries.
 */
public class MappingDataCache extends BasicSupport implements IMappingDataCache, IMappingInit
{
  private static Hashtable storeInfo = new Hashtable();
  private static boolean resetCache = false;

  protected IChangeDatabase db = null;

  /**
   * Only sets a flag; the cache is emptied at the next lookup.
   */
  public void invalidateCache()
  {
    resetCache = true;
  }

  /** The mapping data of a store, as the "MappingInit" service of the command-line tools. */
  public IMappingData initMapping(BigDecimal storeOrgUnitId) throws VException
  {
    return getMappingData(storeOrgUnitId);
  }

  public synchronized IMappingData getMappingData(BigDecimal storeOrgUnitId) throws VException
  {
  	IMappingData data = getMappingInfo(storeOrgUnitId);
  	// Callers get a clone, so their changes never reach the cached entry.
  	data=(IMappingData) data.clone();//Protect the original
    if (log.isLogTraceEnabled())
		{
      log.logTrace("MappingData requested for OrgUnit "+storeOrgUnitId+" and found "+data+" No "+System.identityHashCode(data));
		}
  	return data;
  }
  	
  /**
   * Return the storeinfo based on the provided store orgUnit ID. If it is no successfully retrieved then
   * an exception is thrown. Note that the status is cached - until a server restart or invalidateCache() is called
   * @param storeOrgUnitId BigDecimal
   * @throws VException
   * @return IMappingData
   */
  private IMappingData getMappingInfo(BigDecimal storeOrgUnitId) throws VException
  {
    // The reset flag is honoured only here, on the next lookup.
    if (resetCache)
    {
      resetCache = false;
      storeInfo.clear();
    }

    //A null ID cannot be looked up
    if (storeOrgUnitId == null)
    {
      throw new VException("Null Store Org Unit ID !!!");
    }

    //First find the StoreInfo if the list doesn't exist or we
    // can't successfully find it we create it now
    IMappingData info = (IMappingData)storeInfo.get(storeOrgUnitId);

    if (info == null)
    {
      info = createStoreInfo(storeOrgUnitId);
    }
    IServerEx serverEx = (IServerEx)info;
    
    // The level is set on the cached object on every lookup, before it is cloned.
    serverEx.setLevel(2);

    return info;
  }

  private IMappingData createStoreInfo(BigDecimal storeOrgUnitId) throws VException
  {
    MappingData data = null;
    try
    {
      // db is an instance field replaced per creation; getMappingData being synchronized keeps one
      // instance's lookups from sharing it.
      db = new ChangeDatabase();
      data = new MappingData(null);
      data.setStoreOrgUnitId(storeOrgUnitId);
      loadOrgUnitInfo(data);
      loadGeographicalRegionInfo(data);
      data.setSystemClientId(findSystemClient((IDatabaseConnection)db));
      CompanyDetails companyDetails = new CompanyDetails(storeOrgUnitId, (
          IDatabaseConnection) db);
      data.setSiteStoreList(companyDetails.getSiteStoreList());
      data.setSiteCompanyList(companyDetails.getSiteCompanyList());
      storeInfo.put(storeOrgUnitId, data);
    }
    catch (SQLException sqle)
    {
      // Only SQLException is wrapped; other exceptions pass through unchanged.
      throw new VException(sqle.toString(), sqle);

    }
    finally
    {
      db.release();
    }

    return data;
  }

  private void loadOrgUnitInfo(MappingData info) throws SQLException
  {
    String sql;
    ISQLFixResult rs = null;
    ISQLFix st = null;

    BigDecimal compId = null;

    // A non-null COMP_ID on the store's own row means the store is itself the company.
    sql = "SELECT ORG_UNIT.ORGU_CODE, ORG_UNIT.COMP_ID " +
        "FROM ORG_UNIT " +
        "WHERE ORG_UNIT.ORGU_ID = ?";

    st = db.getStatement(sql, false);
    st.setBigDecimal(1, info.getStoreOrgUnitId());
    rs = st.executeQueryEx();
    if (rs.next())
    {
      //Copy across the fields we just retrieved.
      info.setStoreCode(rs.getString(1));
      compId = rs.getBigDecimal(2);
      rs.closeResultSet();
    }
    else
    {
      throw new SQLException("Store not found in Corporate database!! " +
                             info.getStoreOrgUnitId());
    }

    if (compId != null)
    {
      info.setCompanyOrgUnitId(info.getStoreOrgUnitId());
    }
    else
    {
      sql = "SELECT ORGU_OSTRUCT_LINK.ORGU_PARENT_ID ," +
          "ORG_UNIT.COMP_ID " +
          "FROM ORGU_OSTRUCT_LINK , ORG_UNIT ,ORG_STRUCT_TYPE " +
          "WHERE ORGU_OSTRUCT_LINK.ORGU_ID = ? " +
          "AND ORGU_OSTRUCT_LINK.ORST_ID = ORG_STRUCT_TYPE.ORST_ID " +
          "AND ORST_LIVE =? AND ORST_CONSTANT =? " +
          "AND ORG_UNIT.ORGU_ID = ORGU_OSTRUCT_LINK.ORGU_ID";

      BigDecimal parent = null;
      BigDecimal orgUnit = info.getStoreOrgUnitId();

      BigDecimal cmpyId = null;
      // Walks up the live structure (ORST_CONSTANT 2) until a row has a COMP_ID; a missing link or
      // a null parent ends the walk with an SQLException.
      while (cmpyId == null)
      {
        st = db.getStatement(sql);
        st.setBigDecimal(1, orgUnit);
        st.setBoolean(2, true);
        st.setInt(3, 2);
        rs = st.executeQueryEx();

        if (rs.next())
        {
          parent = rs.getBigDecimal(1);
          cmpyId = rs.getBigDecimal(2);
          rs.closeResultSet();
        }
        else
        {
          rs.closeResultSet();
          throw new SQLException(
              "No Company found in Link tables for store " +
              info.getStoreOrgUnitId());
        }

        // Check if we found a company.
        if (cmpyId == null)
        {
          // Check if there is no parent.
          if (parent == null)
          {
            throw new SQLException(
                "Top of Live Structure hit, with no Company found");
          }
          else
          {
            orgUnit = parent;
          }
        }
        else
        {
          //We've found the right Company
          info.setCompanyOrgUnitId(orgUnit);
        }
      }
    }

    // Create the SQL Statement to find the Zone .
    sql = "SELECT ORGU_OSTRUCT_LINK.ORGU_PARENT_ID " +
        ",ORG_TYPE.ORGT_TYPE_CONST " +
        "FROM ORGU_OSTRUCT_LINK , ORG_UNIT, ORG_TYPE ,ORG_STRUCT_TYPE " +
        "WHERE ORGU_OSTRUCT_LINK.ORGU_ID = ? " +
        "AND ORGU_OSTRUCT_LINK.ORST_ID = ORG_STRUCT_TYPE.ORST_ID " +
        "AND ORST_LIVE =? AND ORST_CONSTANT =? " +
        "AND ORG_UNIT.ORGU_ID = ORGU_OSTRUCT_LINK.ORGU_ID " +
        "AND ORG_TYPE.ORGT_TYPE_ID = ORG_UNIT.ORGT_TYPE_ID";

    // Zone walk on structure constant 10: the first query reads the store itself, so a store of
    // type 10 becomes its own zone.
    BigDecimal parent = info.getStoreOrgUnitId();
    BigDecimal orgUnit = info.getStoreOrgUnitId();
    /* Start with a non-zone type */
    int orgType = 2;

    while ( (orgType != 10) &&
           (parent != null))
    {
      orgUnit = parent;
      st = db.getStatement(sql);
      st.setBigDecimal(1, orgUnit);
      st.setBoolean(2, true);
      st.setInt(3, 10);
      rs = st.executeQueryEx();
      if (rs.next())
      {
        parent = rs.getBigDecimal(1);
        orgType = rs.getInt(2);
      }
      else
      {
        /* No parent link found, so stop walking up */
        parent = null;
      }
      rs.closeResultSet();
    }

    // If the walk runs out of parents without type 10, the zone id is left unset and no error is
    // raised.
    if (orgType == 10)
    {
      info.setZoneOrgUnitId(orgUnit);
    }
  }

  /**
   * Find Geographical Regions data relating to this store. We find the
   * Geographical Region directly linked to this store and the Geographical
   * Region that it is a member of. We then walk the tree to find the Country
   * level that the store resides in.
   *
   * @param info MappingData
   */
  private void loadGeographicalRegionInfo(MappingData info) throws SQLException
  {
    Vector geogRegionHierarchy = new Vector();
    // The store call collects every region above it; the company call only needs its country.
    BigDecimal store = this.getGeographicalRegionInfo(info.getStoreOrgUnitId(),
        false, geogRegionHierarchy);

    BigDecimal company = this.getGeographicalRegionInfo(info.
        getCompanyOrgUnitId(), true, null);

    info.setStoreCountryId(store);
    info.setCountryCompanyId(company);
    info.setGeogRegionHierarchy(geogRegionHierarchy);
  }

  /**
   * Find Geographical Region data relating to this Org-Unit ID. The search
   * is limited to the Country if requested. The list of Geog-Regions the
   * store is a member of is only populated if it is non-null.
   *
   * @param id BigDecimal
   * @param countryOnly boolean
   * @param geogRegionHierarchy Vector
   * @return BigDecimal
   */
  private BigDecimal getGeographicalRegionInfo(BigDecimal id,
                                               boolean countryOnly,
                                               Vector geogRegionHierarchy) throws
      SQLException
  {
    // GRT_CONST 2 marks a country. For example, a store linked to town, then county, then country
    // gives hierarchy [town, county, country] and returns the country.
    int constant = 0;
    BigDecimal regionId = null;

    //Find the geographical region info directly associated with this org unit.
    String sql =
        "SELECT GEOG_REGION.GEOR_ID, GEOG_REGION_TYPE.GRT_CONST " +
        " FROM GEOG_REGION, GEOG_REGION_TYPE, GR_ORGU_LINK " +
        " WHERE GR_ORGU_LINK.ORGU_ID = ? AND " +
        " GR_ORGU_LINK.GROU_CONST = ? AND " +
        " GR_ORGU_LINK.GEOR_ID = GEOG_REGION.GEOR_ID AND " +
        " GEOG_REGION_TYPE.GRT_ID = GEOG_REGION.GRT_ID";

    ISQLFix st = db.getStatement(sql);
    st.setBigDecimal(1, id);
    st.setInt(2, 2);
    ISQLFixResult rs = st.executeQueryEx();
    if (rs.next())
    {
      regionId = rs.getBigDecimal(1);
      constant = rs.getInt(2);
      rs.closeResultSet();
    }
    else
    {
      throw new SQLException(
          "No geographical Region Information found for " + id);
    }

    BigDecimal countryId = null;
    if (constant == 2)
    {
      if (countryOnly)
      {
        // When the directly linked region is already a country and only the country is wanted, no
        // walk is needed.
        return regionId;
      }
      else
      {
        countryId = regionId;
      }
    }

    if (geogRegionHierarchy != null)
    {
      geogRegionHierarchy.add(regionId);
    }

    sql = "SELECT PARENT.GEOR_ID,GEOG_REGION_TYPE.GRT_CONST " +
        "FROM GEOG_REGION,     " +
        "GEOG_REGION PARENT,     " +
        "GEOG_REGION_TYPE " +
        "WHERE GEOG_REGION.GEOR_ID = ?  "+
        "AND PARENT.GEOR_ID = GEOG_REGION.GEOR_PARENT_ID  "+
        "AND GEOG_REGION_TYPE.GRT_ID = PARENT.GRT_ID";
    ISQLFix st2 = db.getStatement(sql);

    BigDecimal tempRegion = null;
    ISQLFixResult rs2 = null;

    // Without countryOnly the walk goes to the top, so the hierarchy holds every ancestor while
    // countryId keeps the lowest country found.
    while ( (regionId != null))
    {
      //Find the parent of the current region. The query will return a non-null region-id
      // if it is successful
      st2.setBigDecimal(1, regionId);
      rs2 = st2.executeQueryEx();
      if (rs2.next())
      {
        tempRegion = rs2.getBigDecimal(1);
        constant = rs2.getInt(2);

        /*
         * If parent is null, we hit the top-level and we can exit loop.
         */
        if (tempRegion == null)
        {
          break;
        }
        else
        {
          regionId = tempRegion;
        }
      }
      else
      {
        //top level so exit
        break;

      }

      // If we have a hierarchy vector add the geog-region-id
      if (geogRegionHierarchy != null)
      {
        // Keeps each region id at most once in the hierarchy.
        if (!geogRegionHierarchy.contains(regionId))
        {
          geogRegionHierarchy.add(regionId);
        }
      }

      //If we haven't already got the country, and this region is a country, record it
      if (constant == 2 && countryId==null)
      {
        countryId = regionId;
        //If all we wanted was a country, we need to force a break out of the loop
        if (countryOnly)
        {
        	break;
        }
      }
    }
    if (rs2!=null) rs2.closeResultSet();

    if (countryId == null)
    {
      // Reaching the top without a country is an error for both store and company.
      throw new SQLException(
          "Unable to find Country geographical Region for " +
          id);
    }

    return countryId;
  }

  private BigDecimal findSystemClient(IDatabaseConnection server) throws
      SQLException
  {
    BigDecimal systemClientId = null;

    //Get the system client.
    String sql = "SELECT ORG_UNIT.ORGU_ID " +
        "FROM ORG_UNIT, ORG_TYPE, ORGU_OSTRUCT_LINK, ORG_STRUCT_TYPE " +
        "WHERE ORG_UNIT.ORGT_TYPE_ID = ORG_TYPE.ORGT_TYPE_ID " +
        "AND ORG_TYPE.ORGT_TYPE_CONST = ? " +
        "AND ORG_UNIT.ORGU_ID = ORGU_OSTRUCT_LINK.ORGU_ID " +
        "AND ORGU_OSTRUCT_LINK.ORST_ID = ORG_STRUCT_TYPE.ORST_ID " +
        "AND ORST_LIVE = 1 " +
        "AND ORG_UNIT.ORGU_ID = ORGU_OSTRUCT_LINK.ORGU_ID";
    ISQLFix st = db.getStatement(sql);

    // Takes the first live org unit of type const 1024; none found is an SQLException.
    st.setInt(1, 1024);
    ISQLFixResult rs = st.executeQueryEx();
    if (rs.next())
    {
      systemClientId = rs.getBigDecimal(1);
      rs.closeResultSet();
      return systemClientId;
    }
    else
    {
      rs.closeResultSet();
      throw new SQLException("MappingDataCache: No System Client found.");
    }
  }
}
