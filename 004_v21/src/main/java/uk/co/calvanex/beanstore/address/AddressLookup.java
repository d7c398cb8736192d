package uk.co.calvanex.beanstore.address;

import com.cytelin.v21.codegen.db.CdbLookup;

import java.math.BigDecimal;

import uk.co.calvanex.beanstore.posbase.server.AddressData;
import uk.co.calvanex.system.error.VException;

/**
 * The "AddressLookup" service: Address records of the till database as the change monitors write them
 * (rows uk.co.calvanex.beanstore.posbase.server.AddressData, see CdbLookup), read by address id from the till
 * view TILL_ADDRESS. The server class is package-qualified: ".Address" is the corporate row.
 */
public class AddressLookup extends CdbLookup implements IAddressLookup
{
  public AddressLookup()
  {
    super(IAddress.class, "uk.co.calvanex.beanstore.posbase.server", AddressData.SERVER_CLASS);
  }

  public IAddress fetchEmpty() throws VException
  {
    return (IAddress) empty();
  }

  public IAddress fetchEqual(BigDecimal key) throws VException
  {
    return (IAddress) equal(key);
  }
}
