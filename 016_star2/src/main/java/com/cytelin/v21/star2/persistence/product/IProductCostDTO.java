package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.domain.price.IPrice;

/**
 * Unlike the other DTOs here, this one does not extend IPersistenceEntity. It carries only a
 * price.
 */
public interface IProductCostDTO {
   
   /**
    * Get cost price.
    * @return cost price.
    */
   public IPrice getPrice();
   
   /**
    * Set cost price.
    * @param price cost price.
    */
   public void setPrice(IPrice price);
}
