/*
 * Handles orgu acquirer link rows through inherited CdbLookup helpers: a composite key lookup, a
 * query lookup and insert, update and delete, with results cast to IDOrguAcquirerLink.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDOrguAcquirerLink;
import com.cytelin.v21.iface.IDOrguAcquirerLinkLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DOrguAcquirerLinkLookup" service: orgu acquirer link rows of the corporate database (see CdbLookup).
 */
public class DOrguAcquirerLinkLookup extends CdbLookup implements IDOrguAcquirerLinkLookup
{
  public DOrguAcquirerLinkLookup()
  {
    super(IDOrguAcquirerLink.class);
  }

  public IDOrguAcquirerLink fetchEmpty()
  {
    return (IDOrguAcquirerLink) empty();
  }

  public IDOrguAcquirerLink fetchEqual(BigDecimal orgUnitId, BigDecimal acquirerId)
  {
    // Values go positionally, orgUnitId then acquirerId, with no field names, so their order alone
    // pairs each id with its key part. Swapping the arguments looks up a different link.
    return (IDOrguAcquirerLink) equal(new Object[] {orgUnitId, acquirerId});
  }

  public IDOrguAcquirerLink[] fetchQuery(QQuery query)
  {
    return (IDOrguAcquirerLink[]) query(query);
  }

  public void delete(IDOrguAcquirerLink record)
  {
    deleteRecord(record);
  }

  public void update(IDOrguAcquirerLink record)
  {
    updateRecord(record);
  }

  public void insert(IDOrguAcquirerLink record)
  {
    insertRecord(record);
  }
}
