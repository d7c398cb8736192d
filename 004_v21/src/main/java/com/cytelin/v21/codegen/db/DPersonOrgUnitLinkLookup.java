/*
 * Handles person / org unit link rows through inherited CdbLookup helpers. With no key lookup,
 * rows are reached by query and written through delete, update or insert.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPersonOrgUnitLink;
import com.cytelin.v21.iface.IDPersonOrgUnitLinkLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DPersonOrgUnitLinkLookup" service: person / org unit link rows of the corporate database (see CdbLookup).
 */
public class DPersonOrgUnitLinkLookup extends CdbLookup implements IDPersonOrgUnitLinkLookup
{
  public DPersonOrgUnitLinkLookup()
  {
    super(IDPersonOrgUnitLink.class);
  }

  /**
   * Returns one record from the inherited empty helper, cast to IDPersonOrgUnitLink, and throws
   * ClassCastException if the helper yields another type.
   */
  public IDPersonOrgUnitLink fetchEmpty()
  {
    return (IDPersonOrgUnitLink) empty();
  }

  public IDPersonOrgUnitLink[] fetchQuery(QQuery query)
  {
    return (IDPersonOrgUnitLink[]) query(query);
  }

  public void delete(IDPersonOrgUnitLink record)
  {
    deleteRecord(record);
  }

  public void update(IDPersonOrgUnitLink record)
  {
    updateRecord(record);
  }

  public void insert(IDPersonOrgUnitLink record)
  {
    insertRecord(record);
  }
}
