package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDUomConversion;
import com.cytelin.v21.iface.IDUomConversionLookup;
import java.math.BigDecimal;

/**
 * The "DUomConversionLookup" service: uom conversion rows of the corporate database (see CdbLookup).
 */
public class DUomConversionLookup extends CdbLookup implements IDUomConversionLookup
{
  public DUomConversionLookup()
  {
    super(IDUomConversion.class);
  }

  public IDUomConversion fetchEqual(BigDecimal fromUomId, BigDecimal toUomId)
  {
    return (IDUomConversion) equal(new String[] {"fromUomId", "toUomId"}, new Object[] {fromUomId, toUomId});
  }
}
