/*
 * Tax chart line row. It holds minimum, maximum and tax amounts as ICurrency, a tax rate chart id,
 * and an int sequence, which is the only column that can be read back.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IData;

/**
 * A tax chart line row of the corporate database.
 */
public interface IDTaxChartLine extends IData
{
    public void setId(BigDecimal id);

    public void setMaxAmount(ICurrency maxAmount);

    public void setMinAmount(ICurrency minAmount);

    /**
     * Sequence is an int and is the only getter declared on this row.
     */
    public int getSequence();
    public void setSequence(int sequence);

    public void setTaxAmount(ICurrency taxAmount);

    public void setTaxRateChartId(BigDecimal taxRateChartId);

    /**
     * Redeclared public; the returned Object needs a cast.
     */
    public Object clone();
}
