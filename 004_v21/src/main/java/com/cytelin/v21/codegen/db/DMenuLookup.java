/*
 * Handles menu records through inherited CdbLookup helpers: fetchEmpty is cast to IDMenu, and
 * delete, update and insert each pass their record on unchanged.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDMenu;
import com.cytelin.v21.iface.IDMenuLookup;

/**
 * The "DMenuLookup" service: menu rows of the corporate database (see CdbLookup).
 */
public class DMenuLookup extends CdbLookup implements IDMenuLookup
{
  public DMenuLookup()
  {
    // The cast in fetchEmpty expects the helper's result to be an IDMenu.
    super(IDMenu.class);
  }

  public IDMenu fetchEmpty()
  {
    return (IDMenu) empty();
  }

  public void delete(IDMenu record)
  {
    deleteRecord(record);
  }

  public void update(IDMenu record)
  {
    updateRecord(record);
  }

  public void insert(IDMenu record)
  {
    insertRecord(record);
  }
}
