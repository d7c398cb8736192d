package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDUnitOfMeasure;
import com.cytelin.v21.iface.IDUnitOfMeasureLookup;
import java.math.BigDecimal;

/**
 * The "DUnitOfMeasureLookup" service: unit of measure rows of the corporate database (see CdbLookup).
 */
public class DUnitOfMeasureLookup extends CdbLookup implements IDUnitOfMeasureLookup
{
  public DUnitOfMeasureLookup()
  {
    super(IDUnitOfMeasure.class);
  }

  public IDUnitOfMeasure fetchEmpty()
  {
    return (IDUnitOfMeasure) empty();
  }

  public IDUnitOfMeasure fetchEqual(BigDecimal id)
  {
    return (IDUnitOfMeasure) equal(id);
  }
}
