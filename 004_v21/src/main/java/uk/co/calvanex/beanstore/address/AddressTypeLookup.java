package uk.co.calvanex.beanstore.address;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.server.AddressTypeData;
import uk.co.calvanex.system.error.VException;

/**
 * The "AddressTypeLookup" service: AddressType records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.AddressTypeData, see CdbLookup), read by the type's name from the till
 * view TILL_ADDRESS_TYPE. The server class is package-qualified: ".AddressType" is the corporate row.
 */
public class AddressTypeLookup extends CdbLookup implements IAddressTypeLookup
{
  public AddressTypeLookup()
  {
    super(IAddressType.class, "uk.co.calvanex.beanstore.posbase.server", AddressTypeData.SERVER_CLASS);
  }

  public IAddressType fetchEmpty() throws VException
  {
    return (IAddressType) empty();
  }

  public IAddressType fetchEqual(String addressType) throws VException
  {
    return (IAddressType) equal(addressType);
  }
}
