package com.cytelin.v21.star.domain.devicegroup;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * DeviceGroupLink Factory
 *
 */
public class DeviceGroupLinkHome {

    /**
     * Static factory method to create a DeviceGroupLink instance
     *
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public static IDeviceGroupLink create() throws BOException, RemoteException {
        // Returns a new DeviceGroupLink on every call. Outside this package, the protected
        // constructor leaves this as the way to get one.
        return new DeviceGroupLink();
    }
}
