package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.server.TimeRestrictionData;
import uk.co.calvanex.system.error.VException;

/**
 * The "TimeRestrictionLookup" service: TimeRestriction records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.TimeRestrictionData, see CdbLookup), read by time restriction id from the till
 * view TILL_TIME_RESTRICTION. The server class is package-qualified: ".TimeRestriction" is the corporate row.
 */
public class TimeRestrictionLookup extends CdbLookup implements ITimeRestrictionLookup
{
  public TimeRestrictionLookup()
  {
    super(ITimeRestriction.class, "uk.co.calvanex.beanstore.posbase.server", TimeRestrictionData.SERVER_CLASS);
  }

  public ITimeRestriction fetchEmpty() throws VException
  {
    return (ITimeRestriction) empty();
  }

  public ITimeRestriction fetchEqual(BigDecimal key) throws VException
  {
    return (ITimeRestriction) equal(key);
  }
}
