/*
 * Creates a product persistence DTO by asking the object factory for an instance keyed by IProduct
 * and Product, cast to IPersistenceProductDTO.
 */
package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.Product;
import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class ProductDTOHome {

    public static IPersistenceProductDTO create() {
        return (IPersistenceProductDTO) ObjectFactory.getInstance().getInstance(IProduct.class, Product.class);
    }

}
