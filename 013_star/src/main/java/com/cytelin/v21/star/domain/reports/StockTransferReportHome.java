package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Factory method for fetching <code>IStockTransferReport</code> instances.
 *
 */
public class StockTransferReportHome {
    /**
     * Retrieves an instance of<code>IStockTransferReport</code>.
     *
     * @return Return reference to <code>IStockTransferReport</code>
     *         business object.
     *
     * @throws BOException if any business interaction fails.
     * @throws RemoteException if any business interaction fails.
     */
    public static IStockTransferReport create() throws BOException, RemoteException {
        // Returns a new StockTransferReport on every call; no instance is cached or shared between
        // callers.
        return new StockTransferReport();
    }
}
