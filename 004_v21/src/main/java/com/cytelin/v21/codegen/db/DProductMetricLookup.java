/*
 * Wraps CdbLookup as a typed service for IDProductMetric records, with fetchEmpty, query and
 * condition searches, and delete, update and insert. It has no keyed lookup, and each method
 * forwards to one inherited call.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProductMetric;
import com.cytelin.v21.iface.IDProductMetricLookup;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DProductMetricLookup" service: product metric rows of the corporate database (see CdbLookup).
 */
public class DProductMetricLookup extends CdbLookup implements IDProductMetricLookup
{
  public DProductMetricLookup()
  {
    super(IDProductMetric.class);
  }

  public IDProductMetric fetchEmpty()
  {
    return (IDProductMetric) empty();
  }

  public IDProductMetric[] fetchQuery(QQuery query)
  {
    return (IDProductMetric[]) query(query);
  }

  public IDProductMetric[] fetchCondition(QCondition condition)
  {
    // The QCondition goes to the inherited condition call unchanged. The result array must be an
    // IDProductMetric[] at runtime for the cast to pass.
    return (IDProductMetric[]) condition(condition);
  }

  public void delete(IDProductMetric record)
  {
    deleteRecord(record);
  }

  public void update(IDProductMetric record)
  {
    updateRecord(record);
  }

  public void insert(IDProductMetric record)
  {
    insertRecord(record);
  }
}
