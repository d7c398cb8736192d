package com.cytelin.v21.star.domain.taxrates;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Home for TaxRateBOManager
 */
public class TaxRateBOManagerHome {
    /**
     * Returns a new instance of TaxRateBOManager
     *
     * @throws com.itellium.jack.bo.BOException
     *
     * @throws java.rmi.RemoteException
     */
    public static ITaxRateBOManager create() throws BOException, RemoteException {
        // Each call constructs a new manager instead of sharing one.
        return new TaxRateBOManager();
    }
}
