package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Factory method for fetching <code>IStockValue</code> instances.
 *
 */
public class StockValueHome {
    /**
     * Retrieves an instance of<code>IStockValue</code>.
     *
     * @return Return reference to <code>IStockValue</code>
     *         business object.
     *
     * @throws BOException if any business interaction fails.
     * @throws RemoteException if any business interaction fails.
     */
    public static IStockValue create() throws BOException, RemoteException {
        // Returns a new StockValue on every call; no instance is cached or shared between callers.
        return new StockValue();
    }
}
