package com.cytelin.v21.star2.domain.stock;

import com.cytelin.v21.star2.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star2.domain.product.IUnitOfSale;

import java.math.BigDecimal;

/**
 * Stock quantities should be expressed in terms of a quantity of stock 
 * in the products stock recording unit.
 * However it is often convenient to express that the product quantity in some other
 *  more convenient units (for example, counting quantity in bottles, rather than in cases).
 * 
 *
 */
public interface IQuantity {

	/**
	 * @return The quantity of stock, expressed in the stock recording unit
	 */
	public BigDecimal getQuantityStockRecording();

	/**
	 * @return the quantity to render
	 */
	public BigDecimal getQuantityStockReporting();
	
	/**
	 * @return preferred UnitOfSale quantity
	 */
	public BigDecimal getPreferredUnitOfSaleQuantity();
	
	/**
	 * Get quantity converted from the stock recording unit to be expressed in terms of a given unit of measure
	 * @param unitOfMeasure the unit of measure to which the stock recording quantity is to be converted
	 * @param roundUp should round-up or round-down occur?
	 * @return The quantity, expressed in terms of the given unit of measure
	 */
	public BigDecimal getQuantity(IUnitOfMeasure unitOfMeasure, boolean roundUp);

	/**
	 * Ditto for stock reporting quantity only
	 * 
	 * @return a Formatted Quantity
	 */
	public String getFormattedQuantityStockReportingOnly();

	/**
	 * @param unitOfMeasure The unit of measure to which the stock recording quantity is to be converted
	 * @return The quantity, expressed in terms of the given unit of measure
	 */
	public BigDecimal getQuantity(IUnitOfMeasure unitOfMeasure);

	/**
	 * Ditto for a unit of sale.
	 * 
	 * @param unitOfSale
	 * @return
	 */
	public BigDecimal getQuantity(IUnitOfSale unitOfSale);

	/**
	 * @return splits
	 */
	public BigDecimal getQuantitySplitsStockReporting();

	/**
	 * Adds a quantity that is expressed in stock recording quantities, to the current quantity
	 * @param quantity the quantity to add
	 */
	public void addQuantity(BigDecimal quantity);

}
