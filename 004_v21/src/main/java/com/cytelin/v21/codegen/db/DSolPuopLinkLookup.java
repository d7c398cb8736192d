/*
 * Gives typed access to sol puop link rows through the inherited CdbLookup calls: a blank record,
 * query fetch, delete, update and insert. Results are cast to IDSolPuopLink.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDSolPuopLink;
import com.cytelin.v21.iface.IDSolPuopLinkLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DSolPuopLinkLookup" service: sol puop link rows of the corporate database (see CdbLookup).
 */
public class DSolPuopLinkLookup extends CdbLookup implements IDSolPuopLinkLookup
{
  public DSolPuopLinkLookup()
  {
    super(IDSolPuopLink.class);
  }

  public IDSolPuopLink fetchEmpty()
  {
    return (IDSolPuopLink) empty();
  }

  public IDSolPuopLink[] fetchQuery(QQuery query)
  {
    // Throws ClassCastException unless the inherited query returns an array whose runtime type is
    // IDSolPuopLink[] or a subtype array.
    return (IDSolPuopLink[]) query(query);
  }

  public void delete(IDSolPuopLink record)
  {
    deleteRecord(record);
  }

  public void update(IDSolPuopLink record)
  {
    updateRecord(record);
  }

  public void insert(IDSolPuopLink record)
  {
    insertRecord(record);
  }
}
