package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * An unit of measure row of the corporate database.
 */
public interface IDUnitOfMeasure extends IData
{
    public int getFactor();

    public BigDecimal getId();
}
