package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up selling code rows of the corporate database by their business keys.
 */
public interface IDSellingCodeBoKeyLookup extends ISupport
{
    public IDSellingCode[] fetchByCode(String code) throws PosException;
}
