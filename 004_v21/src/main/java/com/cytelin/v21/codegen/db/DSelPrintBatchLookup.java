package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDSelPrintBatch;
import com.cytelin.v21.iface.IDSelPrintBatchLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DSelPrintBatchLookup" service: sel print batch rows of the corporate database (see CdbLookup).
 */
public class DSelPrintBatchLookup extends CdbLookup implements IDSelPrintBatchLookup
{
  public DSelPrintBatchLookup()
  {
    super(IDSelPrintBatch.class);
  }

  public IDSelPrintBatch fetchEmpty()
  {
    return (IDSelPrintBatch) empty();
  }

  public IDSelPrintBatch[] fetchQuery(QQuery query)
  {
    return (IDSelPrintBatch[]) query(query);
  }

  public void post(IDSelPrintBatch record)
  {
    postRecord(record);
  }
}
