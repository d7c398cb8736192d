package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up device rows of the corporate database by hardware id index.
 */
public interface IDDeviceHardwareIdIndexLookup extends ISupport
{
    public IDDevice[] fetchByHardwareId(String hardwareId) throws PosException;
}
