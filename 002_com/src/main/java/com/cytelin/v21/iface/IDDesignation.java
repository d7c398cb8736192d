package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A designation row of the corporate database.
 */
public interface IDDesignation extends IData
{
    public BigDecimal getId();
}
