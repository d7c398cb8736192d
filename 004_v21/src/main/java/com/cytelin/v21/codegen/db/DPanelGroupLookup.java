/*
 * Handles panel group rows through inherited CdbLookup helpers, with fetchEmpty, a query lookup,
 * delete and insert. No key lookup and no update are offered.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPanelGroup;
import com.cytelin.v21.iface.IDPanelGroupLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DPanelGroupLookup" service: panel group rows of the corporate database (see CdbLookup).
 */
public class DPanelGroupLookup extends CdbLookup implements IDPanelGroupLookup
{
  public DPanelGroupLookup()
  {
    super(IDPanelGroup.class);
  }

  public IDPanelGroup fetchEmpty()
  {
    return (IDPanelGroup) empty();
  }

  /**
   * The query result is cast to IDPanelGroup[], so the helper must return an array of that runtime
   * type.
   */
  public IDPanelGroup[] fetchQuery(QQuery query)
  {
    return (IDPanelGroup[]) query(query);
  }

  public void delete(IDPanelGroup record)
  {
    deleteRecord(record);
  }

  public void insert(IDPanelGroup record)
  {
    insertRecord(record);
  }
}
