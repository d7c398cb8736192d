package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDUnitOfMeasure;
import com.cytelin.v21.iface.IDUnitOfMeasureCodeLookup;

/**
 * The "DUnitOfMeasureCodeLookup" service: unit of measure rows of the corporate database (see CdbLookup).
 */
public class DUnitOfMeasureCodeLookup extends CdbLookup implements IDUnitOfMeasureCodeLookup
{
  public DUnitOfMeasureCodeLookup()
  {
    super(IDUnitOfMeasure.class);
  }

  public IDUnitOfMeasure[] fetchByCode(String code)
  {
    return (IDUnitOfMeasure[]) by("code", code);
  }
}
