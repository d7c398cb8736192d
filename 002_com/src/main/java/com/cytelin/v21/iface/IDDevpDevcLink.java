package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;

/**
 * A devp devc link row of the corporate database.
 */
public interface IDDevpDevcLink extends IData
{
    public void setActive(boolean active);

    public void setDevPersonalityId(BigDecimal devPersonalityId);

    public void setDeviceId(BigDecimal deviceId);

    public void setId(BigDecimal id);

    public Object clone();
}
