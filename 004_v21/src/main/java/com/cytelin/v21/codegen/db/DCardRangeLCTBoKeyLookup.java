package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDCardRangeLCT;
import com.cytelin.v21.iface.IDCardRangeLCTBoKeyLookup;
import java.math.BigDecimal;

/**
 * The "DCardRangeLCTBoKeyLookup" service: card range l c t rows of the corporate database by their business keys (see CdbLookup).
 */
public class DCardRangeLCTBoKeyLookup extends CdbLookup implements IDCardRangeLCTBoKeyLookup
{
  public DCardRangeLCTBoKeyLookup()
  {
    super(IDCardRangeLCT.class);
  }

  public IDCardRangeLCT[] fetchByCardRangeId(BigDecimal cardRangeId)
  {
    return (IDCardRangeLCT[]) by("cardRangeId", cardRangeId);
  }
}
