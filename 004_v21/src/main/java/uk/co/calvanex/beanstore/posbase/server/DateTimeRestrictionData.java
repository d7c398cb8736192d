package uk.co.calvanex.beanstore.posbase.server;

import java.math.BigDecimal;

/** Change row of the till database for "DateTimeRestriction" (see TillData). */
public class DateTimeRestrictionData extends TillData
{
  private static final long serialVersionUID = 1L;

  public BigDecimal id = null;
  public BigDecimal old_id = null;
}
