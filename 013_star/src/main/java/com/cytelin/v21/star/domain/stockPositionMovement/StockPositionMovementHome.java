/*
 * Hands out stock position movement objects through the shared ObjectFactory.
 */
package com.cytelin.v21.star.domain.stockPositionMovement;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * StockPositionMovementHome
 */
public class StockPositionMovementHome {

    /**
     * Keys the request on the interface and passes StockPositionMovement as the class to use.
     */
    public static IStockPositionMovement create() {
        return (IStockPositionMovement) ObjectFactory.getInstance().getInstance(IStockPositionMovement.class, StockPositionMovement.class);
    }
}
