package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.server.DenominationData;
import uk.co.calvanex.system.error.VException;

/**
 * The "DenominationLookup" service: Denomination records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.DenominationData, see CdbLookup), read by denomination id from the till
 * view TILL_DENOMINATION. The server class is package-qualified: ".Denomination" is the corporate row.
 */
public class DenominationLookup extends CdbLookup implements IDenominationLookup
{
  public DenominationLookup()
  {
    super(IDenomination.class, "uk.co.calvanex.beanstore.posbase.server", DenominationData.SERVER_CLASS);
  }

  public IDenomination fetchEmpty() throws VException
  {
    return (IDenomination) empty();
  }

  public IDenomination fetchEqual(BigDecimal key) throws VException
  {
    return (IDenomination) equal(key);
  }
}
