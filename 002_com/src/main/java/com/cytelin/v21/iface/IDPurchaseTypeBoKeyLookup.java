package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up purchase type rows of the corporate database by their business keys.
 */
public interface IDPurchaseTypeBoKeyLookup extends ISupport
{
    public IDPurchaseType[] fetchByCode(String code) throws PosException;
}
