/*
 * Holds where a server works in the organisation and, as a subclass of Server, can also act as
 * that server. It is a plain mutable bean: each field is set through its setter, and the three
 * Vectors start empty but can be replaced, even by null. clone gives the copy its own Vectors, so
 * adding to a copy's lists leaves the original's lists unchanged, though the elements themselves
 * stay shared.
 */
package uk.co.calvanex.system.engine;

import java.math.BigDecimal;
import java.util.Vector;

import uk.co.calvanex.system.engine.server.Server;
import uk.co.calvanex.system.iface.IMappingData;

/**
 * Where a server runs in the organisation: its store, company, zone, country and system client,
 * the geographical regions above it (nearest first), and the stores and companies of its site.
 * It is the IServerEx the mapping's users read the store from (its level set by MappingDataCache).
 */
public class MappingData extends Server implements IMappingData
{
  private static final long serialVersionUID = 1L;

  private BigDecimal storeOrgUnitId;
  private String storeCode;
  private BigDecimal companyOrgUnitId;
  private BigDecimal systemClientId;
  private BigDecimal zoneOrgUnitId;
  private BigDecimal storeCountryId;
  private BigDecimal countryCompanyId;
  private Vector geogRegionHierarchy = new Vector();
  private Vector siteStoreList = new Vector();
  private Vector siteCompanyList = new Vector();

  public MappingData()
  {
  }

  public MappingData(BigDecimal storeOrgUnitId)
  {
    this.storeOrgUnitId = storeOrgUnitId;
  }

  public BigDecimal getStoreOrgUnitId() { return storeOrgUnitId; }
  public void setStoreOrgUnitId(BigDecimal id) { storeOrgUnitId = id; }
  public String getStoreCode() { return storeCode; }
  public void setStoreCode(String code) { storeCode = code; }
  public BigDecimal getCompanyOrgUnitId() { return companyOrgUnitId; }
  public void setCompanyOrgUnitId(BigDecimal id) { companyOrgUnitId = id; }
  public BigDecimal getSystemClientId() { return systemClientId; }
  public void setSystemClientId(BigDecimal id) { systemClientId = id; }
  public BigDecimal getZoneOrgUnitId() { return zoneOrgUnitId; }
  public void setZoneOrgUnitId(BigDecimal id) { zoneOrgUnitId = id; }
  public BigDecimal getStoreCountryId() { return storeCountryId; }
  public void setStoreCountryId(BigDecimal id) { storeCountryId = id; }
  public BigDecimal getCountryCompanyId() { return countryCompanyId; }
  public void setCountryCompanyId(BigDecimal id) { countryCompanyId = id; }
  public Vector getGeogRegionHierarchy() { return geogRegionHierarchy; }
  /**
   * Replaces the list object itself, not its contents; a null passed here is kept, and clone then
   * copies the null.
   */
  public void setGeogRegionHierarchy(Vector hierarchy) { geogRegionHierarchy = hierarchy; }
  public Vector getSiteStoreList() { return siteStoreList; }
  public void setSiteStoreList(Vector list) { siteStoreList = list; }
  public Vector getSiteCompanyList() { return siteCompanyList; }
  public void setSiteCompanyList(Vector list) { siteCompanyList = list; }

  public Object clone()
  {
    try
    {
      // The inherited clone copies every field shallowly, including the inherited Server state, so
      // the three lists are cloned next to give the copy its own Vectors.
      MappingData copy = (MappingData) super.clone();
      copy.geogRegionHierarchy = geogRegionHierarchy == null ? null : (Vector) geogRegionHierarchy.clone();
      copy.siteStoreList = siteStoreList == null ? null : (Vector) siteStoreList.clone();
      copy.siteCompanyList = siteCompanyList == null ? null : (Vector) siteCompanyList.clone();
      return copy;
    }
    catch (CloneNotSupportedException e)
    {
      // Turned into an error because clone declares no checked exception.
      throw new InternalError(e.toString());
    }
  }

  public String toString()
  {
    // Only the store, company and system client appear; the other ids and the lists are left out.
    return "MappingData[store=" + storeOrgUnitId + ",company=" + companyOrgUnitId + ",systemClient=" + systemClientId + "]";
  }
}
