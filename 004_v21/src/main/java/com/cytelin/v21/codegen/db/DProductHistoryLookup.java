/*
 * Wraps CdbLookup as a typed service for IDProductHistory records. It reads through fetchEmpty and
 * by QCondition and writes only through post, each as one inherited call, and it offers no delete,
 * update or insert.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProductHistory;
import com.cytelin.v21.iface.IDProductHistoryLookup;
import uk.co.calvanex.system.query.QCondition;

/**
 * The "DProductHistoryLookup" service: product history rows of the corporate database (see CdbLookup).
 */
public class DProductHistoryLookup extends CdbLookup implements IDProductHistoryLookup
{
  public DProductHistoryLookup()
  {
    super(IDProductHistory.class);
  }

  public IDProductHistory fetchEmpty()
  {
    return (IDProductHistory) empty();
  }

  public IDProductHistory[] fetchCondition(QCondition condition)
  {
    return (IDProductHistory[]) condition(condition);
  }

  public void post(IDProductHistory record)
  {
    postRecord(record);
  }
}
