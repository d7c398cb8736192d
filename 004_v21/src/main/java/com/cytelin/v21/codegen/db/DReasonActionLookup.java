/*
 * Reason action rows are queried, created blank, deleted, updated and inserted here. Each
 * operation forwards to the inherited CdbLookup method, with results cast to IDReasonAction.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDReasonAction;
import com.cytelin.v21.iface.IDReasonActionLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DReasonActionLookup" service: reason action rows of the corporate database (see CdbLookup).
 */
public class DReasonActionLookup extends CdbLookup implements IDReasonActionLookup
{
  public DReasonActionLookup()
  {
    super(IDReasonAction.class);
  }

  public IDReasonAction fetchEmpty()
  {
    return (IDReasonAction) empty();
  }

  public IDReasonAction[] fetchQuery(QQuery query)
  {
    // Throws ClassCastException unless the inherited query returns an array created with
    // IDReasonAction or a subtype as its component type.
    return (IDReasonAction[]) query(query);
  }

  public void delete(IDReasonAction record)
  {
    deleteRecord(record);
  }

  public void update(IDReasonAction record)
  {
    updateRecord(record);
  }

  public void insert(IDReasonAction record)
  {
    insertRecord(record);
  }
}
