/*
 * Factory that returns a newly constructed Device as an IDevice on every call.
 */
package com.cytelin.v21.star.domain.device;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class DeviceHome {
    public static IDevice create() throws BOException, RemoteException {
        return new Device();
    }
}
