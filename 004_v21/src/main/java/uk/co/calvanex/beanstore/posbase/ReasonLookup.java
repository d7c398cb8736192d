package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.server.ReasonData;
import uk.co.calvanex.system.error.VException;

/**
 * The "ReasonLookup" service: Reason records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.ReasonData, see CdbLookup), read by reason type and
 * reason code from the till view TILL_REASON. The server class is package-qualified: ".Reason" is the
 * corporate row.
 */
public class ReasonLookup extends CdbLookup implements IReasonLookup
{
  public ReasonLookup()
  {
    super(IReason.class, "uk.co.calvanex.beanstore.posbase.server", ReasonData.SERVER_CLASS);
  }

  public IReason fetchEmpty() throws VException
  {
    return (IReason) empty();
  }

  public IReason fetchEqual(IReasonType reasonType, String reasonCode) throws VException
  {
    return (IReason) equal(new Object[] {reasonType.getValue("reasonType"), reasonCode});
  }
}
