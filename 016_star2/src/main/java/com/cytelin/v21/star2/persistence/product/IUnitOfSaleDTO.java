package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star2.inf.persistence.IPersistenceEntity;

import java.math.BigDecimal;

/**
* Unit of sale for a product.
*/
public interface IUnitOfSaleDTO extends IPersistenceEntity {
  
    /**
     * Get type of this unit of sale.
     * @return type of this unit of sale.
     */
    public BigDecimal getType();
    
    /**
     * The quantity is read together with getUnitOfMeasure. Setters for both are on IUnitOfSalePI.
     */
    public BigDecimal getQuantity();
    
    public IUnitOfMeasure getUnitOfMeasure();
}
