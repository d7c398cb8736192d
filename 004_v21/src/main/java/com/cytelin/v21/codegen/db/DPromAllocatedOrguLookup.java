/*
 * Wraps CdbLookup as a typed service for IDPromAllocatedOrgu records, with fetchEmpty, query and
 * condition searches, and delete, update and insert. It has no keyed lookup, and each method
 * forwards to one inherited call.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPromAllocatedOrgu;
import com.cytelin.v21.iface.IDPromAllocatedOrguLookup;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DPromAllocatedOrguLookup" service: prom allocated orgu rows of the corporate database (see CdbLookup).
 */
public class DPromAllocatedOrguLookup extends CdbLookup implements IDPromAllocatedOrguLookup
{
  public DPromAllocatedOrguLookup()
  {
    super(IDPromAllocatedOrgu.class);
  }

  public IDPromAllocatedOrgu fetchEmpty()
  {
    return (IDPromAllocatedOrgu) empty();
  }

  public IDPromAllocatedOrgu[] fetchQuery(QQuery query)
  {
    return (IDPromAllocatedOrgu[]) query(query);
  }

  public IDPromAllocatedOrgu[] fetchCondition(QCondition condition)
  {
    // The QCondition is handed over unchanged, and the result must be an IDPromAllocatedOrgu[] at
    // runtime for the cast to pass.
    return (IDPromAllocatedOrgu[]) condition(condition);
  }

  public void delete(IDPromAllocatedOrgu record)
  {
    deleteRecord(record);
  }

  public void update(IDPromAllocatedOrgu record)
  {
    updateRecord(record);
  }

  public void insert(IDPromAllocatedOrgu record)
  {
    insertRecord(record);
  }
}
