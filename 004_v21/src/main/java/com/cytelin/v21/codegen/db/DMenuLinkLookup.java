/*
 * Gives typed access to menu link rows: each method forwards to an inherited CdbLookup helper and
 * casts the untyped result to IDMenuLink or IDMenuLink[].
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDMenuLink;
import com.cytelin.v21.iface.IDMenuLinkLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DMenuLinkLookup" service: menu link rows of the corporate database (see CdbLookup).
 */
public class DMenuLinkLookup extends CdbLookup implements IDMenuLinkLookup
{
  public DMenuLinkLookup()
  {
    super(IDMenuLink.class);
  }

  public IDMenuLink fetchEmpty()
  {
    return (IDMenuLink) empty();
  }

  public IDMenuLink fetchEqual(BigDecimal fromMenuId, BigDecimal toMenuId)
  {
    // The two ids go positionally, fromMenuId then toMenuId, with no field names attached, so
    // swapping the arguments looks up a different link.
    return (IDMenuLink) equal(new Object[] {fromMenuId, toMenuId});
  }

  public IDMenuLink[] fetchQuery(QQuery query)
  {
    return (IDMenuLink[]) query(query);
  }

  public void delete(IDMenuLink record)
  {
    deleteRecord(record);
  }

  public void insert(IDMenuLink record)
  {
    insertRecord(record);
  }
}
