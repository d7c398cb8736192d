package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A device type row of the corporate database.
 */
public interface IDDeviceType extends IData
{
    public BigDecimal getDeviceClass();

    public BigDecimal getId();
}
