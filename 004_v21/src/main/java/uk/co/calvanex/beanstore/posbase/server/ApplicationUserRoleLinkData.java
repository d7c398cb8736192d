package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "ApplicationUserRoleLink" (see TillData). */
public class ApplicationUserRoleLinkData extends TillData
{
  private static final long serialVersionUID = 1L;

  public java.math.BigDecimal applicationUserId = null;
  public java.math.BigDecimal old_applicationUserId = null;
  public java.math.BigDecimal roleId = null;
  public java.math.BigDecimal old_roleId = null;

  /** The server class of the till user role link (".ApplicationUserRoleLink" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.ApplicationUserRoleLink";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
