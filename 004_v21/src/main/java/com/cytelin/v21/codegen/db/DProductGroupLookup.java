/*
 * Wraps CdbLookup as a typed service for IDProductGroup records. It offers a single-record lookup
 * by the pair orgUnitId and code, a by-field lookup, query and condition searches, and delete,
 * update and insert, each forwarded to one inherited call.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProductGroup;
import com.cytelin.v21.iface.IDProductGroupLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DProductGroupLookup" service: product group rows of the corporate database (see CdbLookup).
 */
public class DProductGroupLookup extends CdbLookup implements IDProductGroupLookup
{
  public DProductGroupLookup()
  {
    super(IDProductGroup.class);
  }

  public IDProductGroup fetchEmpty()
  {
    return (IDProductGroup) empty();
  }

  public IDProductGroup fetchEqual(BigDecimal orgUnitId, String code)
  {
    // Names and values pair by index, so orgUnitId 12 with code "A1" gives {orgUnitId, code} and
    // {12, "A1"}. Both arrays must keep the same order.
    return (IDProductGroup) equal(new String[] {"orgUnitId", "code"}, new Object[] {orgUnitId, code});
  }

  public IDProductGroup[] fetchByOrgUnit(BigDecimal orgUnit)
  {
    // Passes the field name "orgUnit" with the given value to the inherited by call and casts the
    // returned array to IDProductGroup[].
    return (IDProductGroup[]) by("orgUnit", orgUnit);
  }

  public IDProductGroup[] fetchQuery(QQuery query)
  {
    return (IDProductGroup[]) query(query);
  }

  public IDProductGroup[] fetchCondition(QCondition condition)
  {
    return (IDProductGroup[]) condition(condition);
  }

  public void delete(IDProductGroup record)
  {
    deleteRecord(record);
  }

  public void update(IDProductGroup record)
  {
    updateRecord(record);
  }

  public void insert(IDProductGroup record)
  {
    insertRecord(record);
  }
}
