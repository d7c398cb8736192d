/*
 * Handles link rows between org units and org struct types through inherited CdbLookup helpers.
 * There is no key lookup here, so rows are found with fetchQuery and changed with delete, update
 * and insert.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDOrgUnitOrgStructTypeLink;
import com.cytelin.v21.iface.IDOrgUnitOrgStructTypeLinkLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DOrgUnitOrgStructTypeLinkLookup" service: org unit org struct type link rows of the corporate database (see CdbLookup).
 */
public class DOrgUnitOrgStructTypeLinkLookup extends CdbLookup implements IDOrgUnitOrgStructTypeLinkLookup
{
  public DOrgUnitOrgStructTypeLinkLookup()
  {
    super(IDOrgUnitOrgStructTypeLink.class);
  }

  public IDOrgUnitOrgStructTypeLink fetchEmpty()
  {
    return (IDOrgUnitOrgStructTypeLink) empty();
  }

  /**
   * The cast requires the helper's array to have the runtime type IDOrgUnitOrgStructTypeLink[];
   * otherwise a ClassCastException is thrown.
   */
  public IDOrgUnitOrgStructTypeLink[] fetchQuery(QQuery query)
  {
    return (IDOrgUnitOrgStructTypeLink[]) query(query);
  }

  public void delete(IDOrgUnitOrgStructTypeLink record)
  {
    deleteRecord(record);
  }

  public void update(IDOrgUnitOrgStructTypeLink record)
  {
    updateRecord(record);
  }

  public void insert(IDOrgUnitOrgStructTypeLink record)
  {
    insertRecord(record);
  }
}
