package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDCustomer;
import com.cytelin.v21.iface.IDCustomerBoKeyLookup;

/**
 * The "DCustomerBoKeyLookup" service: customer rows of the corporate database (see CdbLookup).
 */
public class DCustomerBoKeyLookup extends CdbLookup implements IDCustomerBoKeyLookup
{
  public DCustomerBoKeyLookup()
  {
    super(IDCustomer.class);
  }

  public IDCustomer[] fetchByCode(String code)
  {
    return (IDCustomer[]) by("code", code);
  }
}
