package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up purchase advice line rows of the corporate database.
 */
public interface IDPurchaseAdviceLineLookup extends ISupport
{
    public IDPurchaseAdviceLine fetchEmpty();

    public void delete(IDPurchaseAdviceLine record) throws PosException;

    public void insert(IDPurchaseAdviceLine record) throws PosException;
}
