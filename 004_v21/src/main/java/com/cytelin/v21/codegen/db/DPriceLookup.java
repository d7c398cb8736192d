/*
 * Wraps CdbLookup as a typed service for IDPrice records. The constructor hands the record
 * interface to the base class, and each method forwards to one inherited call, casting its result
 * to IDPrice or taking an IDPrice argument.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPrice;
import com.cytelin.v21.iface.IDPriceLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DPriceLookup" service: price rows of the corporate database (see CdbLookup).
 */
public class DPriceLookup extends CdbLookup implements IDPriceLookup
{
  public DPriceLookup()
  {
    super(IDPrice.class);
  }

  public IDPrice fetchEmpty()
  {
    return (IDPrice) empty();
  }

  public IDPrice fetchEqual(BigDecimal id)
  {
    return (IDPrice) equal(id);
  }

  public IDPrice[] fetchQuery(QQuery query)
  {
    // This array cast succeeds only when the inherited query returns an array whose runtime type
    // is IDPrice[] or a subtype array, not a plain Object[].
    return (IDPrice[]) query(query);
  }

  public IDPrice[] fetchCondition(QCondition condition)
  {
    return (IDPrice[]) condition(condition);
  }

  public void delete(IDPrice record)
  {
    deleteRecord(record);
  }

  public void update(IDPrice record)
  {
    updateRecord(record);
  }

  public void insert(IDPrice record)
  {
    insertRecord(record);
  }
}
