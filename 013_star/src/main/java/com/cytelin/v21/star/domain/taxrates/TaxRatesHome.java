package com.cytelin.v21.star.domain.taxrates;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Home for TaxRates
 */
public class TaxRatesHome {

    /**
     * Returns a new instance of TaxRates
     *
     * @throws com.itellium.jack.bo.BOException
     *
     * @throws java.rmi.RemoteException
     */
    public static ITaxRates create() throws BOException, RemoteException {
        // Each call constructs a new TaxRates. Outside the package and its subclasses this is the
        // only way in, because the constructor is protected.
        return new TaxRates();
    }

}
