package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDGeographicalRegionType;
import com.cytelin.v21.iface.IDGeographicalRegionTypeBoKeyLookup;

/**
 * The "DGeographicalRegionTypeBoKeyLookup" service: geographical region type rows of the corporate database (see CdbLookup).
 */
public class DGeographicalRegionTypeBoKeyLookup extends CdbLookup implements IDGeographicalRegionTypeBoKeyLookup
{
  public DGeographicalRegionTypeBoKeyLookup()
  {
    super(IDGeographicalRegionType.class);
  }

  public IDGeographicalRegionType[] fetchByName(String name)
  {
    return (IDGeographicalRegionType[]) by("name", name);
  }
}
