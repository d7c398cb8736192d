/*
 * The widest lookup in this group, covering selling code rows. It can fetch a blank record, one
 * row by id, every row, or rows by query or condition, and it can delete, update and insert. Each
 * method forwards to the inherited CdbLookup operation and casts its result to IDSellingCode.
 * Fetching by product id is in DSellingCodeProductLookup.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDSellingCode;
import com.cytelin.v21.iface.IDSellingCodeLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DSellingCodeLookup" service: selling code rows of the corporate database (see CdbLookup).
 */
public class DSellingCodeLookup extends CdbLookup implements IDSellingCodeLookup
{
  public DSellingCodeLookup()
  {
    super(IDSellingCode.class);
  }

  public IDSellingCode fetchEmpty()
  {
    return (IDSellingCode) empty();
  }

  public IDSellingCode fetchEqual(BigDecimal id)
  {
    return (IDSellingCode) equal(id);
  }

  public IDSellingCode[] fetchAll()
  {
    // Unlike fetchQuery, this takes no filter, so the array holds whatever the inherited all()
    // returns for this row type.
    return (IDSellingCode[]) all();
  }

  public IDSellingCode[] fetchQuery(QQuery query)
  {
    return (IDSellingCode[]) query(query);
  }

  public IDSellingCode[] fetchCondition(QCondition condition)
  {
    // Filters by a bare QCondition rather than a full QQuery. The same array-type rule for the
    // cast applies.
    return (IDSellingCode[]) condition(condition);
  }

  public void delete(IDSellingCode record)
  {
    deleteRecord(record);
  }

  public void update(IDSellingCode record)
  {
    updateRecord(record);
  }

  public void insert(IDSellingCode record)
  {
    insertRecord(record);
  }
}
