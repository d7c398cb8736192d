package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

/**
 * Factory method for fetching <code>IStockTransferReportHeader</code> instances.
 *
 */
public class StockTransferReportHeaderHome {
    /**
     * Retrieves an instance of<code>IStockTransferReportHeader</code>.
     *
     * @return Return reference to <code>IStockTransferReportHeader</code>
     *         business object.
     *
     * @throws BOException if any business interaction fails.
     * @throws RemoteException if any business interaction fails.
     */
    public static IStockTransferReportHeader create() throws BOException, RemoteException {
        // Returns a new StockTransferReportHeader on every call; no instance is cached or shared
        // between callers.
        return new StockTransferReportHeader();
    }
}
