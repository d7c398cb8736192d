package com.cytelin.v21.star.domain.dispatchnote;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * DispatchNoteHome is a factory for dispatch notes
 */
public class DispatchNoteHome {

    /**
     * creates a new dispatch note
     * 
     * @throws RemoteException
     * @throws BOException
     */
    public static IDispatchNote create() throws BOException, RemoteException {

        // Each call gives a fresh note whose DTO is still null.
        return new DispatchNote();

    }
}
