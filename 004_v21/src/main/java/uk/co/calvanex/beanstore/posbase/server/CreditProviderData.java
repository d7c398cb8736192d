package uk.co.calvanex.beanstore.posbase.server;

import java.math.BigDecimal;

/** Change row of the till database for "CreditProvider" (see TillData). */
public class CreditProviderData extends TillData
{
  private static final long serialVersionUID = 1L;

  public BigDecimal creditProviderId = null;
  public BigDecimal old_creditProviderId = null;

  /** The server class of the till CreditProvider (".CreditProvider" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.CreditProvider";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
