package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;
import uk.co.calvanex.system.query.QQuery;

/**
 * Looks up customer org unit link rows of the corporate database.
 */
public interface IDCustomerOrgUnitLinkLookup extends ISupport
{
    public IDCustomerOrgUnitLink[] fetchQuery(QQuery query) throws PosException;
}
