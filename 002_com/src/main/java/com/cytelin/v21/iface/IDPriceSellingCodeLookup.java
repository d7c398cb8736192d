package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up price rows of the corporate database by selling code.
 */
public interface IDPriceSellingCodeLookup extends ISupport
{
    public IDPrice[] fetchBySellingCodeId(BigDecimal sellingCodeId) throws PosException;
}
