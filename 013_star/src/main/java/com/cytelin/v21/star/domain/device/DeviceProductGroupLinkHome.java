package com.cytelin.v21.star.domain.device;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * <p/>
 * DeviceProductGroupLink Home class for creating DeviceProductGroupLink
 * domain objects.
 */
public class DeviceProductGroupLinkHome {
    /**
     * Returns a new DeviceProductGroupLink on every call; this method never returns a shared
     * instance.
     */
    public static IDeviceProductGroupLink create() throws BOException, RemoteException {
        return new DeviceProductGroupLink();
    }
}
