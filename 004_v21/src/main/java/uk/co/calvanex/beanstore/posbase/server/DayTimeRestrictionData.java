package uk.co.calvanex.beanstore.posbase.server;

import java.math.BigDecimal;

/** Change row of the till database for "DayTimeRestriction" (see TillData). */
public class DayTimeRestrictionData extends TillData
{
  private static final long serialVersionUID = 1L;

  public BigDecimal id = null;
  public BigDecimal old_id = null;
}
