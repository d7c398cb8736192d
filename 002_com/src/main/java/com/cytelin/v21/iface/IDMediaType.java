package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A media type row of the corporate database.
 */
public interface IDMediaType extends IData
{
    public int getConstant();

    public BigDecimal getId();
}
