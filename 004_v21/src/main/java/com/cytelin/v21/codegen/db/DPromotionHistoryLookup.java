/*
 * Forwards blank-record creation, fetch by id, query, delete and post for promotion history rows
 * to the inherited CdbLookup calls. It writes only through postRecord, with no separate update or
 * insert.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPromotionHistory;
import com.cytelin.v21.iface.IDPromotionHistoryLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DPromotionHistoryLookup" service: promotion history rows of the corporate database (see CdbLookup).
 */
public class DPromotionHistoryLookup extends CdbLookup implements IDPromotionHistoryLookup
{
  public DPromotionHistoryLookup()
  {
    super(IDPromotionHistory.class);
  }

  public IDPromotionHistory fetchEmpty()
  {
    return (IDPromotionHistory) empty();
  }

  public IDPromotionHistory fetchEqual(BigDecimal id)
  {
    // A null from equal passes through the cast unchanged. Any other returned object must
    // implement IDPromotionHistory, or the cast throws.
    return (IDPromotionHistory) equal(id);
  }

  public IDPromotionHistory[] fetchQuery(QQuery query)
  {
    return (IDPromotionHistory[]) query(query);
  }

  public void delete(IDPromotionHistory record)
  {
    deleteRecord(record);
  }

  public void post(IDPromotionHistory record)
  {
    postRecord(record);
  }
}
