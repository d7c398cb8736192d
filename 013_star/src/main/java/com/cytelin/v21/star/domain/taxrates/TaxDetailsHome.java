/*
 * Builds a new TaxDetails for a product; the constructor loads its tax and levy groups.
 */
package com.cytelin.v21.star.domain.taxrates;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.framework.common.exception.BOException;

public class TaxDetailsHome {
    public static ITaxDetails create(IProduct product) throws BOException {
        return new TaxDetails(product);
    }
}
