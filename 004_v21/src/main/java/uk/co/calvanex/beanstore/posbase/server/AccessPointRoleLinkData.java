package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "AccessPointRoleLink" (see TillData). */
public class AccessPointRoleLinkData extends TillData
{
  private static final long serialVersionUID = 1L;

  public java.math.BigDecimal accessPointId = null;
  public java.math.BigDecimal old_accessPointId = null;
  public java.math.BigDecimal roleId = null;
  public java.math.BigDecimal old_roleId = null;

  /** The server class of the till access point role link (".AccessPointRoleLink" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.AccessPointRoleLink";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
