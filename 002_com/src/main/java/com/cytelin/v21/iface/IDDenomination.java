package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A denomination row of the corporate database.
 */
public interface IDDenomination extends IData
{
    public BigDecimal getId();

    public String getName();
}
