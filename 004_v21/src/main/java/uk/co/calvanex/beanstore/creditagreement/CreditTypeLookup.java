package uk.co.calvanex.beanstore.creditagreement;

import com.cytelin.v21.codegen.db.CdbLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.server.CreditTypeData;
import uk.co.calvanex.system.error.VException;

/**
 * The "CreditTypeLookup" service: CreditType records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.CreditTypeData, see CdbLookup), read by credit type id from the till
 * view TILL_CREDIT_TYPE. The server class is package-qualified: ".CreditType" is the corporate row.
 */
public class CreditTypeLookup extends CdbLookup implements ICreditTypeLookup
{
  public CreditTypeLookup()
  {
    super(ICreditType.class, "uk.co.calvanex.beanstore.posbase.server", CreditTypeData.SERVER_CLASS);
  }

  public ICreditType fetchEmpty() throws VException
  {
    return (ICreditType) empty();
  }

  public ICreditType fetchEqual(BigDecimal key) throws VException
  {
    return (ICreditType) equal(key);
  }
}
