package uk.co.calvanex.beanstore.posbase.server;

import java.math.BigDecimal;

/** Change row of the till database for "ValidationCode" (see TillData). */
public class ValidationCodeData extends TillData
{
  private static final long serialVersionUID = 1L;

  public BigDecimal validationCodeID = null;
  public BigDecimal old_validationCodeID = null;

  /** The server class of the till ValidationCode (".ValidationCode" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.ValidationCode";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
