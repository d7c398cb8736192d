package uk.co.calvanex.beanstore.promotions;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.promotions.iface.IPromotionType;
import uk.co.calvanex.beanstore.promotions.iface.IPromotionTypeLookup;
import uk.co.calvanex.system.error.VException;

/**
 * The "PromotionTypeLookup" service: PromotionType records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.PromotionTypeData, see CdbLookup), read by promotion type from the till
 * view TILL_PROMOTION_TYPE.
 */
public class PromotionTypeLookup extends CdbLookup implements IPromotionTypeLookup
{
  public PromotionTypeLookup()
  {
    super(IPromotionType.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public IPromotionType fetchEmpty() throws VException
  {
    return (IPromotionType) empty();
  }

  public IPromotionType fetchEqual(String key) throws VException
  {
    return (IPromotionType) equal(key);
  }
}
