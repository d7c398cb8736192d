/*
 * Creates a new FuelDeliveryManager on every call and returns it typed as IFuelDeliveryManager,
 * and no instance is cached.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Home for the FuelDeliveryManager 
 * 
 *
 */
public class FuelDeliveryManagerHome {
    public static IFuelDeliveryManager create()
        throws BOException, RemoteException {

        return( new FuelDeliveryManager() );
    }

}
