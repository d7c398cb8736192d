/*
 * Reads and writes key set rows via CdbLookup: a blank record, rows by query, one row by id
 * through equal, and delete, insert and update of a given record.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDKeySet;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DKeySetLookup" service: key set rows of the corporate database (see CdbLookup).
 */
public class DKeySetLookup extends CdbLookup implements IDKeySetLookup
{
  public DKeySetLookup()
  {
    super(IDKeySet.class);
  }

  public void delete(IDKeySet record)
  {
    deleteRecord(record);
  }

  public IDKeySet fetchEmpty()
  {
    return (IDKeySet) empty();
  }

  public IDKeySet[] fetchQuery(QQuery query)
  {
    // The query is forwarded untouched; this class adds no filter of its own.
    return (IDKeySet[]) query(query);
  }

  public void insert(IDKeySet record)
  {
    insertRecord(record);
  }

  public void update(IDKeySet record)
  {
    updateRecord(record);
  }

  public IDKeySet fetchEqual(BigDecimal id)
  {
    // A result of another type makes this cast throw ClassCastException here; null passes through
    // as null.
    return (IDKeySet) equal(id);
  }
}
