package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Home for the EFTSummary business object
 *
 */
public class EFTSummaryHome
{
    /**
     * An instance of this BO can only be obtained via the Home
     * @return IEFTSummary This BO is accessed via an interface that does not expose the setters
     * @throws BOException An error occured trying to construct the BO.
     * @throws RemoteException A system error occured
     */
    public static IEFTSummary create()
        throws BOException, RemoteException {

        // Each call builds a new EFTSummary. Callers outside this package come here because the
        // constructor is protected.
        return( new EFTSummary() );
    }
}
