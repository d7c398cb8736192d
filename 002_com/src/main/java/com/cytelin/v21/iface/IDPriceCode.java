package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A price code row of the corporate database.
 */
public interface IDPriceCode extends IData
{
    public Integer getConstant();

    public BigDecimal getId();
}
