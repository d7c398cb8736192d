package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.server.DeviceLvl5LinkData;
import uk.co.calvanex.system.error.VException;

/**
 * The "DeviceLvl5LinkLookup" service: DeviceLvl5Link records of the till database as the change
 * monitors write them (rows uk.co.calvanex.beanstore.posbase.server.DeviceLvl5LinkData, see
 * CdbLookup), by device and level 5 code. The server class is package-qualified.
 */
public class DeviceLvl5LinkLookup extends CdbLookup implements IDeviceLvl5LinkLookup
{
  public DeviceLvl5LinkLookup()
  {
    super(IDeviceLvl5Link.class, "uk.co.calvanex.beanstore.posbase.server", DeviceLvl5LinkData.SERVER_CLASS);
  }

  public IDeviceLvl5Link fetchEmpty() throws VException
  {
    return (IDeviceLvl5Link) empty();
  }

  public IDeviceLvl5Link fetchEqual(BigDecimal deviceId, ILevel5 level5) throws VException
  {
    return (IDeviceLvl5Link) equal(new Object[] {deviceId, level5.getValue("level5ID")});
  }
}
