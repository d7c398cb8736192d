/*
 * Typed access to application user / role link records over CdbLookup, registered with
 * IDAppUserRoleLink.class: reads go by the "appUser" property or by a QQuery, and writes go
 * through the inherited record helpers.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDAppUserRoleLink;
import com.cytelin.v21.iface.IDAppUserRoleLinkLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DAppUserRoleLinkLookup" service: application user / role link rows of the corporate database (see CdbLookup).
 */
public class DAppUserRoleLinkLookup extends CdbLookup implements IDAppUserRoleLinkLookup
{
  public DAppUserRoleLinkLookup()
  {
    super(IDAppUserRoleLink.class);
  }

  public IDAppUserRoleLink fetchEmpty()
  {
    return (IDAppUserRoleLink) empty();
  }

  public IDAppUserRoleLink[] fetchByAppUser(BigDecimal appUser)
  {
    // Passes the literal "appUser" with the BigDecimal value, and the array cast needs a runtime
    // type of IDAppUserRoleLink[] or an array of a subtype.
    return (IDAppUserRoleLink[]) by("appUser", appUser);
  }

  public IDAppUserRoleLink[] fetchQuery(QQuery query)
  {
    return (IDAppUserRoleLink[]) query(query);
  }

  public void delete(IDAppUserRoleLink record)
  {
    deleteRecord(record);
  }

  public void update(IDAppUserRoleLink record)
  {
    updateRecord(record);
  }

  public void insert(IDAppUserRoleLink record)
  {
    insertRecord(record);
  }
}
