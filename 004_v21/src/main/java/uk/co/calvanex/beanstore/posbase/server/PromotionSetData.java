package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "PromotionSet" (see TillData). */
public class PromotionSetData extends TillData
{
  private static final long serialVersionUID = 1L;

  public java.math.BigDecimal promotionID = null;
  public java.math.BigDecimal old_promotionID = null;
  public java.math.BigDecimal promotionSetID = null;
  public java.math.BigDecimal old_promotionSetID = null;

  /** The server class of the till record, package-qualified as the till price's. */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.promotions.PromotionSet";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
