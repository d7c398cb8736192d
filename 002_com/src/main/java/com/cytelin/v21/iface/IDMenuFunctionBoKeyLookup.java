package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up menu function rows of the corporate database by their business keys.
 */
public interface IDMenuFunctionBoKeyLookup extends ISupport
{
    public IDMenuFunction[] fetchByName(String name) throws PosException;
}
