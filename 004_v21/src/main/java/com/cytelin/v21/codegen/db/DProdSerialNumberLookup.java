/*
 * Wraps CdbLookup as a typed service for IDProdSerialNumber records. It reads by id or by query
 * and can delete and insert, each through one inherited call, but it exposes no update.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProdSerialNumber;
import com.cytelin.v21.iface.IDProdSerialNumberLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DProdSerialNumberLookup" service: prod serial number rows of the corporate database (see CdbLookup).
 */
public class DProdSerialNumberLookup extends CdbLookup implements IDProdSerialNumberLookup
{
  public DProdSerialNumberLookup()
  {
    super(IDProdSerialNumber.class);
  }

  public IDProdSerialNumber fetchEmpty()
  {
    return (IDProdSerialNumber) empty();
  }

  public IDProdSerialNumber fetchEqual(BigDecimal id)
  {
    // The BigDecimal id goes to the inherited single-key equal call unchanged. The cast throws
    // ClassCastException if a non-null result does not implement IDProdSerialNumber.
    return (IDProdSerialNumber) equal(id);
  }

  public IDProdSerialNumber[] fetchQuery(QQuery query)
  {
    return (IDProdSerialNumber[]) query(query);
  }

  public void delete(IDProdSerialNumber record)
  {
    deleteRecord(record);
  }

  public void insert(IDProdSerialNumber record)
  {
    insertRecord(record);
  }
}
