/*
 * Describes one car park record. It holds a fee and a transaction threshold as ICurrency values,
 * seven independent per-weekday boolean flags, and ids for the record and its org unit. No getters
 * are declared, so these values are write-only through this type.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.ICurrency;
import uk.co.calvanex.system.iface.IData;

/**
 * A car park row of the corporate database.
 */
public interface IDCarPark extends IData
{
    /**
     * Passes money as ICurrency rather than a raw number, and so does setTxnThreshold.
     */
    public void setFee(ICurrency fee);

    public void setFreeFriday(boolean freeFriday);

    public void setFreeMonday(boolean freeMonday);

    public void setFreeSaturday(boolean freeSaturday);

    public void setFreeSunday(boolean freeSunday);

    public void setFreeThursday(boolean freeThursday);

    public void setFreeTuesday(boolean freeTuesday);

    public void setFreeWednesday(boolean freeWednesday);

    public void setId(BigDecimal id);

    public void setOrguId(BigDecimal orguId);

    public void setTxnThreshold(ICurrency txnThreshold);

    /**
     * Public so the record can be copied through the interface. The Object result needs a cast.
     */
    public Object clone();
}
