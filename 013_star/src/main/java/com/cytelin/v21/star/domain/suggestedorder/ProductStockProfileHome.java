/*
 * Creates product stock profiles through ObjectFactory, passing IProductStockProfile with
 * ProductStockProfile as the implementation class.
 */
package com.cytelin.v21.star.domain.suggestedorder;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class ProductStockProfileHome
{

    public ProductStockProfileHome()
    {
        super();
    }

    public static IProductStockProfile create()
    {
        return (IProductStockProfile) ObjectFactory.getInstance().getInstance(IProductStockProfile.class,
                ProductStockProfile.class);
    }
}
