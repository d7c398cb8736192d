/*
 * Chooses the IStockInfo implementation for a product: a StockSnapshot when snapshot is true,
 * otherwise a StockInfo that queries the stock manager on every call.
 */
package com.cytelin.v21.star.domain.stock;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.common.exception.BOException;

/**
 * A factory for creating IStockInfo objects.
 */
public final class StockInfoHome {

    public static IStockInfo create(IProduct product, boolean snapshot) throws BOException {
        if (snapshot) {
            return new StockSnapshot(product);
        } else {
            return new StockInfo(product);
        }
    }
}
