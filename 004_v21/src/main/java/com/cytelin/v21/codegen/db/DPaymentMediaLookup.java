/*
 * Handles payment media rows through inherited CdbLookup helpers: lookup by id or by query, with
 * update as the only write operation offered.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPaymentMedia;
import com.cytelin.v21.iface.IDPaymentMediaLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DPaymentMediaLookup" service: payment media rows of the corporate database (see CdbLookup).
 */
public class DPaymentMediaLookup extends CdbLookup implements IDPaymentMediaLookup
{
  public DPaymentMediaLookup()
  {
    super(IDPaymentMedia.class);
  }

  public IDPaymentMedia fetchEqual(BigDecimal id)
  {
    // Returns one record for the id; the cast to IDPaymentMedia requires the helper's result to be
    // of that type.
    return (IDPaymentMedia) equal(id);
  }

  public IDPaymentMedia[] fetchQuery(QQuery query)
  {
    return (IDPaymentMedia[]) query(query);
  }

  public void update(IDPaymentMedia record)
  {
    updateRecord(record);
  }
}
