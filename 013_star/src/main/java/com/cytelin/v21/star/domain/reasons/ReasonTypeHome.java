package com.cytelin.v21.star.domain.reasons;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Home object for Data BO for ReasonType.
 *
 */
public class ReasonTypeHome {
    /**
     * Create a new instance of ReasonType
     *
     * @return a fully configured instance of IReasonType.
     *
     * @throws BOException an error occurred during the creation of the instance
     * @throws RemoteException a remote exception occurred
     */
    public static IReasonType create() throws BOException, RemoteException
    {
        // Each call constructs a new ReasonType, so instances are never cached or shared between
        // callers.
        return new ReasonType();
    }
}
