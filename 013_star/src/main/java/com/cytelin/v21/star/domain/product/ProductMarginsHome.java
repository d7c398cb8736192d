/*
 * Factory that binds a new ProductMargins, with its own lazily cached margin values, to the given
 * product.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.common.exception.BOException;

public class ProductMarginsHome {

    /**
     * Return new ProductMargins instance.
     */
    public static IProductMargins create(IProduct product) throws BOException {
        return new ProductMargins(product);
    }
}
