package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDDeviceType;
import com.cytelin.v21.iface.IDDeviceTypeLookup;
import java.math.BigDecimal;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DDeviceTypeLookup" service: device type rows of the corporate database (see CdbLookup).
 */
public class DDeviceTypeLookup extends CdbLookup implements IDDeviceTypeLookup
{
  public DDeviceTypeLookup()
  {
    super(IDDeviceType.class);
  }

  public IDDeviceType fetchEqual(BigDecimal id)
  {
    return (IDDeviceType) equal(id);
  }

  public IDDeviceType[] fetchQuery(QQuery query)
  {
    return (IDDeviceType[]) query(query);
  }
}
