package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.VException;

/**
 * The "DayTimeRestrictionLookup" service: DayTimeRestriction records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.DayTimeRestrictionData, see CdbLookup), read by week day id from the till
 * view TILL_DAY_TIME_RESTRICTION.
 */
public class DayTimeRestrictionLookup extends CdbLookup implements IDayTimeRestrictionLookup
{
  public DayTimeRestrictionLookup()
  {
    super(IDayTimeRestriction.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public IDayTimeRestriction fetchEmpty() throws VException
  {
    return (IDayTimeRestriction) empty();
  }

  public IDayTimeRestriction fetchEqual(BigDecimal key) throws VException
  {
    return (IDayTimeRestriction) equal(key);
  }
}
