package uk.co.calvanex.beanstore.posbase.server;

import java.math.BigDecimal;

/** Change row of the till database for "LoyaltyParams" (see TillData). */
public class LoyaltyParamsData extends TillData
{
  private static final long serialVersionUID = 1L;

  public BigDecimal loyaltyParamID = null;
  public BigDecimal old_loyaltyParamID = null;

  /** The server class of the till LoyaltyParams (".LoyaltyParams" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.LoyaltyParams";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
