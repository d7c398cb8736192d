package com.cytelin.v21.star.domain.devicegroup;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * DeviceGroup Factory
 *
 */
public class DeviceGroupHome {

    /**
     * Static factory method to create a DeviceGroup instance
     *
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public static IDeviceGroup create() throws BOException, RemoteException {
        // Returns a new instance on each call; the constructor is protected, so other packages
        // obtain one here.
        return new DeviceGroup();
    }
}
