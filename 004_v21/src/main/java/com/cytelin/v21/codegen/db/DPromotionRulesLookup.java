/*
 * Reads promotion rules rows by query and writes them by delete, update or insert, all through the
 * inherited CdbLookup calls. Fetching rules by promotion id is in DPromotionRulesBoKeyLookup.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPromotionRules;
import com.cytelin.v21.iface.IDPromotionRulesLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DPromotionRulesLookup" service: promotion rules rows of the corporate database (see CdbLookup).
 */
public class DPromotionRulesLookup extends CdbLookup implements IDPromotionRulesLookup
{
  public DPromotionRulesLookup()
  {
    super(IDPromotionRules.class);
  }

  public IDPromotionRules fetchEmpty()
  {
    return (IDPromotionRules) empty();
  }

  public IDPromotionRules[] fetchQuery(QQuery query)
  {
    // The cast needs the inherited query to build its array as IDPromotionRules[]. Otherwise it
    // throws ClassCastException.
    return (IDPromotionRules[]) query(query);
  }

  public void delete(IDPromotionRules record)
  {
    deleteRecord(record);
  }

  public void update(IDPromotionRules record)
  {
    updateRecord(record);
  }

  public void insert(IDPromotionRules record)
  {
    insertRecord(record);
  }
}
