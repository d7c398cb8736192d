package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up loyalty card rows of the corporate database.
 */
public interface IDLoyaltyCardLookup extends ISupport
{
    public IDLoyaltyCard fetchEmpty();

    public void delete(IDLoyaltyCard record) throws PosException;

    public void update(IDLoyaltyCard record) throws PosException;

    public void insert(IDLoyaltyCard record) throws PosException;
}
