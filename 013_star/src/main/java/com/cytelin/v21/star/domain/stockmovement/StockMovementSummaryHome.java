/*
 * Creates IStockMovementSummary objects through the shared ObjectFactory, passing
 * StockMovementSummary as the implementation class alongside the interface.
 */
package com.cytelin.v21.star.domain.stockmovement;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class StockMovementSummaryHome {

    public static IStockMovementSummary create() {
              return (IStockMovementSummary) ObjectFactory.getInstance().getInstance(IStockMovementSummary.class, StockMovementSummary.class);

    }

}
