package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up sel media rows of the corporate database by their business keys.
 */
public interface IDSelMediaBoKeyLookup extends ISupport
{
    public IDSelMedia[] fetchByName(String name) throws PosException;
}
