package uk.co.calvanex.beanstore.creditagreement;

import com.cytelin.v21.codegen.db.CdbLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.server.CreditProviderData;
import uk.co.calvanex.system.error.VException;

/**
 * The "CreditProviderLookup" service: CreditProvider records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.CreditProviderData, see CdbLookup), read by credit provider id from the till
 * view TILL_CREDIT_PROVIDER. The server class is package-qualified: ".CreditProvider" is the corporate row.
 */
public class CreditProviderLookup extends CdbLookup implements ICreditProviderLookup
{
  public CreditProviderLookup()
  {
    super(ICreditProvider.class, "uk.co.calvanex.beanstore.posbase.server", CreditProviderData.SERVER_CLASS);
  }

  public ICreditProvider fetchEmpty() throws VException
  {
    return (ICreditProvider) empty();
  }

  public ICreditProvider fetchEqual(BigDecimal key) throws VException
  {
    return (ICreditProvider) equal(key);
  }
}
