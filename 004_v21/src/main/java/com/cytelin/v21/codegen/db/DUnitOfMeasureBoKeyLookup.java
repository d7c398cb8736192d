package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDUnitOfMeasure;
import com.cytelin.v21.iface.IDUnitOfMeasureBoKeyLookup;

/**
 * The "DUnitOfMeasureBoKeyLookup" service: unit of measure rows of the corporate database (see CdbLookup).
 */
public class DUnitOfMeasureBoKeyLookup extends CdbLookup implements IDUnitOfMeasureBoKeyLookup
{
  public DUnitOfMeasureBoKeyLookup()
  {
    super(IDUnitOfMeasure.class);
  }

  public IDUnitOfMeasure[] fetchByCode(String code)
  {
    return (IDUnitOfMeasure[]) by("code", code);
  }
}
