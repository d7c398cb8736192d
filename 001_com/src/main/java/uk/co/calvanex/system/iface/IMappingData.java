/*
 * Declares getter and setter pairs for the ids placing a server in the organisation, as
 * BigDecimal, and for its region and site lists, as untyped Vectors. The interface sets no rule on
 * null values or on the elements of the lists.
 */
package uk.co.calvanex.system.iface;

import java.math.BigDecimal;
import java.util.Vector;

/** Where a server runs in the organisation: its store, company, zone and system client. */
public interface IMappingData extends Cloneable, java.io.Serializable
{
  public BigDecimal getStoreOrgUnitId();
  public void setStoreOrgUnitId(BigDecimal id);
  public BigDecimal getCompanyOrgUnitId();
  public void setCompanyOrgUnitId(BigDecimal id);
  public BigDecimal getSystemClientId();
  public void setSystemClientId(BigDecimal id);
  public BigDecimal getZoneOrgUnitId();
  public void setZoneOrgUnitId(BigDecimal id);
  public BigDecimal getStoreCountryId();
  public void setStoreCountryId(BigDecimal id);
  public BigDecimal getCountryCompanyId();
  public void setCountryCompanyId(BigDecimal id);
  public Vector getGeogRegionHierarchy();
  public void setGeogRegionHierarchy(Vector hierarchy);
  public Vector getSiteStoreList();
  public void setSiteStoreList(Vector list);
  public Vector getSiteCompanyList();
  public void setSiteCompanyList(Vector list);
  /**
   * Made public here so a copy can be taken through the interface type. The result is an Object,
   * so callers cast it back.
   */
  public Object clone();
}
