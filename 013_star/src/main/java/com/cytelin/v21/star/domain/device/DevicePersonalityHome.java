/*
 * Factory that returns a new DevicePersonality, typed as IDevicePersonality, on each call.
 */
package com.cytelin.v21.star.domain.device;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class DevicePersonalityHome {
    public static IDevicePersonality create()  throws BOException, RemoteException {
        return new DevicePersonality();
    }
}
