/*
 * Factory that returns a new DebugManager on every call, typed as IDebugManager.
 */
package com.cytelin.v21.star.domain.debug;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class DebugManagerHome {

    public static IDebugManager create() throws BOException, RemoteException {

        return new DebugManager();

    }

}
