/*
 * Factory that pairs a product with a price as a ProductCost; ProductCosts uses it for every cost
 * it builds.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.domain.price.IPriceBE;
import com.cytelin.v21.star.framework.common.exception.BOException;

public class ProductCostHome {

    public static IProductCost create(IProduct product, IPriceBE price)
            throws BOException
    {
        return new ProductCost(product, price);
    }

}
