/*
 * Returns a new UnitOfMeasureManager on each call; constructor exceptions pass straight to the
 * caller.
 */
package com.cytelin.v21.star.domain.product;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class UnitOfMeasureManagerHome {

    public static IUnitOfMeasureManager create() throws BOException, RemoteException {
        return new UnitOfMeasureManager();
    }
}
