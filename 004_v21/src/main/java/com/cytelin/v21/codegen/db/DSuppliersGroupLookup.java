/*
 * Typed access to supplier group records through inherited CdbLookup helpers. Reads are by QQuery
 * or a blank record, and writes hand the record through unchanged.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDSuppliersGroup;
import com.cytelin.v21.iface.IDSuppliersGroupLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DSuppliersGroupLookup" service: suppliers group rows of the corporate database (see CdbLookup).
 */
public class DSuppliersGroupLookup extends CdbLookup implements IDSuppliersGroupLookup
{
  public DSuppliersGroupLookup()
  {
    // Registers the record interface that every cast below assumes.
    super(IDSuppliersGroup.class);
  }

  public IDSuppliersGroup fetchEmpty()
  {
    return (IDSuppliersGroup) empty();
  }

  public IDSuppliersGroup[] fetchQuery(QQuery query)
  {
    // Succeeds only when the helper returns an IDSuppliersGroup[]; any other array type makes this
    // cast throw.
    return (IDSuppliersGroup[]) query(query);
  }

  public void delete(IDSuppliersGroup record)
  {
    deleteRecord(record);
  }

  public void update(IDSuppliersGroup record)
  {
    updateRecord(record);
  }

  public void insert(IDSuppliersGroup record)
  {
    insertRecord(record);
  }
}
