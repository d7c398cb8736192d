package com.cytelin.v21.star.domain.stock;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Factory for obtaining an instance of StockManager. 
 * 
 */
public final class StockManagerHome
{
    /**
     * @return new object
     */
    public static IStockManager create() throws BOException, RemoteException
    {
        // Each call builds a new StockManager, so no instance or logger state is shared between
        // callers.
        return new StockManager();
    }
}
