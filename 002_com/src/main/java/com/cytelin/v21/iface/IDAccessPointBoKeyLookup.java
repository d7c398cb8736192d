package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up access point rows of the corporate database by their business keys.
 */
public interface IDAccessPointBoKeyLookup extends ISupport
{
    public IDAccessPoint[] fetchByToken(String token) throws PosException;
}
