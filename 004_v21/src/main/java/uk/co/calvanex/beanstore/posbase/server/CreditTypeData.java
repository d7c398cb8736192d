package uk.co.calvanex.beanstore.posbase.server;

import java.math.BigDecimal;

/** Change row of the till database for "CreditType" (see TillData). */
public class CreditTypeData extends TillData
{
  private static final long serialVersionUID = 1L;

  public BigDecimal creditTypeId = null;
  public BigDecimal old_creditTypeId = null;

  /** The server class of the till CreditType (".CreditType" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.CreditType";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
