package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A product link type row of the corporate database.
 */
public interface IDProductLinkType extends IData
{
    public BigDecimal getConstant();

    public BigDecimal getId();
}
