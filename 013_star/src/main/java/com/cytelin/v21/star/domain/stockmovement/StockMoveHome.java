/*
 * Creates IStockMove objects through the shared ObjectFactory, passing StockMove as the
 * implementation class to request.
 */
package com.cytelin.v21.star.domain.stockmovement;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class StockMoveHome {

    public static IStockMove create() {
              return (IStockMove) ObjectFactory.getInstance().getInstance(IStockMove.class, StockMove.class);
    }

}
