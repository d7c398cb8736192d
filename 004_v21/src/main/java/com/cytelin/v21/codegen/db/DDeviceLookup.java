/*
 * Broadest device row service here: reads by id through equal or by, reads by QQuery or
 * QCondition, and writes through delete, update, insert and post, each a single call into
 * CdbLookup with a cast on reads.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDDevice;
import com.cytelin.v21.iface.IDDeviceLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DDeviceLookup" service: device rows of the corporate database (see CdbLookup).
 */
public class DDeviceLookup extends CdbLookup implements IDDeviceLookup
{
  public DDeviceLookup()
  {
    super(IDDevice.class);
  }

  public IDDevice fetchEmpty()
  {
    return (IDDevice) empty();
  }

  public IDDevice fetchEqual(BigDecimal id)
  {
    // fetchEqual and fetchById take the same id but differ in shape: equal yields one record cast
    // to IDDevice, while by("id", id) yields an array cast to IDDevice[].
    return (IDDevice) equal(id);
  }

  public IDDevice[] fetchById(BigDecimal id)
  {
    // The field name is a plain string, so a misspelling still compiles and shows up only when
    // CdbLookup runs.
    return (IDDevice[]) by("id", id);
  }

  public IDDevice[] fetchQuery(QQuery query)
  {
    return (IDDevice[]) query(query);
  }

  public IDDevice[] fetchCondition(QCondition condition)
  {
    return (IDDevice[]) condition(condition);
  }

  public void delete(IDDevice record)
  {
    deleteRecord(record);
  }

  public void update(IDDevice record)
  {
    updateRecord(record);
  }

  public void insert(IDDevice record)
  {
    insertRecord(record);
  }

  public void post(IDDevice record)
  {
    // post goes to postRecord, a helper separate from insertRecord and updateRecord; which write
    // to call is left to the caller.
    postRecord(record);
  }
}
