package uk.co.calvanex.beanstore.loyalty;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.system.error.VException;

/**
 * The "CustomerLoyaltyCardLookup" service: CustomerLoyaltyCard records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.CustomerLoyaltyCardData, see CdbLookup), read by card number from the till
 * view TILL_CUSTOMER_LOYALTY_CARD.
 */
public class CustomerLoyaltyCardLookup extends CdbLookup implements ICustomerLoyaltyCardLookup
{
  public CustomerLoyaltyCardLookup()
  {
    super(ICustomerLoyaltyCard.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public ICustomerLoyaltyCard fetchEmpty() throws VException
  {
    return (ICustomerLoyaltyCard) empty();
  }

  public ICustomerLoyaltyCard fetchEqual(String key) throws VException
  {
    return (ICustomerLoyaltyCard) equal(key);
  }
}
