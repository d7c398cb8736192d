package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.server.ReasonActionData;
import uk.co.calvanex.system.error.VException;

/**
 * The "ReasonActionLookup" service: empty ReasonAction records of the till database as the change
 * monitors write them (rows uk.co.calvanex.beanstore.posbase.server.ReasonActionData, see CdbLookup;
 * till view TILL_REASON_ACTION). The server class is package-qualified: ".ReasonAction" is the
 * corporate row.
 */
public class ReasonActionLookup extends CdbLookup implements IReasonActionLookup
{
  public ReasonActionLookup()
  {
    super(IReasonAction.class, "uk.co.calvanex.beanstore.posbase.server", ReasonActionData.SERVER_CLASS);
  }

  public IReasonAction fetchEmpty() throws VException
  {
    return (IReasonAction) empty();
  }
}
