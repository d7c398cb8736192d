package uk.co.calvanex.beanstore.posbase.server;

import java.math.BigDecimal;

/** Change row of the till database for "Denomination" (see TillData). */
public class DenominationData extends TillData
{
  private static final long serialVersionUID = 1L;

  public BigDecimal index = null;
  public BigDecimal old_index = null;

  /** The server class of the till Denomination (".Denomination" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.Denomination";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
