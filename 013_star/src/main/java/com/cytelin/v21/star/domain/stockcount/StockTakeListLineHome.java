package com.cytelin.v21.star.domain.stockcount;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * The facade class for the IStockTakeListLine and StockTakeListLine class.
 */
public class StockTakeListLineHome {

    /**
     * Returns a new instance on every call.
     */
    public static IStockTakeListLine create() throws BOException, RemoteException {
        return new StockTakeListLine();
    }

}
