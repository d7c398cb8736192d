package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up price code rows of the corporate database.
 */
public interface IDPriceCodeLookup extends ISupport
{
    public IDPriceCode fetchEqual(BigDecimal id) throws PosException;

    public IDPriceCode[] fetchById(BigDecimal id) throws PosException;
}
