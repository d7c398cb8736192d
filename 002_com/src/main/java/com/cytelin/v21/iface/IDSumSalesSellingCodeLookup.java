package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up sum sales rows of the corporate database by selling code.
 */
public interface IDSumSalesSellingCodeLookup extends ISupport
{
    public IDSumSales[] fetchBySellingCode(BigDecimal sellingCode) throws PosException;
}
