package com.cytelin.v21.star.domain.reasons;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Home object for Data BO for SubReason.
 *
 */
public class SubReasonHome {

    /**
     * Create a new instance of SubReason
     *
     * @return a fully configured instance of ISubReason.
     *
     * @throws BOException an error occurred during the creation of the instance
     * @throws RemoteException a remote exception occurred
     */
    public static ISubReason create() throws BOException, RemoteException {
        // Each call constructs a new SubReason, so instances are never cached or shared between
        // callers.
        return new SubReason();
    }
}
