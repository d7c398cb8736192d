/*
 * Handles price code orgu link rows through inherited CdbLookup helpers: fetchEmpty, a query
 * lookup, and delete, update and insert. Lookup by org unit sits in DPriceCodeOrguLinkBoKeyLookup.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPriceCodeOrguLink;
import com.cytelin.v21.iface.IDPriceCodeOrguLinkLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DPriceCodeOrguLinkLookup" service: price code orgu link rows of the corporate database (see CdbLookup).
 */
public class DPriceCodeOrguLinkLookup extends CdbLookup implements IDPriceCodeOrguLinkLookup
{
  public DPriceCodeOrguLinkLookup()
  {
    super(IDPriceCodeOrguLink.class);
  }

  public IDPriceCodeOrguLink fetchEmpty()
  {
    return (IDPriceCodeOrguLink) empty();
  }

  /**
   * No key lookup is offered here, so even a single link is found by query, and the result is cast
   * to IDPriceCodeOrguLink[].
   */
  public IDPriceCodeOrguLink[] fetchQuery(QQuery query)
  {
    return (IDPriceCodeOrguLink[]) query(query);
  }

  public void delete(IDPriceCodeOrguLink record)
  {
    deleteRecord(record);
  }

  public void update(IDPriceCodeOrguLink record)
  {
    updateRecord(record);
  }

  public void insert(IDPriceCodeOrguLink record)
  {
    insertRecord(record);
  }
}
