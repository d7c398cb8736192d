/*
 * Wraps CdbLookup as a typed service for IDProduct records. It gives a single lookup by id, an
 * array lookup on the "id" field, query and condition searches, and delete, update and insert,
 * each through one inherited call.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DProductLookup" service: product rows of the corporate database (see CdbLookup).
 */
public class DProductLookup extends CdbLookup implements IDProductLookup
{
  public DProductLookup()
  {
    super(IDProduct.class);
  }

  public IDProduct fetchEmpty()
  {
    return (IDProduct) empty();
  }

  public IDProduct fetchEqual(BigDecimal id)
  {
    return (IDProduct) equal(id);
  }

  public IDProduct[] fetchById(BigDecimal id)
  {
    // Unlike fetchEqual, this goes through the inherited by call with the field name "id" and
    // casts the result to an array. Callers therefore handle an IDProduct[] rather than one
    // record.
    return (IDProduct[]) by("id", id);
  }

  public IDProduct[] fetchQuery(QQuery query)
  {
    return (IDProduct[]) query(query);
  }

  public IDProduct[] fetchCondition(QCondition condition)
  {
    return (IDProduct[]) condition(condition);
  }

  public void delete(IDProduct record)
  {
    deleteRecord(record);
  }

  public void update(IDProduct record)
  {
    updateRecord(record);
  }

  public void insert(IDProduct record)
  {
    insertRecord(record);
  }
}
