/*
 * Wraps CdbLookup as a typed service for IDProductGroupStructureLink records. The constructor
 * registers that interface with the base class, and fetchEmpty, query, delete, update and insert
 * each forward to the matching inherited call.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProductGroupStructureLink;
import com.cytelin.v21.iface.IDProductGroupStructureLinkLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DProductGroupStructureLinkLookup" service: product group structure link rows of the corporate database (see CdbLookup).
 */
public class DProductGroupStructureLinkLookup extends CdbLookup implements IDProductGroupStructureLinkLookup
{
  public DProductGroupStructureLinkLookup()
  {
    super(IDProductGroupStructureLink.class);
  }

  public IDProductGroupStructureLink fetchEmpty()
  {
    return (IDProductGroupStructureLink) empty();
  }

  public IDProductGroupStructureLink[] fetchQuery(QQuery query)
  {
    // This cast needs the inherited query to return an array whose runtime component type is
    // IDProductGroupStructureLink or a subtype.
    return (IDProductGroupStructureLink[]) query(query);
  }

  public void delete(IDProductGroupStructureLink record)
  {
    deleteRecord(record);
  }

  public void update(IDProductGroupStructureLink record)
  {
    updateRecord(record);
  }

  public void insert(IDProductGroupStructureLink record)
  {
    insertRecord(record);
  }
}
