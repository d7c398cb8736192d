package uk.co.calvanex.beanstore.promotions;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.server.PromotionSetData;
import uk.co.calvanex.beanstore.promotions.iface.IPromotionSet;
import uk.co.calvanex.beanstore.promotions.iface.IPromotionSetLookup;
import uk.co.calvanex.system.error.VException;

/**
 * The "PromotionSetLookup" service: PromotionSet records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.PromotionSetData, see CdbLookup), read by their key from the
 * till view of dds-adapters-schema.sql.
 */
public class PromotionSetLookup extends CdbLookup implements IPromotionSetLookup
{
  public PromotionSetLookup()
  {
    super(IPromotionSet.class, "uk.co.calvanex.beanstore.posbase.server", PromotionSetData.SERVER_CLASS);
  }

  public IPromotionSet fetchEmpty() throws VException
  {
    return (IPromotionSet) empty();
  }

  public IPromotionSet fetchEqual(java.math.BigDecimal promotionID, java.math.BigDecimal promotionSetID) throws VException
  {
    return (IPromotionSet) equal(new Object[] {promotionID, promotionSetID});
  }
}
