package com.cytelin.v21.star.domain.stock;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * Stock condition Home class
 */
public class StockConditionHome
{
    /**
     * create method
     * 
     * @return IStockCondition , created by ObjectFactory intialized
     *         IStockCondition instance
     */
    public static IStockCondition create()
    {
        // The instance comes from the shared ObjectFactory and is cast, so whatever it returns
        // must implement IStockCondition or a ClassCastException follows.
        return (IStockCondition) ObjectFactory.getInstance().getInstance(IStockCondition.class, StockCondition.class);
    }
}
