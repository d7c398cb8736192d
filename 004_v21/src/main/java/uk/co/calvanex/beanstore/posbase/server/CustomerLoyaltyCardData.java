package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "CustomerLoyaltyCard" (see TillData). */
public class CustomerLoyaltyCardData extends TillData
{
  private static final long serialVersionUID = 1L;

  public String loyaltyCardNumber = null;
  public String old_loyaltyCardNumber = null;
}
