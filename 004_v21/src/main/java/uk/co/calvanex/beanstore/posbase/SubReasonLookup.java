package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.server.SubReasonData;
import uk.co.calvanex.system.error.VException;

/**
 * The "SubReasonLookup" service: SubReason records of the till database as the change monitors write
 * them (rows uk.co.calvanex.beanstore.posbase.server.SubReasonData, see CdbLookup), read by the reason's
 * type and code and the sub reason code from the till view TILL_SUB_REASON. The server class is
 * package-qualified: ".SubReason" is the corporate row.
 */
public class SubReasonLookup extends CdbLookup implements ISubReasonLookup
{
  public SubReasonLookup()
  {
    super(ISubReason.class, "uk.co.calvanex.beanstore.posbase.server", SubReasonData.SERVER_CLASS);
  }

  public ISubReason fetchEmpty() throws VException
  {
    return (ISubReason) empty();
  }

  public ISubReason fetchEqual(IReason reason, String subReasonCode) throws VException
  {
    return (ISubReason) equal(new Object[] {reason.getValue("reasonType"), reason.getValue("reasonCode"), subReasonCode});
  }
}
