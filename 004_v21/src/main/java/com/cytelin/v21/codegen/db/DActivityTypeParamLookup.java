/*
 * Typed activity type parameter access over CdbLookup, registered with IDActivityTypeParam.class:
 * it reads through empty() and query() and writes through insertRecord and deleteRecord, with no
 * update operation.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDActivityTypeParam;
import com.cytelin.v21.iface.IDActivityTypeParamLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DActivityTypeParamLookup" service: activity type param rows of the corporate database (see CdbLookup).
 */
public class DActivityTypeParamLookup extends CdbLookup implements IDActivityTypeParamLookup
{
  public DActivityTypeParamLookup()
  {
    super(IDActivityTypeParam.class);
  }

  public IDActivityTypeParam fetchEmpty()
  {
    return (IDActivityTypeParam) empty();
  }

  public IDActivityTypeParam[] fetchQuery(QQuery query)
  {
    return (IDActivityTypeParam[]) query(query);
  }

  /**
   * The record is handed over unchecked, so null handling is left to deleteRecord.
   */
  public void delete(IDActivityTypeParam record)
  {
    deleteRecord(record);
  }

  public void insert(IDActivityTypeParam record)
  {
    insertRecord(record);
  }
}
