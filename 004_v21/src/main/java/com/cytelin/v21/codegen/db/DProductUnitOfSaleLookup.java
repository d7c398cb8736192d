/*
 * Wraps CdbLookup as a typed service for IDProductUnitOfSale records, covering fetchEmpty, lookup
 * by BigDecimal id, query, delete, update and insert. Each method is a single inherited call with
 * a cast or a narrowed parameter.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProductUnitOfSale;
import com.cytelin.v21.iface.IDProductUnitOfSaleLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DProductUnitOfSaleLookup" service: product unit of sale rows of the corporate database (see CdbLookup).
 */
public class DProductUnitOfSaleLookup extends CdbLookup implements IDProductUnitOfSaleLookup
{
  public DProductUnitOfSaleLookup()
  {
    super(IDProductUnitOfSale.class);
  }

  public IDProductUnitOfSale fetchEmpty()
  {
    return (IDProductUnitOfSale) empty();
  }

  public IDProductUnitOfSale fetchEqual(BigDecimal id)
  {
    // Null from the inherited equal call passes through the cast. A non-null result that does not
    // implement IDProductUnitOfSale throws ClassCastException.
    return (IDProductUnitOfSale) equal(id);
  }

  public IDProductUnitOfSale[] fetchQuery(QQuery query)
  {
    return (IDProductUnitOfSale[]) query(query);
  }

  public void delete(IDProductUnitOfSale record)
  {
    deleteRecord(record);
  }

  public void update(IDProductUnitOfSale record)
  {
    updateRecord(record);
  }

  public void insert(IDProductUnitOfSale record)
  {
    insertRecord(record);
  }
}
