package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.server.DevicePersonalityData;
import uk.co.calvanex.system.error.VException;

/**
 * The "DevicePersonalityLookup" service: DevicePersonality records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.DevicePersonalityData, see CdbLookup), read by device personality id from the till
 * view TILL_DEVICE_PERSONALITY. The server class is package-qualified: ".DevicePersonality" is the corporate row.
 */
public class DevicePersonalityLookup extends CdbLookup implements IDevicePersonalityLookup
{
  public DevicePersonalityLookup()
  {
    super(IDevicePersonality.class, "uk.co.calvanex.beanstore.posbase.server", DevicePersonalityData.SERVER_CLASS);
  }

  public IDevicePersonality fetchEmpty() throws VException
  {
    return (IDevicePersonality) empty();
  }

  public IDevicePersonality fetchEqual(BigDecimal devicePersonalityId) throws VException
  {
    return (IDevicePersonality) equal(devicePersonalityId);
  }
}
