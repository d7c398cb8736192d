package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "AccessPointSet" (see TillData). */
public class AccessPointSetData extends TillData
{
  private static final long serialVersionUID = 1L;

  public String name = null;
  public String old_name = null;

  /** The server class of the till access point set (".AccessPointSet" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.AccessPointSet";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
