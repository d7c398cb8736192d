/*
 * Creates IStockMovement objects through the shared ObjectFactory, passing StockMovement as the
 * implementation class alongside the interface, and casts the result back.
 */
package com.cytelin.v21.star.domain.stockmovement;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class StockMovementHome {

    public static IStockMovement create() {
              return (IStockMovement) ObjectFactory.getInstance().getInstance(IStockMovement.class, StockMovement.class);
    }

}
