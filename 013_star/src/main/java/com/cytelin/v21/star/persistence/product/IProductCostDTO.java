package com.cytelin.v21.star.persistence.product;

import com.cytelin.v21.star.domain.price.IPriceBE;

/**
 * Interface to Price Value Object
 */
public interface IProductCostDTO {
	/**
	 * Exposes one cost as an IPriceBE business entity.
	 */
	public IPriceBE getPrice();
}
