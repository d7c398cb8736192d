package uk.co.calvanex.beanstore.address;

import com.cytelin.v21.codegen.db.CdbLookup;

import uk.co.calvanex.beanstore.posbase.server.AddressSubTypeData;
import uk.co.calvanex.system.error.VException;

/**
 * The "AddressSubTypeLookup" service: AddressSubType records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.AddressSubTypeData, see CdbLookup), read by the sub-type's name from the till
 * view TILL_ADDRESS_SUB_TYPE. The server class is package-qualified: ".AddressSubType" is the corporate row.
 */
public class AddressSubTypeLookup extends CdbLookup implements IAddressSubTypeLookup
{
  public AddressSubTypeLookup()
  {
    super(IAddressSubType.class, "uk.co.calvanex.beanstore.posbase.server", AddressSubTypeData.SERVER_CLASS);
  }

  public IAddressSubType fetchEmpty() throws VException
  {
    return (IAddressSubType) empty();
  }

  public IAddressSubType fetchEqual(String addressSubType) throws VException
  {
    return (IAddressSubType) equal(addressSubType);
  }
}
