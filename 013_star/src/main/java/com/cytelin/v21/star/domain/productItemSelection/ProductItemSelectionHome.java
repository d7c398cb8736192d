/*
 * Builds an IProductItemSelection through the shared object factory, naming ProductItemSelection
 * as the implementation class.
 */
package com.cytelin.v21.star.domain.productItemSelection;

import com.cytelin.v21.star.framework.common.factory.ObjectFactory;

public class ProductItemSelectionHome {
    public static IProductItemSelection create() {
        return (IProductItemSelection) (ObjectFactory.getInstance()).getInstance(IProductItemSelection.class, ProductItemSelection.class);
    }
}
