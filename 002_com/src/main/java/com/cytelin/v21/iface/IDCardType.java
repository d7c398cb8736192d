package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A card type row of the corporate database.
 */
public interface IDCardType extends IData
{
    public BigDecimal getId();
}
