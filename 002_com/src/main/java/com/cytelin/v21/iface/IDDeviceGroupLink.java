package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A device group link row of the corporate database.
 */
public interface IDDeviceGroupLink extends IData
{
    public void setDeviceGroupId(BigDecimal deviceGroupId);

    public void setDeviceId(BigDecimal deviceId);

    public void setId(BigDecimal id);
}
