package com.cytelin.v21.star.domain.reasons;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Home object for Data BO for Reason.
 *
 */
public class ReasonHome {
    /**
     * Create a new instance of Reason
     *
     * @return a fully configured instance of IReason.
     *
     * @throws BOException an error occurred during the creation of the instance
     * @throws RemoteException a remote exception occurred
     */
    public static IReason create() throws BOException, RemoteException
    {
        // Each call constructs a new Reason, so instances are never cached or shared between
        // callers.
        return new Reason();
    }
}
