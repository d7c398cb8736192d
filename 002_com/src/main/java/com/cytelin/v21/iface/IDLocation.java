package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A location row of the corporate database.
 */
public interface IDLocation extends IData
{
    public BigDecimal getId();
}
