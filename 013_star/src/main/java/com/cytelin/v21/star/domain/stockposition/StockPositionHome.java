package com.cytelin.v21.star.domain.stockposition;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Factory  for StockPosition instances.
 *
 */
public class StockPositionHome
{
    /**
     * Factory method that delegates to the ObjectFactory.
     * @return instance of StockPosition.
     */
    public static IStockPosition create()
    {
    	// The interface is the lookup key, and StockPosition is the implementation class handed to
    	// the factory with it.
    	return (IStockPosition) ObjectFactory.getInstance().getInstance(IStockPosition.class, StockPosition.class);
    }
}
