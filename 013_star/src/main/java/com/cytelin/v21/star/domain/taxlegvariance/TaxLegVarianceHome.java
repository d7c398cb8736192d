/*
 * Returns a new TaxLegVariance per call, reaching its protected constructor from the same package.
 */
package com.cytelin.v21.star.domain.taxlegvariance;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class TaxLegVarianceHome {

    public static ITaxLegVariance create() throws BOException, RemoteException {
        return new TaxLegVariance();
    }
}
