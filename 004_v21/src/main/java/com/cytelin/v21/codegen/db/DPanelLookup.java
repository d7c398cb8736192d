/*
 * Handles panel rows through inherited CdbLookup helpers. Rows are found only by query and written
 * with delete or insert, because no update or key lookup is offered.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPanel;
import com.cytelin.v21.iface.IDPanelLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DPanelLookup" service: panel rows of the corporate database (see CdbLookup).
 */
public class DPanelLookup extends CdbLookup implements IDPanelLookup
{
  public DPanelLookup()
  {
    super(IDPanel.class);
  }

  public IDPanel fetchEmpty()
  {
    return (IDPanel) empty();
  }

  public IDPanel[] fetchQuery(QQuery query)
  {
    return (IDPanel[]) query(query);
  }

  public void delete(IDPanel record)
  {
    deleteRecord(record);
  }

  public void insert(IDPanel record)
  {
    insertRecord(record);
  }
}
