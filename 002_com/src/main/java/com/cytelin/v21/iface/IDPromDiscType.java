package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A prom disc type row of the corporate database.
 */
public interface IDPromDiscType extends IData
{
    public BigDecimal getId();
}
