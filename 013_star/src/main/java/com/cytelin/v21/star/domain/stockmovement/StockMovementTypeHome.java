/*
 * Creates IStockMovementType objects via the shared ObjectFactory, passing StockMovementType as
 * the implementation class, and casts the factory's Object result to the interface.
 */
package com.cytelin.v21.star.domain.stockmovement;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class StockMovementTypeHome {

    public static IStockMovementType create() {
        return (IStockMovementType)ObjectFactory.getInstance().getInstance(
                                                         IStockMovementType.class,
                                                         StockMovementType.class
                                                       );
            
    }

}
