package com.cytelin.v21.star.domain.stock;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Stock category Home class
 */
public class StockCategoryHome
{
    /**
     * create method
     * 
     * @return IStockCategory , created by ObjectFactory intialized
     *         IStockCategory instance
     */
    public static IStockCategory create()
    {
        // The instance comes from the shared ObjectFactory and is cast, so whatever it returns
        // must implement IStockCategory or a ClassCastException follows.
        return (IStockCategory) ObjectFactory.getInstance().getInstance(IStockCategory.class, StockCategory.class);
    }
}
