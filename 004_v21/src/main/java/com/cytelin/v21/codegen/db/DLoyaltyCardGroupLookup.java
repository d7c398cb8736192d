package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDLoyaltyCardGroup;
import com.cytelin.v21.iface.IDLoyaltyCardGroupLookup;

/**
 * The "DLoyaltyCardGroupLookup" service: loyalty card group rows of the corporate database (see CdbLookup).
 */
public class DLoyaltyCardGroupLookup extends CdbLookup implements IDLoyaltyCardGroupLookup
{
  public DLoyaltyCardGroupLookup()
  {
    super(IDLoyaltyCardGroup.class);
  }

  public IDLoyaltyCardGroup fetchEmpty()
  {
    return (IDLoyaltyCardGroup) empty();
  }

  public void delete(IDLoyaltyCardGroup record)
  {
    deleteRecord(record);
  }

  public void insert(IDLoyaltyCardGroup record)
  {
    insertRecord(record);
  }
}
