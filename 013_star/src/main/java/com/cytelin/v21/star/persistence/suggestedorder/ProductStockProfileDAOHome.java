/*
 * Returns the IProductStockProfileDAO implementation registered with DomainFactory, so callers
 * such as StockProfileDAO never name the concrete class.
 */
package com.cytelin.v21.star.persistence.suggestedorder;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * 
 * Factory for ProductStockProfileDAO
 * 
 */
public class ProductStockProfileDAOHome {
    public static IProductStockProfileDAO create() {
        DomainFactory.getInstance();
        return (IProductStockProfileDAO) DomainFactory.getInstance(IProductStockProfileDAO.class);
    }
}
