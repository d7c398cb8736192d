/*
 * Static factory that builds a new AllowablePrices on each call and returns it as
 * IAllowablePrices; construction exceptions propagate unchanged.
 */
package com.cytelin.v21.star.domain.price;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class AllowablePricesHome {

    /**
     * Create a new instance of IAllowablePrices.
     */
    public static IAllowablePrices create() throws BOException, RemoteException {
        return new AllowablePrices();
    }
}
