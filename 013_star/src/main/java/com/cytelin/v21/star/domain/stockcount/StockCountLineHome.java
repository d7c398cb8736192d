/*
 * Static factory that returns a new StockCountLine, typed as IStockCountLine, on each call.
 */
package com.cytelin.v21.star.domain.stockcount;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class StockCountLineHome {

    public static IStockCountLine create() throws BOException, RemoteException {
        return new StockCountLine();
    }

}
