/*
 * Builds a fresh StockMovementManager on every call to create; nothing is cached or shared between
 * callers.
 */
package com.cytelin.v21.star.domain.stockmovement;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public final class StockMovementManagerHome {

    public static IStockMovementManager create() throws BOException, RemoteException {
       return new StockMovementManager();
   }
    
}
