package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDDevicePersonality;
import com.cytelin.v21.iface.IDDevicePersonalityLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DDevicePersonalityLookup" service: device personality rows of the corporate database (see CdbLookup).
 */
public class DDevicePersonalityLookup extends CdbLookup implements IDDevicePersonalityLookup
{
  public DDevicePersonalityLookup()
  {
    super(IDDevicePersonality.class);
  }

  public IDDevicePersonality[] fetchQuery(QQuery query)
  {
    return (IDDevicePersonality[]) query(query);
  }
}
