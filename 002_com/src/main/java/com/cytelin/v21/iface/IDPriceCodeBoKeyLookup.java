package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up price code rows of the corporate database by their business keys.
 */
public interface IDPriceCodeBoKeyLookup extends ISupport
{
    public IDPriceCode[] fetchByCode(String code) throws PosException;
}
