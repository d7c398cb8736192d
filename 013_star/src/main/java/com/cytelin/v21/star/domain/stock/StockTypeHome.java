package com.cytelin.v21.star.domain.stock;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * <p>Title: StockTypeHome</p>
 * <p>Description: Concrete Factory for the StockType</p>
 *
 * @see StockType
 */
public class StockTypeHome {

    /**
     * Create method.
     *
     * @return IStockType
     */
    public static IStockType create()
    {
        // The cast assumes the factory's result is an IStockType; StockType is passed alongside
        // the interface.
        return (IStockType) ObjectFactory.getInstance().getInstance(IStockType.class, StockType.class);
    }
}
