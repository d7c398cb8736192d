package com.cytelin.v21.star.domain.suggestedorder;

import com.cytelin.v21.star.framework.persistence.DomainFactory;

/**
 * Creation, identification and retrieval factory for StockProfileManager.
 * 
 * 
 */
public class StockProfileManagerHome {

    /**
     * Returns an instance of IStockProfileManager.
     * 
     * @return an IStockProfileManager instance
     */
    public static IStockProfileManager create() {
        DomainFactory.getInstance();
		// The cast assumes the factory's entry for IStockProfileManager implements that interface.
		// Otherwise a ClassCastException surfaces here.
		return (IStockProfileManager) DomainFactory.getInstance(IStockProfileManager.class);
    }
}
