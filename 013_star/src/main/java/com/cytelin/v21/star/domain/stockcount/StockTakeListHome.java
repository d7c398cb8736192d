/*
 * Static factory that returns a new StockTakeList, typed as IStockTakeList, on each call.
 */
package com.cytelin.v21.star.domain.stockcount;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class StockTakeListHome {

    public static IStockTakeList create() throws BOException, RemoteException {
        return new StockTakeList();
    }

}
