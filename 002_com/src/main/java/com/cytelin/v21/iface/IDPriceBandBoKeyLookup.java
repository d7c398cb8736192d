package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up price band rows of the corporate database by their business keys.
 */
public interface IDPriceBandBoKeyLookup extends ISupport
{
    public IDPriceBand[] fetchByCode(String code) throws PosException;
}
