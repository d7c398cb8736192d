package uk.co.calvanex.beanstore.db;

import com.cytelin.v21.codegen.db.CdbLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.server.BankData;
import uk.co.calvanex.beanstore.cardTenderSupport.IBank;
import uk.co.calvanex.system.error.VException;

/**
 * The "BankLookup" service: Bank records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.BankData, see CdbLookup), read by bank id from the till
 * view TILL_BANK. The server class is package-qualified: ".Bank" is the corporate row.
 */
public class BankLookup extends CdbLookup implements IBankLookup
{
  public BankLookup()
  {
    super(IBank.class, "uk.co.calvanex.beanstore.posbase.server", BankData.SERVER_CLASS);
  }

  public IBank fetchEmpty() throws VException
  {
    return (IBank) empty();
  }

  public IBank fetchEqual(BigDecimal key) throws VException
  {
    return (IBank) equal(key);
  }
}
