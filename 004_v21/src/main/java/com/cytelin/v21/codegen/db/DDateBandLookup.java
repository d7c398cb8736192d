package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDDateBand;
import com.cytelin.v21.iface.IDDateBandLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DDateBandLookup" service: date band rows of the corporate database (see CdbLookup).
 */
public class DDateBandLookup extends CdbLookup implements IDDateBandLookup
{
  public DDateBandLookup()
  {
    super(IDDateBand.class);
  }

  public IDDateBand[] fetchQuery(QQuery query)
  {
    return (IDDateBand[]) query(query);
  }
}
