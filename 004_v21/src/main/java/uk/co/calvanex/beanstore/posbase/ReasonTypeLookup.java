package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.server.ReasonTypeData;
import uk.co.calvanex.system.error.VException;

/**
 * The "ReasonTypeLookup" service: ReasonType records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.ReasonTypeData, see CdbLookup), read by reason type from the till
 * view TILL_REASON_TYPE. The server class is package-qualified: ".ReasonType" is the corporate row.
 */
public class ReasonTypeLookup extends CdbLookup implements IReasonTypeLookup
{
  public ReasonTypeLookup()
  {
    super(IReasonType.class, "uk.co.calvanex.beanstore.posbase.server", ReasonTypeData.SERVER_CLASS);
  }

  public IReasonType fetchEmpty() throws VException
  {
    return (IReasonType) empty();
  }

  public IReasonType fetchEqual(String key) throws VException
  {
    return (IReasonType) equal(key);
  }
}
