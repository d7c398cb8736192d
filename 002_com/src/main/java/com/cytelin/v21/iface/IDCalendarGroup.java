package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A calendar group row of the corporate database.
 */
public interface IDCalendarGroup extends IData
{
    public BigDecimal getId();
}
