package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "AccessPoint" (see TillData). */
public class AccessPointData extends TillData
{
  private static final long serialVersionUID = 1L;

  public java.math.BigDecimal id = null;
  public java.math.BigDecimal old_id = null;

  /** The server class of the till access point (".AccessPoint" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.AccessPoint";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
