/*
 * Immutable line of a suggested order that pairs a product with its required stock amount and unit
 * of purchase.
 */
package com.cytelin.v21.star2.domain.suggestedorder;

import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.IUnitOfPurchase;

/**
 * Line for suggested order object. Lines are immutable.
 * 
 * 
 */
public class SuggestedOrderLine {

   public SuggestedOrderLine(IProduct stockItem, Long requiredAmount, IUnitOfPurchase uop) {
      this.product = stockItem;
      this.requiredStock = requiredAmount;
      this.unitOfPurchase = uop;
   }

   /**
    * Kept as a Long, so it may be null; callers must check before unboxing.
    */
   private final Long requiredStock;
   private final IUnitOfPurchase unitOfPurchase;
   private final IProduct product;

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
