package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up customer rows of the corporate database by their business keys.
 */
public interface IDCustomerBoKeyLookup extends ISupport
{
    public IDCustomer[] fetchByCode(String code) throws PosException;
}
