package com.cytelin.v21.star.domain.product;

/**
 * Instantiate ProductCosts for a product.
 * 
 */
public class ProductCostsHome
{

    /**
     * Each call returns a new cost set with nothing cached yet.
     */
    public static IProductCosts create(IProduct product)
    {
        return new ProductCosts(product);
    }

}
