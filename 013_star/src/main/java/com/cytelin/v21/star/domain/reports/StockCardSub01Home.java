/*
 * Factory that hands out a new StockCardSub01 as an IStockCardSub01, since its constructor is
 * protected.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class StockCardSub01Home {

    public StockCardSub01Home() {

    }

    public static IStockCardSub01 create() throws BOException, RemoteException {
        return new StockCardSub01();
    }
}
