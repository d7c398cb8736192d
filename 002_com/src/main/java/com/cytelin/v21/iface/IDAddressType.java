package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * An address type row of the corporate database.
 */
public interface IDAddressType extends IData
{
    public BigDecimal getId();
}
