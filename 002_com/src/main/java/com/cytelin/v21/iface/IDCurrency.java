package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A currency row of the corporate database.
 */
public interface IDCurrency extends IData
{
    public BigDecimal getId();
}
