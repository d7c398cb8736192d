package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "DeviceLvl5Link" (see TillData): a device's level 5 product group. */
public class DeviceLvl5LinkData extends TillData
{
  private static final long serialVersionUID = 1L;

  public java.math.BigDecimal deviceId = null;
  public java.math.BigDecimal old_deviceId = null;
  public String level5ID = null;
  public String old_level5ID = null;

  /** The server class of the till device level 5 link (".DeviceLvl5Link" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.DeviceLvl5Link";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
