/*
 * Role rows can be fetched here only as a blank record or by id. Query-based lookup is absent;
 * fetching by code is in DRoleBoKeyLookup. Delete, update and insert forward to the inherited
 * CdbLookup calls.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDRole;
import com.cytelin.v21.iface.IDRoleLookup;
import java.math.BigDecimal;

/**
 * The "DRoleLookup" service: role rows of the corporate database (see CdbLookup).
 */
public class DRoleLookup extends CdbLookup implements IDRoleLookup
{
  public DRoleLookup()
  {
    super(IDRole.class);
  }

  public IDRole fetchEmpty()
  {
    return (IDRole) empty();
  }

  public IDRole fetchEqual(BigDecimal id)
  {
    // The cast lets a null from equal through unchanged and throws for any object that does not
    // implement IDRole.
    return (IDRole) equal(id);
  }

  public void delete(IDRole record)
  {
    deleteRecord(record);
  }

  public void update(IDRole record)
  {
    updateRecord(record);
  }

  public void insert(IDRole record)
  {
    insertRecord(record);
  }
}
