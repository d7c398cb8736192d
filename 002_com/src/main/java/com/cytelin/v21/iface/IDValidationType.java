package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A validation type row of the corporate database.
 */
public interface IDValidationType extends IData
{
    public int getConstant();

    public BigDecimal getId();
}
