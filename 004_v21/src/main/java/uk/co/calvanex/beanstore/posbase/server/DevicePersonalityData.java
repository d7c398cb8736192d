package uk.co.calvanex.beanstore.posbase.server;

/** Change row of the till database for "DevicePersonality" (see TillData). */
public class DevicePersonalityData extends TillData
{
  private static final long serialVersionUID = 1L;

  public java.math.BigDecimal devicePersonalityId = null;
  public java.math.BigDecimal old_devicePersonalityId = null;

  /** The server class of the till device personality (".DevicePersonality" is the corporate row). */
  public static final String SERVER_CLASS = "uk.co.calvanex.beanstore.posbase.DevicePersonality";

  public String serverClass()
  {
    return SERVER_CLASS;
  }
}
