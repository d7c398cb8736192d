package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.server.ReasonActionData;

/**
 * The "ReasonActionReasonLookup" service: the till ReasonAction records (till view TILL_REASON_ACTION,
 * see ReasonActionLookup); ReasonTypeMonitor fetches it and asks it nothing.
 */
public class ReasonActionReasonLookup extends CdbLookup implements IReasonActionReasonLookup
{
  public ReasonActionReasonLookup()
  {
    super(IReasonAction.class, "uk.co.calvanex.beanstore.posbase.server", ReasonActionData.SERVER_CLASS);
  }
}
