package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDDesignation;
import com.cytelin.v21.iface.IDDesignationLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DDesignationLookup" service: designation rows of the corporate database (see CdbLookup).
 */
public class DDesignationLookup extends CdbLookup implements IDDesignationLookup
{
  public DDesignationLookup()
  {
    super(IDDesignation.class);
  }

  public IDDesignation[] fetchQuery(QQuery query)
  {
    return (IDDesignation[]) query(query);
  }
}
