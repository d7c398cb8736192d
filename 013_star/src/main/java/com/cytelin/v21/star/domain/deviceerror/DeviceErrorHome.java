package com.cytelin.v21.star.domain.deviceerror;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Factory for device error business objects.
 * 
 */
public class DeviceErrorHome
{
    /**
     * Create a new instance of the device error business object.
     * 
     * @throws BOException
     *            The bo fails to create correctly due to an error.
     * @throws RemoteException
     *            The error in question is an rmi error.
     * @return The new instance of the IDeviceError.
     */
    public static IDeviceError create()
        throws BOException, RemoteException
    {
        // Each call builds a new business object. Exceptions from the superclass constructor reach
        // the caller.
        return new DeviceError();
    }
}
