/*
 * Typed front for cycle task rows over CdbLookup: a blank-record fetch, a query fetch and three
 * write calls, each one delegation to the helper of the same role.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDCycleTask;
import com.cytelin.v21.iface.IDCycleTaskLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DCycleTaskLookup" service: cycle task rows of the corporate database (see CdbLookup).
 */
public class DCycleTaskLookup extends CdbLookup implements IDCycleTaskLookup
{
  public DCycleTaskLookup()
  {
    super(IDCycleTask.class);
  }

  public IDCycleTask fetchEmpty()
  {
    // If empty() yields anything other than an IDCycleTask, the cast throws ClassCastException
    // here, not at the caller; a null result passes through as null.
    return (IDCycleTask) empty();
  }

  public IDCycleTask[] fetchQuery(QQuery query)
  {
    return (IDCycleTask[]) query(query);
  }

  public void delete(IDCycleTask record)
  {
    deleteRecord(record);
  }

  public void update(IDCycleTask record)
  {
    updateRecord(record);
  }

  public void insert(IDCycleTask record)
  {
    insertRecord(record);
  }
}
