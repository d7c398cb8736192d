package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDLocation;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DLocationLookup" service: location rows of the corporate database (see CdbLookup).
 */
public class DLocationLookup extends CdbLookup implements IDLocationLookup
{
  public DLocationLookup()
  {
    super(IDLocation.class);
  }

  public IDLocation[] fetchQuery(QQuery query)
  {
    return (IDLocation[]) query(query);
  }
}
