/*
 * Handles person / designation link rows through inherited CdbLookup helpers, with no key lookup:
 * rows are found by query and changed with delete, update or insert.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPersonDesigLink;
import com.cytelin.v21.iface.IDPersonDesigLinkLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DPersonDesigLinkLookup" service: person / designation link rows of the corporate database (see CdbLookup).
 */
public class DPersonDesigLinkLookup extends CdbLookup implements IDPersonDesigLinkLookup
{
  public DPersonDesigLinkLookup()
  {
    super(IDPersonDesigLink.class);
  }

  public IDPersonDesigLink fetchEmpty()
  {
    return (IDPersonDesigLink) empty();
  }

  /**
   * The cast needs the helper to return an array of runtime type IDPersonDesigLink[]; otherwise a
   * ClassCastException follows.
   */
  public IDPersonDesigLink[] fetchQuery(QQuery query)
  {
    return (IDPersonDesigLink[]) query(query);
  }

  public void delete(IDPersonDesigLink record)
  {
    deleteRecord(record);
  }

  public void update(IDPersonDesigLink record)
  {
    updateRecord(record);
  }

  public void insert(IDPersonDesigLink record)
  {
    insertRecord(record);
  }
}
