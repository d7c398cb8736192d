package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up acquirer rows of the corporate database by their business keys.
 */
public interface IDAcquirerBoKeyLookup extends ISupport
{
    public IDAcquirer[] fetchByName(String name) throws PosException;
}
