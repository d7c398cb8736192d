package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "DeviceType" (see TillData). */
public class DeviceTypeData extends TillData
{
  private static final long serialVersionUID = 1L;

  public java.math.BigDecimal deviceTypeId = null;
  public java.math.BigDecimal old_deviceTypeId = null;

  /** The server class of the till device type (".DeviceType" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.DeviceType";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
