/*
 * Full read and write facade for promotion rows. It can fetch a blank record, one row by id, or
 * arrays by query or condition, and it can delete, update and insert. Every method forwards to the
 * inherited CdbLookup operation and casts what comes back.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPromotion;
import com.cytelin.v21.iface.IDPromotionLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DPromotionLookup" service: promotion rows of the corporate database (see CdbLookup).
 */
public class DPromotionLookup extends CdbLookup implements IDPromotionLookup
{
  public DPromotionLookup()
  {
    super(IDPromotion.class);
  }

  public IDPromotion fetchEmpty()
  {
    return (IDPromotion) empty();
  }

  public IDPromotion fetchEqual(BigDecimal id)
  {
    return (IDPromotion) equal(id);
  }

  public IDPromotion[] fetchQuery(QQuery query)
  {
    return (IDPromotion[]) query(query);
  }

  public IDPromotion[] fetchCondition(QCondition condition)
  {
    // Filters with a QCondition instead of a whole QQuery. The returned array must have
    // IDPromotion[] as its runtime type for this cast to succeed.
    return (IDPromotion[]) condition(condition);
  }

  public void delete(IDPromotion record)
  {
    deleteRecord(record);
  }

  public void update(IDPromotion record)
  {
    updateRecord(record);
  }

  public void insert(IDPromotion record)
  {
    insertRecord(record);
  }
}
