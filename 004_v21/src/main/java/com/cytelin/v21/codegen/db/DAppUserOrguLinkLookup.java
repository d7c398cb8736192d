/*
 * Typed access to application user / org unit link records over CdbLookup, registered with
 * IDAppUserOrguLink.class: it looks records up by the two-part key or by the user id alone, and
 * writes through the inherited record helpers.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDAppUserOrguLink;
import com.cytelin.v21.iface.IDAppUserOrguLinkLookup;
import java.math.BigDecimal;

/**
 * The "DAppUserOrguLinkLookup" service: application user / org unit link rows of the corporate database (see CdbLookup).
 */
public class DAppUserOrguLinkLookup extends CdbLookup implements IDAppUserOrguLinkLookup
{
  public DAppUserOrguLinkLookup()
  {
    super(IDAppUserOrguLink.class);
  }

  public IDAppUserOrguLink fetchEmpty()
  {
    return (IDAppUserOrguLink) empty();
  }

  public IDAppUserOrguLink fetchEqual(BigDecimal appUserId, BigDecimal orgUnitId)
  {
    // The two ids are packed into one Object[] key, with appUserId first and orgUnitId second.
    return (IDAppUserOrguLink) equal(new Object[] {appUserId, orgUnitId});
  }

  public IDAppUserOrguLink[] fetchByAppUserId(BigDecimal appUserId)
  {
    return (IDAppUserOrguLink[]) by("appUserId", appUserId);
  }

  public void delete(IDAppUserOrguLink record)
  {
    deleteRecord(record);
  }

  public void update(IDAppUserOrguLink record)
  {
    updateRecord(record);
  }

  public void insert(IDAppUserOrguLink record)
  {
    insertRecord(record);
  }
}
