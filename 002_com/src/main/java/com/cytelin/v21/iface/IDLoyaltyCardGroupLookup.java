package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up loyalty card group rows of the corporate database.
 */
public interface IDLoyaltyCardGroupLookup extends ISupport
{
    public IDLoyaltyCardGroup fetchEmpty();

    public void delete(IDLoyaltyCardGroup record) throws PosException;

    public void insert(IDLoyaltyCardGroup record) throws PosException;
}
