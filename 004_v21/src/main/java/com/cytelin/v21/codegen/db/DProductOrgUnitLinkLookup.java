/*
 * Wraps CdbLookup as a typed service for IDProductOrgUnitLink records. It offers fetchEmpty,
 * lookup by BigDecimal id, query and condition searches, and delete, update and insert, each
 * through one inherited call.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProductOrgUnitLink;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DProductOrgUnitLinkLookup" service: product org unit link rows of the corporate database (see CdbLookup).
 */
public class DProductOrgUnitLinkLookup extends CdbLookup implements IDProductOrgUnitLinkLookup
{
  public DProductOrgUnitLinkLookup()
  {
    super(IDProductOrgUnitLink.class);
  }

  public IDProductOrgUnitLink fetchEmpty()
  {
    return (IDProductOrgUnitLink) empty();
  }

  public IDProductOrgUnitLink fetchEqual(BigDecimal id)
  {
    // A null from the inherited equal call comes back as null. A non-null result must implement
    // IDProductOrgUnitLink or the cast throws ClassCastException.
    return (IDProductOrgUnitLink) equal(id);
  }

  public IDProductOrgUnitLink[] fetchQuery(QQuery query)
  {
    return (IDProductOrgUnitLink[]) query(query);
  }

  public IDProductOrgUnitLink[] fetchCondition(QCondition condition)
  {
    return (IDProductOrgUnitLink[]) condition(condition);
  }

  public void delete(IDProductOrgUnitLink record)
  {
    deleteRecord(record);
  }

  public void update(IDProductOrgUnitLink record)
  {
    updateRecord(record);
  }

  public void insert(IDProductOrgUnitLink record)
  {
    insertRecord(record);
  }
}
