package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up consignment rows of the corporate database by their business keys.
 */
public interface IDConsignmentBoKeyLookup extends ISupport
{
    public IDConsignment[] fetchByConsignmentNumber(String consignmentNumber) throws PosException;
}
