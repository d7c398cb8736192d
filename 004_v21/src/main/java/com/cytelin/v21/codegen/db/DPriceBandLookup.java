/*
 * Handles price band records through inherited CdbLookup helpers: fetchEmpty, lookup by id, and
 * delete, update and insert, each typed as IDPriceBand.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDPriceBand;
import com.cytelin.v21.iface.IDPriceBandLookup;
import java.math.BigDecimal;

/**
 * The "DPriceBandLookup" service: price band rows of the corporate database (see CdbLookup).
 */
public class DPriceBandLookup extends CdbLookup implements IDPriceBandLookup
{
  public DPriceBandLookup()
  {
    super(IDPriceBand.class);
  }

  public IDPriceBand fetchEmpty()
  {
    return (IDPriceBand) empty();
  }

  public IDPriceBand fetchEqual(BigDecimal id)
  {
    // This is a single-record lookup by id, whereas the lookup by code in DPriceBandBoKeyLookup
    // returns an array.
    return (IDPriceBand) equal(id);
  }

  public void delete(IDPriceBand record)
  {
    deleteRecord(record);
  }

  public void update(IDPriceBand record)
  {
    updateRecord(record);
  }

  public void insert(IDPriceBand record)
  {
    insertRecord(record);
  }
}
