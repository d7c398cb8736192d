package uk.co.calvanex.beanstore.promotions;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.server.PromotionMemberData;
import uk.co.calvanex.beanstore.promotions.iface.IPromotionMember;
import uk.co.calvanex.beanstore.promotions.iface.IPromotionMemberLookup;
import uk.co.calvanex.system.error.VException;

/**
 * The "PromotionMemberLookup" service: PromotionMember records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.PromotionMemberData, see CdbLookup), read by their key from the
 * till view of dds-adapters-schema.sql.
 */
public class PromotionMemberLookup extends CdbLookup implements IPromotionMemberLookup
{
  public PromotionMemberLookup()
  {
    super(IPromotionMember.class, "uk.co.calvanex.beanstore.posbase.server", PromotionMemberData.SERVER_CLASS);
  }

  public IPromotionMember fetchEmpty() throws VException
  {
    return (IPromotionMember) empty();
  }

  public IPromotionMember fetchEqual(java.math.BigDecimal promotionID, java.math.BigDecimal promotionSetID, java.math.BigDecimal promotionMemberID) throws VException
  {
    return (IPromotionMember) equal(new Object[] {promotionID, promotionSetID, promotionMemberID});
  }
}
