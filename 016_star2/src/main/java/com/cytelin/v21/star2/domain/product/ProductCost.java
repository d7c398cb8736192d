/*
 * Reads a product's cost from its attached price, or zero when no price is attached. Every cost
 * accessor gives the rounded stock recording cost, except the unrounded one.
 */
package com.cytelin.v21.star2.domain.product;

import com.cytelin.v21.star2.persistence.product.ProductCostDTO;

import java.math.BigDecimal;

public class ProductCost extends ProductCostDTO implements IProductCost {

	public BigDecimal getCostStockRecording() {
		if(getPrice() != null){
			return getPrice().getPrice();
		}
		
		return new BigDecimal(0);
	}

    public BigDecimal getUnroundedCostStockRecording() {
        if(getPrice() != null){
            return getPrice().getUnroundedPrice();
        }
        
        return new BigDecimal(0);
    }	
	public BigDecimal getCostStockReporting() {
		return getCostStockRecording();
	}

	public BigDecimal getCostUnitOfSale() {
		// REFACTOR - what should this be??
		return getCostStockRecording();
	}
	
    /**
     * Returns the stock recording cost whatever unit of sale is passed.
     */
    public BigDecimal getCostUnitOfSale(IUnitOfSale unitOfSale) {
        return getCostStockRecording();
    }
}
