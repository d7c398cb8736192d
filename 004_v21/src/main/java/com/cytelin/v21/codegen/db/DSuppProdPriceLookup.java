/*
 * Typed access to supplier product price records: every method either casts the result of an
 * inherited CdbLookup helper to IDSuppProdPrice or hands a record straight to one. No fetch by id
 * exists, so reads go through a QQuery.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDSuppProdPrice;
import com.cytelin.v21.iface.IDSuppProdPriceLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DSuppProdPriceLookup" service: supp prod price rows of the corporate database (see CdbLookup).
 */
public class DSuppProdPriceLookup extends CdbLookup implements IDSuppProdPriceLookup
{
  public DSuppProdPriceLookup()
  {
    // Hands over the same record interface that every cast below expects.
    super(IDSuppProdPrice.class);
  }

  public IDSuppProdPrice fetchEmpty()
  {
    return (IDSuppProdPrice) empty();
  }

  public IDSuppProdPrice[] fetchQuery(QQuery query)
  {
    // The cast succeeds only if the helper's array is an IDSuppProdPrice[] at runtime; a plain
    // Object[] would throw ClassCastException.
    return (IDSuppProdPrice[]) query(query);
  }

  public void delete(IDSuppProdPrice record)
  {
    deleteRecord(record);
  }

  public void update(IDSuppProdPrice record)
  {
    updateRecord(record);
  }

  public void insert(IDSuppProdPrice record)
  {
    insertRecord(record);
  }
}
