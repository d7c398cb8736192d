package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up selling code rows of the corporate database by product.
 */
public interface IDSellingCodeProductLookup extends ISupport
{
    public IDSellingCode[] fetchByProdId(BigDecimal prodId) throws PosException;
}
