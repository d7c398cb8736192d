package com.cytelin.v21.star.domain.sales;

public class ProductSalesHome {
    
    /**
     * Factory method used to create an implementation of IProductSales.
     * 
     * @return An instance of IProductSales.
     */
    public static IProductSales create() {
        // Returns a new ProductSales on each call; no instance is shared.
        return new ProductSales();
    }
}
