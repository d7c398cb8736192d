/*
 * Creates IStockUpdate objects by asking ObjectFactory for the interface with StockUpdate as the
 * implementation class.
 */
package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class StockUpdateHome 
{
    public static IStockUpdate create()
    {
        return (IStockUpdate)ObjectFactory.getInstance().getInstance(IStockUpdate.class, StockUpdate.class);     
    }
}
