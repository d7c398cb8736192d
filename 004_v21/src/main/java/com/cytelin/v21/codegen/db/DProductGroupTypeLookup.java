/*
 * Wraps CdbLookup as a typed service for IDProductGroupType records, covering fetchEmpty, lookup
 * by BigDecimal id, query, delete, update and insert. Each method is one inherited call plus a
 * cast or a narrowed parameter.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProductGroupType;
import com.cytelin.v21.iface.IDProductGroupTypeLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DProductGroupTypeLookup" service: product group type rows of the corporate database (see CdbLookup).
 */
public class DProductGroupTypeLookup extends CdbLookup implements IDProductGroupTypeLookup
{
  public DProductGroupTypeLookup()
  {
    super(IDProductGroupType.class);
  }

  public IDProductGroupType fetchEmpty()
  {
    return (IDProductGroupType) empty();
  }

  public IDProductGroupType fetchEqual(BigDecimal id)
  {
    // A null result passes through the cast unchanged, while a non-null object that lacks
    // IDProductGroupType throws ClassCastException.
    return (IDProductGroupType) equal(id);
  }

  public IDProductGroupType[] fetchQuery(QQuery query)
  {
    return (IDProductGroupType[]) query(query);
  }

  public void delete(IDProductGroupType record)
  {
    deleteRecord(record);
  }

  public void update(IDProductGroupType record)
  {
    updateRecord(record);
  }

  public void insert(IDProductGroupType record)
  {
    insertRecord(record);
  }
}
