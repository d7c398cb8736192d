package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A prom target type row of the corporate database.
 */
public interface IDPromTargetType extends IData
{
    public BigDecimal getId();
}
