package uk.co.calvanex.beanstore.promotions;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.server.PromotionData;
import uk.co.calvanex.beanstore.promotions.iface.IPromotion;
import uk.co.calvanex.beanstore.promotions.iface.IPromotionLookup;
import uk.co.calvanex.system.error.VException;

/**
 * The "PromotionLookup" service: Promotion records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.PromotionData, see CdbLookup), read by their key from the
 * till view of dds-adapters-schema.sql.
 */
public class PromotionLookup extends CdbLookup implements IPromotionLookup
{
  public PromotionLookup()
  {
    super(IPromotion.class, "uk.co.calvanex.beanstore.posbase.server", PromotionData.SERVER_CLASS);
  }

  public IPromotion fetchEmpty() throws VException
  {
    return (IPromotion) empty();
  }

  public IPromotion fetchEqual(java.math.BigDecimal promotionID) throws VException
  {
    return (IPromotion) equal(new Object[] {promotionID});
  }
}
