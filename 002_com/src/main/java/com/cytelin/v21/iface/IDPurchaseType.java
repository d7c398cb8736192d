package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A purchase type row of the corporate database.
 */
public interface IDPurchaseType extends IData
{
    public BigDecimal getId();
}
