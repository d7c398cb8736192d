/*
 * Handles panel item rows through inherited CdbLookup helpers: fetchEmpty and a query lookup are
 * cast to IDPanelItem, and delete, update and insert pass the record on unchanged.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPanelItem;
import com.cytelin.v21.iface.IDPanelItemLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DPanelItemLookup" service: panel item rows of the corporate database (see CdbLookup).
 */
public class DPanelItemLookup extends CdbLookup implements IDPanelItemLookup
{
  /**
   * Names the record interface that every cast in this class assumes.
   */
  public DPanelItemLookup()
  {
    super(IDPanelItem.class);
  }

  public IDPanelItem fetchEmpty()
  {
    return (IDPanelItem) empty();
  }

  public IDPanelItem[] fetchQuery(QQuery query)
  {
    return (IDPanelItem[]) query(query);
  }

  public void delete(IDPanelItem record)
  {
    deleteRecord(record);
  }

  public void update(IDPanelItem record)
  {
    updateRecord(record);
  }

  public void insert(IDPanelItem record)
  {
    insertRecord(record);
  }
}
