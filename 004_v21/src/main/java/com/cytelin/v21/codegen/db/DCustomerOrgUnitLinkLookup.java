package com.cytelin.v21.codegen.db;

import com.cytelin.v21.iface.IDCustomerOrgUnitLink;
import com.cytelin.v21.iface.IDCustomerOrgUnitLinkLookup;
import uk.co.calvanex.system.query.QQuery;

/**
 * The "DCustomerOrgUnitLinkLookup" service: customer org unit link rows of the corporate database (see CdbLookup).
 */
public class DCustomerOrgUnitLinkLookup extends CdbLookup implements IDCustomerOrgUnitLinkLookup
{
  public DCustomerOrgUnitLinkLookup()
  {
    super(IDCustomerOrgUnitLink.class);
  }

  public IDCustomerOrgUnitLink[] fetchQuery(QQuery query)
  {
    return (IDCustomerOrgUnitLink[]) query(query);
  }
}
