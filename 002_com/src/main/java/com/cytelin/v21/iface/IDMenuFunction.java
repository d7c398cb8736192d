package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A menu function row of the corporate database.
 */
public interface IDMenuFunction extends IData
{
    public BigDecimal getId();
}
