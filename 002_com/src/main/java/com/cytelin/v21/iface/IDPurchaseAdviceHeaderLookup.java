package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up purchase advice header rows of the corporate database.
 */
public interface IDPurchaseAdviceHeaderLookup extends ISupport
{
    public IDPurchaseAdviceHeader fetchEmpty();

    public void delete(IDPurchaseAdviceHeader record) throws PosException;

    public void insert(IDPurchaseAdviceHeader record) throws PosException;
}
