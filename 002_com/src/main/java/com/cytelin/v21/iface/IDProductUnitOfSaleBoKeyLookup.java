package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up product unit of sale rows of the corporate database by their business keys.
 */
public interface IDProductUnitOfSaleBoKeyLookup extends ISupport
{
    public IDProductUnitOfSale[] fetchByProdId(BigDecimal prodId) throws PosException;
}
