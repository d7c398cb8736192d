package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.framework.common.exception.BOException;

/**
 * <code>ProductPricesHome</code> 
 *
 * <p>
 * <b>Description: </b><br />
 * Factory for creating instances of product prices
 *
 * <br /><br />
 * <b>Specific Requirements: </b><br />
 * none <br />
 * </p>
 *
 */

public class ProductPricesHome {
	
	/**
	 * Each call builds a new ProductPrices, so its cached current retail price belongs to that one
	 * instance.
	 */
	public static IProductPrices create(IProduct product) throws BOException {
		return new ProductPrices(product);
	}
} // End of ProductPricesHome
