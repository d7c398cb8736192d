package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.VException;

/**
 * The "DateTimeRestrictionLookup" service: DateTimeRestriction records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.DateTimeRestrictionData, see CdbLookup), read by date id from the till
 * view TILL_DATE_TIME_RESTRICTION.
 */
public class DateTimeRestrictionLookup extends CdbLookup implements IDateTimeRestrictionLookup
{
  public DateTimeRestrictionLookup()
  {
    super(IDateTimeRestriction.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public IDateTimeRestriction fetchEmpty() throws VException
  {
    return (IDateTimeRestriction) empty();
  }

  public IDateTimeRestriction fetchEqual(BigDecimal key) throws VException
  {
    return (IDateTimeRestriction) equal(key);
  }
}
