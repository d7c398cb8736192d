package uk.co.calvanex.beanstore.posbase.server;

import java.math.BigDecimal;

/** Change row of the till database for "TimeRestriction" (see TillData). */
public class TimeRestrictionData extends TillData
{
  private static final long serialVersionUID = 1L;

  public BigDecimal id = null;
  public BigDecimal old_id = null;

  /** The server class of the till TimeRestriction (".TimeRestriction" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.TimeRestriction";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
