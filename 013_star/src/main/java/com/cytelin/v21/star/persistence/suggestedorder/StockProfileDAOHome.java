/*
 * Returns the IStockProfileDAO implementation registered with DomainFactory for that interface, so
 * callers depend only on the interface.
 */
package com.cytelin.v21.star.persistence.suggestedorder;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * 
 * Factory for StockProfileDAO
 * 
 */
public class StockProfileDAOHome {
    public static IStockProfileDAO create() {
        DomainFactory.getInstance();
        return (IStockProfileDAO) DomainFactory.getInstance(IStockProfileDAO.class);
    }
}
