package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "Promotion" (see TillData). */
public class PromotionData extends TillData
{
  private static final long serialVersionUID = 1L;

  public java.math.BigDecimal promotionID = null;
  public java.math.BigDecimal old_promotionID = null;

  /** The server class of the till record, package-qualified as the till price's. */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.promotions.Promotion";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
