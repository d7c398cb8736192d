/*
 * Wraps CdbLookup as a typed service for IDProductSize records. It reads through fetchEmpty, id
 * lookup or query and writes only by insert, each through one inherited call.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDProductSize;
import com.cytelin.v21.iface.IDProductSizeLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DProductSizeLookup" service: product size rows of the corporate database (see CdbLookup).
 */
public class DProductSizeLookup extends CdbLookup implements IDProductSizeLookup
{
  public DProductSizeLookup()
  {
    super(IDProductSize.class);
  }

  public IDProductSize fetchEmpty()
  {
    return (IDProductSize) empty();
  }

  public IDProductSize fetchEqual(BigDecimal id)
  {
    return (IDProductSize) equal(id);
  }

  public IDProductSize[] fetchQuery(QQuery query)
  {
    return (IDProductSize[]) query(query);
  }

  public void insert(IDProductSize record)
  {
    // Insert is the only write that this service exposes for IDProductSize.
    insertRecord(record);
  }
}
