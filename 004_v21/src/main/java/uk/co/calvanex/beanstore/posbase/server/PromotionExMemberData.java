package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "PromotionExMember" (see TillData). */
public class PromotionExMemberData extends TillData
{
  private static final long serialVersionUID = 1L;

  public java.math.BigDecimal promotionID = null;
  public java.math.BigDecimal old_promotionID = null;
  public java.math.BigDecimal promotionSetID = null;
  public java.math.BigDecimal old_promotionSetID = null;
  public java.math.BigDecimal promotionMemberID = null;
  public java.math.BigDecimal old_promotionMemberID = null;
  public java.math.BigDecimal promotionExMemberID = null;
  public java.math.BigDecimal old_promotionExMemberID = null;

  /** The server class of the till record, package-qualified as the till price's. */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.promotions.PromotionExMember";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
