package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up purchase advice header rows of the corporate database by their business keys.
 */
public interface IDPurchaseAdviceHeaderBoKeyLookup extends ISupport
{
    public IDPurchaseAdviceHeader[] fetchByAdviceNumber(String adviceNumber) throws PosException;
}
