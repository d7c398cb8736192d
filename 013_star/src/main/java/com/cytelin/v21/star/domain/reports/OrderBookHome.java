/*
 * Factory that builds a new OrderBook on each call, returned as IOrderBook.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class OrderBookHome {

    public static IOrderBook create() throws BOException, RemoteException {
        return new OrderBook();
    }

}
