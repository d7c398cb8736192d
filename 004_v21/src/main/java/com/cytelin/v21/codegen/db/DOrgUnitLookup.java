/*
 * Handles org unit records through inherited CdbLookup helpers, cast to IDOrgUnit: lookup by
 * primary id, by field, by query or by condition, plus the three write operations.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DOrgUnitLookup" service: org unit rows of the corporate database (see CdbLookup).
 */
public class DOrgUnitLookup extends CdbLookup implements IDOrgUnitLookup
{
  public DOrgUnitLookup()
  {
    super(IDOrgUnit.class);
  }

  public IDOrgUnit fetchEmpty()
  {
    return (IDOrgUnit) empty();
  }

  public IDOrgUnit fetchEqual(BigDecimal id)
  {
    return (IDOrgUnit) equal(id);
  }

  /**
   * Takes the same id as fetchEqual but goes through the field-named helper, so the result is an
   * array rather than one record. The field name is a string literal that the compiler cannot
   * check.
   */
  public IDOrgUnit[] fetchById(BigDecimal id)
  {
    return (IDOrgUnit[]) by("id", id);
  }

  public IDOrgUnit[] fetchQuery(QQuery query)
  {
    return (IDOrgUnit[]) query(query);
  }

  public IDOrgUnit[] fetchCondition(QCondition condition)
  {
    return (IDOrgUnit[]) condition(condition);
  }

  public void delete(IDOrgUnit record)
  {
    deleteRecord(record);
  }

  public void update(IDOrgUnit record)
  {
    updateRecord(record);
  }

  public void insert(IDOrgUnit record)
  {
    insertRecord(record);
  }
}
