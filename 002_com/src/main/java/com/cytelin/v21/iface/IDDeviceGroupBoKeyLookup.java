package com.cytelin.v21.iface;

import uk.co.calvanex.system.error.PosException;
import uk.co.calvanex.system.iface.ISupport;

/**
 * Looks up device group rows of the corporate database by their business keys.
 */
public interface IDDeviceGroupBoKeyLookup extends ISupport
{
    public IDDeviceGroup[] fetchByDeviceGroupCode(String deviceGroupCode) throws PosException;
}
