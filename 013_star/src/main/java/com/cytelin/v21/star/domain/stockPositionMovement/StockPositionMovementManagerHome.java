/*
 * Supplies stock position movement managers to callers.
 */
package com.cytelin.v21.star.domain.stockPositionMovement;

import com.cytelin.v21.star.framework.common.exception.BOException;

import java.rmi.RemoteException;

/**
 * <p>Title: StockPositionMovementManagerHome</p>
 * <p>Description: Factory for the StockPositionMovementManager</p>
 */
public class StockPositionMovementManagerHome {

    /**
     * Each call builds a new manager; the body itself throws neither declared exception.
     */
    public static IStockPositionMovementManager create() throws BOException, RemoteException {
        return new StockPositionMovementManager();
    }
}
