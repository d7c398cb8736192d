package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.server.ReasonActionData;
import uk.co.calvanex.system.error.VException;

/**
 * The "ReasonActionIdLookup" service: the till ReasonAction records of an id (till view
 * TILL_REASON_ACTION, see ReasonActionLookup).
 */
public class ReasonActionIdLookup extends CdbLookup implements IReasonActionIdLookup
{
  public ReasonActionIdLookup()
  {
    super(IReasonAction.class, "uk.co.calvanex.beanstore.posbase.server", ReasonActionData.SERVER_CLASS);
  }

  public IReasonAction[] fetchById(BigDecimal id) throws VException
  {
    return (IReasonAction[]) by("id", id);
  }
}
