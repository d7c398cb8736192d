package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up product rows of the corporate database by their business keys.
 */
public interface IDProductBoKeyLookup extends ISupport
{
    public IDProduct[] fetchBySku(String sku) throws PosException;
}
