package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up purchase sub type rows of the corporate database by their business keys.
 */
public interface IDPurchaseSubTypeBoKeyLookup extends ISupport
{
    public IDPurchaseSubType[] fetchByType(String type) throws PosException;
}
