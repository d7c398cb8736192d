/*
 * Factory returning a new TotallerStatusRequestor on each call; each call runs the constructor,
 * which asks the factory for a communicator.
 */
package com.cytelin.v21.star.domain.totaller;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class TotallerStatusRequestorHome {

    public static ITotallerStatusRequestor create() throws BOException, RemoteException {
        return new TotallerStatusRequestor();
    }


}
