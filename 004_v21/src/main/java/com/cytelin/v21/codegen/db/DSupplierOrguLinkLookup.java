/*
 * Typed access to the link rows between suppliers and organisation units. Every method casts an
 * inherited CdbLookup result to IDSupplierOrguLink or passes the record on unchanged. There is no
 * fetch by id, so a link is found only through a QQuery.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDSupplierOrguLink;
import com.cytelin.v21.iface.IDSupplierOrguLinkLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DSupplierOrguLinkLookup" service: supplier orgu link rows of the corporate database (see CdbLookup).
 */
public class DSupplierOrguLinkLookup extends CdbLookup implements IDSupplierOrguLinkLookup
{
  public DSupplierOrguLinkLookup()
  {
    // Passes the same record interface that the casts below rely on.
    super(IDSupplierOrguLink.class);
  }

  public IDSupplierOrguLink fetchEmpty()
  {
    return (IDSupplierOrguLink) empty();
  }

  public IDSupplierOrguLink[] fetchQuery(QQuery query)
  {
    // Throws ClassCastException if the helper's array is not an IDSupplierOrguLink[].
    return (IDSupplierOrguLink[]) query(query);
  }

  public void delete(IDSupplierOrguLink record)
  {
    deleteRecord(record);
  }

  public void update(IDSupplierOrguLink record)
  {
    updateRecord(record);
  }

  public void insert(IDSupplierOrguLink record)
  {
    insertRecord(record);
  }
}
