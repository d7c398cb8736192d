/*
 * Factory that builds a new PackSize on every call, returned as IPackSize.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class PackSizeHome {

    public static IPackSize create() throws BOException, RemoteException {
        return new PackSize();
    }

}
