package com.cytelin.v21.star.persistence.product;

import java.util.List;

/**
 * Adds the full price list. The List is raw, so element types are unchecked.
 */
public interface IPrivateProductPricesDTO extends IProductPricesDTO{

	/**
	 * Get all prices associated with this product
	 * @return All prices for this product
	 */
	public List getPrices();
}
