package com.cytelin.v21.star.domain.suggestedorder;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * A specialised creation factory for stock profiles.
 * 
 * 
 */
public class StockProfileHome {

    /**
     * Creates a new IStockProfile instance.
     * 
     * @return an IStockProfile instance.
     */
    public static IStockProfile create() {
        // The result is cast to IStockProfile, so whatever the factory supplies for that interface
        // must implement it.
        return (IStockProfile) ObjectFactory.getInstance().getInstance(IStockProfile.class,
                StockProfile.class);       
    }
}
