package com.cytelin.v21.star.domain.stockupdate;

import com.cytelin.v21.star.domain.product.IUnitOfMeasure;

import java.math.BigDecimal;

/**
 * This is a pass through interface to provide a simple method of displaying
 * stockupdate data on forms.
 * 
 */
public interface IStockUpdateQuantity
{

	/**
	 * Get the inner quantity used for the creation of this object.
	 */
	public BigDecimal getCreationInnerQuantity();

	/**
	 * Get the outer quantity used for the creation of this object.
	 */
	public BigDecimal getCreationOuterQuantity();

	/**
	 * Get the inner unit of measure used for the creation of this object.
	 */
	public IUnitOfMeasure getCreationInnerUnit();

	/**
	 * Get the outer unit of measure used in the creation of this object.
	 */
	public IUnitOfMeasure getCreationOuterUnit();

}
