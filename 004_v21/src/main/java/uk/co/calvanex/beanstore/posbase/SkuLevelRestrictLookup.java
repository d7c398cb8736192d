package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.system.error.VException;

/**
 * The "SkuLevelRestrictLookup" service: empty SkuLevelRestrict records of the till database as the
 * change monitors write them (rows uk.co.calvanex.beanstore.posbase.server.SkuLevelRestrictData, see
 * CdbLookup; till view TILL_SKU_LEVEL_RESTRICT).
 */
public class SkuLevelRestrictLookup extends CdbLookup implements ISkuLevelRestrictLookup
{
  public SkuLevelRestrictLookup()
  {
    super(ISkuLevelRestrict.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public ISkuLevelRestrict fetchEmpty() throws VException
  {
    return (ISkuLevelRestrict) empty();
  }
}
