/*
 * Typed access to time restriction records. The methods cast inherited CdbLookup results to
 * IDTimeRestriction or forward records to the write helpers. A restriction can be read singly by
 * numeric id or in bulk by QQuery.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDTimeRestriction;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DTimeRestrictionLookup" service: time restriction rows of the corporate database (see CdbLookup).
 */
public class DTimeRestrictionLookup extends CdbLookup implements IDTimeRestrictionLookup
{
  public DTimeRestrictionLookup()
  {
    // Registers the record interface that the casts below rely on.
    super(IDTimeRestriction.class);
  }

  public void delete(IDTimeRestriction record)
  {
    deleteRecord(record);
  }

  public IDTimeRestriction fetchEmpty()
  {
    return (IDTimeRestriction) empty();
  }

  public void insert(IDTimeRestriction record)
  {
    insertRecord(record);
  }

  public void update(IDTimeRestriction record)
  {
    updateRecord(record);
  }

  /**
   * Gives one record for the id, whereas fetchQuery gives an array.
   */
  public IDTimeRestriction fetchEqual(BigDecimal id)
  {
    return (IDTimeRestriction) equal(id);
  }

  public IDTimeRestriction[] fetchQuery(QQuery query)
  {
    // The cast works only if the helper's array is an IDTimeRestriction[].
    return (IDTimeRestriction[]) query(query);
  }
}
