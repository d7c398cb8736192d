/*
 * Static factory that builds product quantities from a unit of sale, a single unit of measure, or
 * an outer and inner unit pair.
 */
package com.cytelin.v21.star.domain.stock;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.IUnitOfSale;
import com.cytelin.v21.star.framework.common.exception.BOException;

import java.math.BigDecimal;

/**
 * Create a quantity for a product
 *
 * 
 */
public class ProductQuantityHome {

	public static IProductQuantity create(IProduct product, BigDecimal quantity, IUnitOfSale uos) 
		throws BOException{
		
		return new ProductQuantity(product,quantity, uos);
	}
	/**
	 * The outer count comes before iqty, which is the number of inners per outer. For example,
	 * quantity 2 with iqty 12 gives an inner quantity of 24. iuom must have a key.
	 */
	public static IProductQuantity create(IProduct product, BigDecimal quantity,
		IUnitOfMeasure ouom, BigDecimal iqty, IUnitOfMeasure iuom) 
		throws BOException {
		return new ProductQuantity(product, ouom, iuom, iqty, quantity);
	}
	
	public static IProductQuantity create(IProduct product, BigDecimal oQuantity, IUnitOfMeasure uom) 
			throws BOException {
		return new ProductQuantity(product, oQuantity, uom);
	}

}
