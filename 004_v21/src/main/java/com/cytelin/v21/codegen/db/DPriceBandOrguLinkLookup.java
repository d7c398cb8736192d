/*
 * Gives read-only access to price band / orgu link rows: a composite key lookup, a lookup by price
 * band and a fetch through the inherited all helper, all cast to IDPriceBandOrguLink.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPriceBandOrguLink;
import com.cytelin.v21.iface.IDPriceBandOrguLinkLookup;
import java.math.BigDecimal;

/**
 * The "DPriceBandOrguLinkLookup" service: price band orgu link rows of the corporate database (see CdbLookup).
 */
public class DPriceBandOrguLinkLookup extends CdbLookup implements IDPriceBandOrguLinkLookup
{
  public DPriceBandOrguLinkLookup()
  {
    super(IDPriceBandOrguLink.class);
  }

  public IDPriceBandOrguLink fetchEqual(BigDecimal priceBandId, BigDecimal orgUnitId)
  {
    // Names and values pair by index: priceBand takes priceBandId and orgUnit takes orgUnitId.
    // These field names differ from the parameter names.
    return (IDPriceBandOrguLink) equal(new String[] {"priceBand", "orgUnit"}, new Object[] {priceBandId, orgUnitId});
  }

  public IDPriceBandOrguLink[] fetchByPriceBand(BigDecimal priceBand)
  {
    return (IDPriceBandOrguLink[]) by("priceBand", priceBand);
  }

  public IDPriceBandOrguLink[] fetchAll()
  {
    return (IDPriceBandOrguLink[]) all();
  }
}
