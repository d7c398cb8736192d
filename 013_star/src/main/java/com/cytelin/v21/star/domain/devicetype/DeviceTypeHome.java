package com.cytelin.v21.star.domain.devicetype;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * DeviceType Factory
 *
 */
public class DeviceTypeHome {

    /**
     * Static factory method to create a DeviceType instance
     *
     * @return
     * @throws BOException
     * @throws RemoteException
     */
    public static IDeviceType create() throws BOException, RemoteException {
        // Returns a new DeviceType on each call; the constructor is protected, so other packages
        // create instances here.
        return new DeviceType();
    }
}
