package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * An address sub type row of the corporate database.
 */
public interface IDAddressSubType extends IData
{
    public BigDecimal getId();
}
