/*
 * Holds one IPrice for a product cost; getPrice returns null until setPrice stores one.
 */
package com.cytelin.v21.star2.persistence.product;

import com.cytelin.v21.star2.domain.price.IPrice;

public class ProductCostDTO implements IProductCostDTO {
	
	private IPrice price; 
	
	public IPrice getPrice() {
		return price;
	}

	public void setPrice(IPrice price) {
		this.price = price;
	}

}
