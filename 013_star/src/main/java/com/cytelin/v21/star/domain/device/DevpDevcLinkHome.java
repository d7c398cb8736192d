/*
 * Hands each caller a new DevpDevcLink typed as IDevpDevcLink, using same-package access to its
 * protected constructor.
 */
package com.cytelin.v21.star.domain.device;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class DevpDevcLinkHome
{
    public static IDevpDevcLink create() throws BOException, RemoteException
    {
        return new DevpDevcLink();
    }
}
