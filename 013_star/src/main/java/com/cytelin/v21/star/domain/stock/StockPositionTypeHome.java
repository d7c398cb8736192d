/*
 * Creates an IStockPositionType by passing the interface and StockPositionType to the shared
 * ObjectFactory and casting the result it returns.
 */
package com.cytelin.v21.star.domain.stock;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class StockPositionTypeHome
{
    public static IStockPositionType create()
    {
        return (IStockPositionType) ObjectFactory.getInstance().getInstance(IStockPositionType.class,
                StockPositionType.class);
    }
}
