package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up menu rows of the corporate database by their business keys.
 */
public interface IDMenuBoKeyLookup extends ISupport
{
    public IDMenu[] fetchByTitle(String title) throws PosException;
}
