package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "Location" (see TillData). */
public class LocationData extends TillData
{
  private static final long serialVersionUID = 1L;

  public java.math.BigDecimal locationID = null;
  public java.math.BigDecimal old_locationID = null;

  /** The server class of the till location (".Location" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.Location";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
