package com.cytelin.v21.star.domain.stock;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

/**
 * A factory for creating Stock objects.
 */
public class StockHome {
    /**
     * Creates a new Stock object.
     *
     * @return the i stock
     */
    public static IStock create() {
        // Built through ObjectFactory with IStock and Stock as arguments, and returned as the
        // interface type.
        return (IStock)ObjectFactory.getInstance().getInstance(IStock.class, Stock.class);
    }
}
