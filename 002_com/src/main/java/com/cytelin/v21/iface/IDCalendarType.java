package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A calendar type row of the corporate database.
 */
public interface IDCalendarType extends IData
{
    public BigDecimal getId();
}
