package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A business use row of the corporate database.
 */
public interface IDBusinessUse extends IData
{
    public BigDecimal getId();
}
