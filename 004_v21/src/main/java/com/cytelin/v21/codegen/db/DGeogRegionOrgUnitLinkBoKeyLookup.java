package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDGeogRegionOrgUnitLink;
import com.cytelin.v21.iface.IDGeogRegionOrgUnitLinkBoKeyLookup;
import java.math.BigDecimal;

/**
 * The "DGeogRegionOrgUnitLinkBoKeyLookup" service: geog region org unit link rows of the corporate database by their business keys (see CdbLookup).
 */
public class DGeogRegionOrgUnitLinkBoKeyLookup extends CdbLookup implements IDGeogRegionOrgUnitLinkBoKeyLookup
{
  public DGeogRegionOrgUnitLinkBoKeyLookup()
  {
    super(IDGeogRegionOrgUnitLink.class);
  }

  public IDGeogRegionOrgUnitLink[] fetchByOrgUnit(BigDecimal orgUnit)
  {
    return (IDGeogRegionOrgUnitLink[]) by("orgUnit", orgUnit);
  }
}
