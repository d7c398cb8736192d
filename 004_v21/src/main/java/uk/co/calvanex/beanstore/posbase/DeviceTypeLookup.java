package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.server.DeviceTypeData;
import uk.co.calvanex.system.error.VException;

/**
 * The "DeviceTypeLookup" service: DeviceType records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.DeviceTypeData, see CdbLookup), read by device type id from the till
 * view TILL_DEVICE_TYPE. The server class is package-qualified: ".DeviceType" is the corporate row.
 */
public class DeviceTypeLookup extends CdbLookup implements IDeviceTypeLookup
{
  public DeviceTypeLookup()
  {
    super(IDeviceType.class, "uk.co.calvanex.beanstore.posbase.server", DeviceTypeData.SERVER_CLASS);
  }

  public IDeviceType fetchEmpty() throws VException
  {
    return (IDeviceType) empty();
  }

  public IDeviceType fetchEqual(BigDecimal deviceTypeId) throws VException
  {
    return (IDeviceType) equal(deviceTypeId);
  }
}
