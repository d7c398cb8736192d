/*
 * The access point role link lookup service, built on CdbLookup for IDAccessPointRoleLink, whose
 * rows have a two-part key.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDAccessPointRoleLink;
import com.cytelin.v21.iface.IDAccessPointRoleLinkLookup;
import java.math.BigDecimal;

/**
 * The "DAccessPointRoleLinkLookup" service: access point role link rows of the corporate database (see CdbLookup).
 */
public class DAccessPointRoleLinkLookup extends CdbLookup implements IDAccessPointRoleLinkLookup
{
  public DAccessPointRoleLinkLookup()
  {
    super(IDAccessPointRoleLink.class);
  }

  public IDAccessPointRoleLink fetchEmpty()
  {
    return (IDAccessPointRoleLink) empty();
  }

  public IDAccessPointRoleLink fetchEqual(BigDecimal accessPointId, BigDecimal roleId)
  {
    // The key values are passed as an array, in the order the server class lists its key fields:
    // access point first, then role.
    return (IDAccessPointRoleLink) equal(new Object[] {accessPointId, roleId});
  }

  public void delete(IDAccessPointRoleLink record)
  {
    deleteRecord(record);
  }

  public void update(IDAccessPointRoleLink record)
  {
    // Posts the record's row to the data server with ACTION_UPDATE; delete and insert post it with
    // their own actions.
    updateRecord(record);
  }

  public void insert(IDAccessPointRoleLink record)
  {
    insertRecord(record);
  }
}
