/*
 * Gives typed access to prom set rows. Each method forwards to the matching inherited CdbLookup
 * call and casts the result to IDPromSet or IDPromSet[].
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPromSet;
import com.cytelin.v21.iface.IDPromSetLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DPromSetLookup" service: prom set rows of the corporate database (see CdbLookup).
 */
public class DPromSetLookup extends CdbLookup implements IDPromSetLookup
{
  public DPromSetLookup()
  {
    super(IDPromSet.class);
  }

  public IDPromSet fetchEmpty()
  {
    return (IDPromSet) empty();
  }

  public IDPromSet fetchEqual(BigDecimal id)
  {
    return (IDPromSet) equal(id);
  }

  /**
   * This cast works only if the base query returns an array whose runtime component type is
   * IDPromSet or a subtype. A plain Object[] would throw ClassCastException here.
   */
  public IDPromSet[] fetchQuery(QQuery query)
  {
    return (IDPromSet[]) query(query);
  }

  public IDPromSet[] fetchCondition(QCondition condition)
  {
    // Takes a bare QCondition rather than a full QQuery. The same array-type rule for the cast
    // applies.
    return (IDPromSet[]) condition(condition);
  }

  public void delete(IDPromSet record)
  {
    deleteRecord(record);
  }

  public void update(IDPromSet record)
  {
    updateRecord(record);
  }

  public void insert(IDPromSet record)
  {
    insertRecord(record);
  }
}
