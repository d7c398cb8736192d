package uk.co.calvanex.beanstore.posbase;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.system.error.VException;

/**
 * The "DefinedDeviceTypeLookup" service: DefinedDeviceType records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.DefinedDeviceTypeData, see CdbLookup), read by device type from the till
 * view TILL_DEFINED_DEVICE_TYPE.
 */
public class DefinedDeviceTypeLookup extends CdbLookup implements IDefinedDeviceTypeLookup
{
  public DefinedDeviceTypeLookup()
  {
    super(IDefinedDeviceType.class, "uk.co.calvanex.beanstore.posbase.server");
  }

  public IDefinedDeviceType fetchEmpty() throws VException
  {
    return (IDefinedDeviceType) empty();
  }

  public IDefinedDeviceType fetchEqual(String key) throws VException
  {
    return (IDefinedDeviceType) equal(key);
  }
}
