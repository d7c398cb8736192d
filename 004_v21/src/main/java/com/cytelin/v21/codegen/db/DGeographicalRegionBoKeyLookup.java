package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDGeographicalRegion;

/**
 * The "DGeographicalRegionBoKeyLookup" service: geographical region rows of the corporate database (see CdbLookup).
 */
public class DGeographicalRegionBoKeyLookup extends CdbLookup implements IDGeographicalRegionBoKeyLookup
{
  public DGeographicalRegionBoKeyLookup()
  {
    super(IDGeographicalRegion.class);
  }

  public IDGeographicalRegion[] fetchByCode(String code)
  {
    return (IDGeographicalRegion[]) by("code", code);
  }
}
