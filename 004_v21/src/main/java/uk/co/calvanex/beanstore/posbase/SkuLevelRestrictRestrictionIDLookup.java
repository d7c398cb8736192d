package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.VException;

/**
 * The "SkuLevelRestrictRestrictionIDLookup" service: the till SkuLevelRestrict records of a restriction
 * id (till view TILL_SKU_LEVEL_RESTRICT, see SkuLevelRestrictLookup).
 */
public class SkuLevelRestrictRestrictionIDLookup extends CdbLookup implements ISkuLevelRestrictRestrictionIDLookup
{
  public SkuLevelRestrictRestrictionIDLookup()
  {
    super(ISkuLevelRestrict.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public ISkuLevelRestrict[] fetchByRestrictionID(BigDecimal restrictionID) throws VException
  {
    return (ISkuLevelRestrict[]) by("restrictionID", restrictionID);
  }
}
