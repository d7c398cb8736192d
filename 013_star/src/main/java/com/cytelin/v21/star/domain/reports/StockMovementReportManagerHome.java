/*
 * Factory that returns a new StockMovementReportManager on each call, typed as
 * IStockMovementReportManager.
 */
package com.cytelin.v21.star.domain.reports;

import com.itellium.jack.bo.BOException;

import java.rmi.RemoteException;

public class StockMovementReportManagerHome {
    public static IStockMovementReportManager create() throws BOException, RemoteException {
        return new StockMovementReportManager();
    }
}
