package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A prod val code row of the corporate database.
 */
public interface IDProdValCode extends IData
{
    public BigDecimal getConstant();

    public BigDecimal getId();
}
