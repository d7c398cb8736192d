package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up cust prod price rows of the corporate database by their business keys.
 */
public interface IDCustProdPriceBoKeyLookup extends ISupport
{
    public IDCustProdPrice[] fetchByProdId(BigDecimal prodId) throws PosException;
}
