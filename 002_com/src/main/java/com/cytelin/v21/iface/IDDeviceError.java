/*
 * Describes one device error row through setters only, so a caller can fill such a record but
 * cannot read its columns back through this type.
 */
package com.cytelin.v21.iface;

import java.math.BigDecimal;

import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * A device error row of the corporate database.
 */
public interface IDDeviceError extends IData
{
    public void setDeviceErrorCode(String deviceErrorCode);

    public void setDeviceErrorDate(LocalTimestamp deviceErrorDate);

    public void setDeviceErrorDesc(String deviceErrorDesc);

    public void setDeviceErrorPrefix(String deviceErrorPrefix);

    public void setDeviceId(BigDecimal deviceId);
}
