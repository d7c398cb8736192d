package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDCarPark;
import com.cytelin.v21.iface.IDCarParkBoKeyLookup;
import java.math.BigDecimal;

/**
 * The "DCarParkBoKeyLookup" service: car park rows of the corporate database by their business keys (see CdbLookup).
 */
public class DCarParkBoKeyLookup extends CdbLookup implements IDCarParkBoKeyLookup
{
  public DCarParkBoKeyLookup()
  {
    super(IDCarPark.class);
  }

  public IDCarPark[] fetchByOrguId(BigDecimal orguId)
  {
    return (IDCarPark[]) by("orguId", orguId);
  }
}
