/*
 * Lets callers fetch a blank loyalty card record and delete, update or insert loyalty card rows,
 * each through one call to the CdbLookup helper of the same role.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDLoyaltyCard;
import com.cytelin.v21.iface.IDLoyaltyCardLookup;

/**
 * The "DLoyaltyCardLookup" service: loyalty card rows of the corporate database (see CdbLookup).
 */
public class DLoyaltyCardLookup extends CdbLookup implements IDLoyaltyCardLookup
{
  public DLoyaltyCardLookup()
  {
    super(IDLoyaltyCard.class);
  }

  public IDLoyaltyCard fetchEmpty()
  {
    // The cast to IDLoyaltyCard throws ClassCastException if empty() returns any other type, and
    // leaves null as null.
    return (IDLoyaltyCard) empty();
  }

  public void delete(IDLoyaltyCard record)
  {
    deleteRecord(record);
  }

  public void update(IDLoyaltyCard record)
  {
    updateRecord(record);
  }

  public void insert(IDLoyaltyCard record)
  {
    insertRecord(record);
  }
}
