package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Factory method for fetching <code>IStockQuery</code> instances.
 *
 */
public class StockQueryHome {
    /**
     * Retrieves an instance of<code>IStockQuery</code>.
     *
     * @return Return reference to <code>IStockQuery</code>
     *         business object.
     *
     * @throws BOException if any business interaction fails.
     * @throws RemoteException if any business interaction fails.
     */
    public static IStockQuery create() throws BOException, RemoteException {
        // Returns a new StockQuery on every call; no instance is cached or shared between callers.
        return new StockQuery();
    }
}
