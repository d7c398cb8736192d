package com.cytelin.v21.star2.domain.product;

import com.cytelin.v21.star2.persistence.product.IProductCostDTO;

import java.math.BigDecimal;

/**
 * Money getters round to the cost currency's scale. getUnroundedCostStockRecording keeps 6 places.
 */
public interface IProductCost extends IProductCostDTO {

	/**
	 * As per class parent's {@link #getCostStockReporting()} method except that this method
	 * returns the money to the scale defined by the currency of the cost.
	 */
	BigDecimal getCostStockRecording();

	/**
	 * Gets the UnRounded Product Cost - Scale is 6DP
	 */
	public BigDecimal getUnroundedCostStockRecording();

	/**
	 * As per class parent's {@link #getCostStockReporting()} method except that this method
	 * returns the money to the scale defined by the currency of the cost.
	 */
	BigDecimal getCostStockReporting();

	/**
	 * Returns the cost of the item when sold as an item.  Be carefull
	 * with this if the item is a weighted or a fraction item.
	 */
	public BigDecimal getCostUnitOfSale();

	/**
	 * Cost for the given unit of sale rather than for the default item.
	 */
	public BigDecimal getCostUnitOfSale(IUnitOfSale unitOfSale);

}
