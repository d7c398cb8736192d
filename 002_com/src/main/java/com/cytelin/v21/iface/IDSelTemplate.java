package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A sel template row of the corporate database.
 */
public interface IDSelTemplate extends IData
{
    public BigDecimal getId();
}
