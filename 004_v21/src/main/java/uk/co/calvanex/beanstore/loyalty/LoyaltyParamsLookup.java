package uk.co.calvanex.beanstore.loyalty;

import com.cytelin.v21.codegen.db.CdbLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.server.LoyaltyParamsData;
import uk.co.calvanex.system.error.VException;

/**
 * The "LoyaltyParamsLookup" service: LoyaltyParams records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.LoyaltyParamsData, see CdbLookup), read by loyalty parameters id from the till
 * view TILL_LOYALTY_PARAMS. The server class is package-qualified: ".LoyaltyParams" is the corporate row.
 */
public class LoyaltyParamsLookup extends CdbLookup implements ILoyaltyParamsLookup
{
  public LoyaltyParamsLookup()
  {
    super(ILoyaltyParams.class, "uk.co.calvanex.beanstore.posbase.server", LoyaltyParamsData.SERVER_CLASS);
  }

  public ILoyaltyParams fetchEmpty() throws VException
  {
    return (ILoyaltyParams) empty();
  }

  public ILoyaltyParams fetchEqual(BigDecimal key) throws VException
  {
    return (ILoyaltyParams) equal(key);
  }
}
