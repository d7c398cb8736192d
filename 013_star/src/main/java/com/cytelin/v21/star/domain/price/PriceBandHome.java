package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class PriceBandHome {

    /**
     * This method wraps calls the object instantition.
     * 
     * @throws RemoteException
     * @throws BOException
     */
    public static IPriceBand create() throws BOException, RemoteException {
        // The constructor is protected, so outside this package instances come from here.
        return new PriceBand();
    }
}
