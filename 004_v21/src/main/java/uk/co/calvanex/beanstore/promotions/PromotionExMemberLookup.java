package uk.co.calvanex.beanstore.promotions;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.server.PromotionExMemberData;
import uk.co.calvanex.beanstore.promotions.iface.IPromotionExMember;
import uk.co.calvanex.beanstore.promotions.iface.IPromotionExMemberLookup;
import uk.co.calvanex.system.error.VException;

/**
 * The "PromotionExMemberLookup" service: PromotionExMember records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.PromotionExMemberData, see CdbLookup), read by their key from the
 * till view of dds-adapters-schema.sql.
 */
public class PromotionExMemberLookup extends CdbLookup implements IPromotionExMemberLookup
{
  public PromotionExMemberLookup()
  {
    super(IPromotionExMember.class, "uk.co.calvanex.beanstore.posbase.server", PromotionExMemberData.SERVER_CLASS);
  }

  public IPromotionExMember fetchEmpty() throws VException
  {
    return (IPromotionExMember) empty();
  }

  public IPromotionExMember fetchEqual(java.math.BigDecimal promotionID, java.math.BigDecimal promotionSetID, java.math.BigDecimal promotionMemberID, java.math.BigDecimal promotionExMemberID) throws VException
  {
    return (IPromotionExMember) equal(new Object[] {promotionID, promotionSetID, promotionMemberID, promotionExMemberID});
  }
}
