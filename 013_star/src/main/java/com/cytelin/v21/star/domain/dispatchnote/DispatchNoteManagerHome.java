/*
 * Factory that hands out a new DispatchNoteManager on every call, so no manager instance or its
 * collaborator fields are shared.
 */
package com.cytelin.v21.star.domain.dispatchnote;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class DispatchNoteManagerHome {

    /**
     * @throws RemoteException
     * @throws BOException
     */
    public static IDispatchNoteManager create() throws BOException, RemoteException {
        return new DispatchNoteManager();
    }
}
