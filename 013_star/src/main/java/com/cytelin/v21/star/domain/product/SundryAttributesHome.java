/*
 * Builds a SundryAttributes for the given product, which loads its properties immediately.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.common.exception.BOException;

public class SundryAttributesHome {

    public static ISundryAttributes create(IProduct product) throws BOException {
        return new SundryAttributes(product);
    }
}
