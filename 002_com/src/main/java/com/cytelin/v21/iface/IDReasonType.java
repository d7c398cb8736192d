package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A reason type row of the corporate database.
 */
public interface IDReasonType extends IData
{
    public BigDecimal getId();

    public String getType();
}
