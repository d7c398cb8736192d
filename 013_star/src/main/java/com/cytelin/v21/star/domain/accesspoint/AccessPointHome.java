package com.cytelin.v21.star.domain.accesspoint;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * The static factory for the AccessPoint business object.
 */
public class AccessPointHome 
{
    /**
     * Creates and returns a new IAccessPoint.
     * 
     * @return The newly constructed IAccessPoint.
     * @throws BOException IF a local failure occurs.
     * @throws RemoteException IF a remote failure occurs.
     */
    public static IAccessPoint create()
        throws BOException, RemoteException
    {
        // Each call returns a new instance; nothing is cached or shared.
        return new AccessPoint();
    }
}
