/*
 * Immutable entry of a suggested order, holding the product, the stock required and the unit of
 * purchase it is bought in.
 */
package com.cytelin.v21.star2.service.suggestedorder;

import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IUnitOfPurchase;

public class SuggestedOrderLine {
    private final IProduct product;
    /**
     * Boxed Long, so it can be null, and callers that unbox it need to check first.
     */
    private final Long requiredStock;
    private final IUnitOfPurchase unitOfPurchase;

    public SuggestedOrderLine(IProduct product, Long requiredStock, IUnitOfPurchase unitOfPurchase) {
        this.product = product;
        this.requiredStock = requiredStock;
        this.unitOfPurchase = unitOfPurchase;
    }

    public IUnitOfPurchase getUnitOfPurchase() {
        return unitOfPurchase;
    }

    public IProduct getProduct() {
        return product;
    }

    public Long getRequiredStock() {
        return requiredStock;
    }

}
