package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDConsignment;
import com.cytelin.v21.iface.IDConsignmentBoKeyLookup;

/**
 * The "DConsignmentBoKeyLookup" service: consignment rows of the corporate database (see CdbLookup).
 */
public class DConsignmentBoKeyLookup extends CdbLookup implements IDConsignmentBoKeyLookup
{
  public DConsignmentBoKeyLookup()
  {
    super(IDConsignment.class);
  }

  public IDConsignment[] fetchByConsignmentNumber(String consignmentNumber)
  {
    return (IDConsignment[]) by("consignmentNumber", consignmentNumber);
  }
}
