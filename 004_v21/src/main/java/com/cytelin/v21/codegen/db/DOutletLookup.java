/*
 * Handles outlet records through inherited CdbLookup helpers: fetchEmpty, lookup by id, and
 * delete, update, insert and post.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDOutlet;
import com.cytelin.v21.iface.IDOutletLookup;
import java.math.BigDecimal;

/**
 * The "DOutletLookup" service: outlet rows of the corporate database (see CdbLookup).
 */
public class DOutletLookup extends CdbLookup implements IDOutletLookup
{
  public DOutletLookup()
  {
    super(IDOutlet.class);
  }

  public IDOutlet fetchEmpty()
  {
    return (IDOutlet) empty();
  }

  public IDOutlet fetchEqual(BigDecimal id)
  {
    return (IDOutlet) equal(id);
  }

  public void delete(IDOutlet record)
  {
    deleteRecord(record);
  }

  public void update(IDOutlet record)
  {
    updateRecord(record);
  }

  public void insert(IDOutlet record)
  {
    insertRecord(record);
  }

  /**
   * Separate from insert and update, this forwards to the inherited postRecord helper, and what
   * post does differently is decided there.
   */
  public void post(IDOutlet record)
  {
    postRecord(record);
  }
}
