package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up business use rows of the corporate database by their business keys.
 */
public interface IDBusinessUseBoKeyLookup extends ISupport
{
    public IDBusinessUse[] fetchByName(String name) throws PosException;
}
