/*
 * Typed access to device group link rows via CdbLookup: a blank record, query results, delete and
 * insert, each a single call to the matching inherited helper, with a cast on reads.
 */
package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDDeviceGroupLink;
import com.cytelin.v21.iface.IDDeviceGroupLinkLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DDeviceGroupLinkLookup" service: device group link rows of the corporate database (see CdbLookup).
 */
public class DDeviceGroupLinkLookup extends CdbLookup implements IDDeviceGroupLinkLookup
{
  public DDeviceGroupLinkLookup()
  {
    super(IDDeviceGroupLink.class);
  }

  public IDDeviceGroupLink fetchEmpty()
  {
    return (IDDeviceGroupLink) empty();
  }

  public IDDeviceGroupLink[] fetchQuery(QQuery query)
  {
    // The query object goes on exactly as given; this class adds no condition of its own, so what
    // is selected depends only on the query and CdbLookup.query.
    return (IDDeviceGroupLink[]) query(query);
  }

  public void delete(IDDeviceGroupLink record)
  {
    deleteRecord(record);
  }

  public void insert(IDDeviceGroupLink record)
  {
    insertRecord(record);
  }
}
