package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up sel print list rows of the corporate database by selling code.
 */
public interface IDSelPrintListSellingCodeLookup extends ISupport
{
    public IDSelPrintList[] fetchBySellingCodeId(BigDecimal sellingCodeId) throws PosException;
}
