/*
 * Holds the price record from which ProductCost reads its cost, currency and dates; it is set
 * through setPriceBE.
 */
package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.domain.price.IPriceBE;
import com.cytelin.v21.star.persistence.product.IProductCostDTO;

public class ProductCostBase implements IProductCostDTO
{
	private IPriceBE priceBE;

	public IPriceBE getPrice()
	{
		return priceBE;
	}

	/**
	 * @param priceBE The priceBE to set.
	 */
	public void setPriceBE(IPriceBE priceBE)
	{
		this.priceBE = priceBE;
	}
}
