package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Home for the FuelInventoryDetail business object
 *
 */
public class FuelInventoryDetailHome
{
    /**
     * An instance of this BO can only be obtained via the Home
     * @return IFuelInventoryDetail This BO is accessed via an interface that does not expose the setters
     * @throws BOException An error occured trying to construct the BO.
     * @throws RemoteException A system error occured
     */
    public static IFuelInventoryDetail create()
        throws BOException, RemoteException {

        // Each call builds a new FuelInventoryDetail. Callers outside this package come here
        // because the constructor is protected.
        return( new FuelInventoryDetail() );
    }
}
