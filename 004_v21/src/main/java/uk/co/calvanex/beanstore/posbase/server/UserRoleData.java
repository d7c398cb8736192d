package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "UserRole" (see TillData). */
public class UserRoleData extends TillData
{
  private static final long serialVersionUID = 1L;

  public String name = null;
  public String old_name = null;

  /** The server class of the till user role (".UserRole" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.UserRole";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
