/*
 * Serves key group rows through CdbLookup: the reads (blank record, query, one record by id) cast
 * the helper result, and the writes hand the record straight to the helper.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDKeyGroup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DKeyGroupLookup" service: key group rows of the corporate database (see CdbLookup).
 */
public class DKeyGroupLookup extends CdbLookup implements IDKeyGroupLookup
{
  public DKeyGroupLookup()
  {
    super(IDKeyGroup.class);
  }

  public void delete(IDKeyGroup record)
  {
    deleteRecord(record);
  }

  public IDKeyGroup fetchEmpty()
  {
    return (IDKeyGroup) empty();
  }

  public IDKeyGroup[] fetchQuery(QQuery query)
  {
    // Nothing is added to the query; rows come back as CdbLookup.query selects them.
    return (IDKeyGroup[]) query(query);
  }

  public void insert(IDKeyGroup record)
  {
    insertRecord(record);
  }

  public void update(IDKeyGroup record)
  {
    updateRecord(record);
  }

  public IDKeyGroup fetchEqual(BigDecimal id)
  {
    // equal(id) yields at most one record here, cast to IDKeyGroup; a null result stays null.
    return (IDKeyGroup) equal(id);
  }
}
