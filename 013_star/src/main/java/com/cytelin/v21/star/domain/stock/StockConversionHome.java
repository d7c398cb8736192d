package com.cytelin.v21.star.domain.stock;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.common.exception.BOException;

/**
 * A factory for creating StockConversion objects.
 */
public final class StockConversionHome {

     /**
     * Creates a new StockConversion object.
     *
     * @param product the product
     * @return the i stock conversion
     * @throws BOException the bO exception
     */
     public static IStockConversion create(IProduct product) throws BOException {
       // Returns an unloaded instance; callers wanting the factor cache pre-filled must call
       // load() on it.
       return new StockConversion(product);
    }
}
