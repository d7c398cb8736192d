/*
 * Typed activity parameter access: the constructor passes IDActivityParam.class to CdbLookup, and
 * each of the three methods forwards to one inherited helper and casts or passes the record.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDActivityParam;
import com.cytelin.v21.iface.IDActivityParamLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DActivityParamLookup" service: activity parameter rows of the corporate database (see CdbLookup).
 */
public class DActivityParamLookup extends CdbLookup implements IDActivityParamLookup
{
  public DActivityParamLookup()
  {
    super(IDActivityParam.class);
  }

  public IDActivityParam fetchEmpty()
  {
    return (IDActivityParam) empty();
  }

  public IDActivityParam[] fetchQuery(QQuery query)
  {
    // An Object[] returned here would throw ClassCastException, even if every element is an
    // IDActivityParam.
    return (IDActivityParam[]) query(query);
  }

  public void insert(IDActivityParam record)
  {
    insertRecord(record);
  }
}
