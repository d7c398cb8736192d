/*
 * Typed access to validation code records through inherited CdbLookup helpers. Records can be read
 * by id as a single record or as an array, by a full QQuery, or by a bare QCondition. Writes hand
 * the record through unchanged.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDValidationCode;
import com.cytelin.v21.iface.IDValidationCodeLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DValidationCodeLookup" service: validation code rows of the corporate database (see CdbLookup).
 */
public class DValidationCodeLookup extends CdbLookup implements IDValidationCodeLookup
{
  public DValidationCodeLookup()
  {
    // Registers IDValidationCode, which every cast below expects.
    super(IDValidationCode.class);
  }

  public IDValidationCode fetchEmpty()
  {
    return (IDValidationCode) empty();
  }

  /**
   * Returns one record for the id.
   */
  public IDValidationCode fetchEqual(BigDecimal id)
  {
    return (IDValidationCode) equal(id);
  }

  public IDValidationCode[] fetchById(BigDecimal id)
  {
    // Selects by the "id" field but returns an array, so the caller must handle zero or several
    // matches rather than a single record.
    return (IDValidationCode[]) by("id", id);
  }

  public IDValidationCode[] fetchQuery(QQuery query)
  {
    // The cast throws ClassCastException unless the helper built an IDValidationCode[].
    return (IDValidationCode[]) query(query);
  }

  public IDValidationCode[] fetchCondition(QCondition condition)
  {
    // Takes just a condition, with no query number, order or parameters, for plain filtered reads.
    return (IDValidationCode[]) condition(condition);
  }

  public void delete(IDValidationCode record)
  {
    deleteRecord(record);
  }

  public void update(IDValidationCode record)
  {
    updateRecord(record);
  }

  public void insert(IDValidationCode record)
  {
    insertRecord(record);
  }
}
