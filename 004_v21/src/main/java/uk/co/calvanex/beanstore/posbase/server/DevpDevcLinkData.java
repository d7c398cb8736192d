package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "DevpDevcLink" (see TillData). */
public class DevpDevcLinkData extends TillData
{
  private static final long serialVersionUID = 1L;

  public java.math.BigDecimal devpDevcLinkId = null;
  public java.math.BigDecimal old_devpDevcLinkId = null;

  /** The server class of the till device personality link (".DevpDevcLink" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.DevpDevcLink";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
