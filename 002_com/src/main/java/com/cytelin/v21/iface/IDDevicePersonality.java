package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A device personality row of the corporate database.
 */
public interface IDDevicePersonality extends IData
{
    public BigDecimal getId();
}
