package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up key group rows of the corporate database by their business keys.
 */
public interface IDKeyGroupBoKeyLookup extends ISupport
{
    public IDKeyGroup[] fetchByCode(String code) throws PosException;
}
