package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up cust prod price rows of the corporate database.
 */
public interface IDCustProdPriceLookup extends ISupport
{
    public void delete(IDCustProdPrice record) throws PosException;
}
