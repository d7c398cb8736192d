/*
 * Wraps CdbLookup for cycle step rows, turning its results into IDCycleStep values by casting and
 * passing records straight through for delete, update and insert.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDCycleStep;
import com.cytelin.v21.iface.IDCycleStepLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DCycleStepLookup" service: cycle step rows of the corporate database (see CdbLookup).
 */
public class DCycleStepLookup extends CdbLookup implements IDCycleStepLookup
{
  public DCycleStepLookup()
  {
    // Hands IDCycleStep.class to CdbLookup; nothing else in this class tells the superclass which
    // row type it serves.
    super(IDCycleStep.class);
  }

  public IDCycleStep fetchEmpty()
  {
    return (IDCycleStep) empty();
  }

  public IDCycleStep[] fetchQuery(QQuery query)
  {
    return (IDCycleStep[]) query(query);
  }

  public void delete(IDCycleStep record)
  {
    deleteRecord(record);
  }

  public void update(IDCycleStep record)
  {
    updateRecord(record);
  }

  public void insert(IDCycleStep record)
  {
    insertRecord(record);
  }
}
