package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up loyalty card group rows of the corporate database by their business keys.
 */
public interface IDLoyaltyCardGroupBoKeyLookup extends ISupport
{
    public IDLoyaltyCardGroup[] fetchByPrefix(String prefix) throws PosException;
}
