package com.cytelin.v21.star2.domain.stock;

import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;

import java.math.BigDecimal;

/**
 * An extension of IQuantity that contains the information necessary to create a stock record with the 
 * correct stock recording quantity
 * 
 *
 */
public interface IStockUpdateQuantity extends IQuantity {

	/**
	 * @return The unit of measure used to set the outer quantity when creating the Quantity object
	 */
	public IUnitOfMeasure getCreationOuterUnit();

	/**
	 * @return The unit of measure used to set the inner quantity when creating the Quantity object
	 */
	public IUnitOfMeasure getCreationInnerUnit();

	/**
	 * @return The number of inner quantities to each outer quantity used to create the Quantity object
	 */
	public BigDecimal getCreationInnerQuantity();

	/**
	 * @return The number of outer quantities used to create the Quantity object
	 */
	public BigDecimal getCreationOuterQuantity();

}
