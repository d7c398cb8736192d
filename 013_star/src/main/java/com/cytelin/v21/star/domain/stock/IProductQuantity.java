package com.cytelin.v21.star.domain.stock;

import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfMeasure;
import com.cytelin.v21.star.domain.product.IUnitOfSale;
import com.cytelin.v21.star.framework.common.exception.BOException;

import java.math.BigDecimal;

/**
 * Quantity of a product - relating to the product
 * and it's unit of measure.
 *
 */
public interface IProductQuantity {

	/**
	 * Get the quantity in the lowest unit of measure possible for this product.
	 * @return Stock Recording Quantity
	 */
	public BigDecimal getQuantityStockRecording() throws BOException;

	/**
	 * Get the quantity in the product's Stock Reporting Unit Of Measure.
	 * @return Stock Primary (Selling) Quantity
	 */
	public BigDecimal getQuantityStockReporting() throws BOException;

	/**
	 * Get the quantity in the product's Preferred Unit of Sale Unit Of Measure.
	 * @return Preferred Unit Of Sale Quantity
	 */
	public BigDecimal getPreferredUnitOfSaleQuantity() throws BOException;
		
	/**
	 * Get the quantity in the given unit of measure.
	 * @param unit
	 * @return quantity in the given unit
	 */
	public BigDecimal getQuantity(IUnitOfMeasure unit) throws BOException;

	/**
	 * Get the quantity in the given unit of sale.
	 * @param unit
	 * @return quantity in the given unit
	 */
	public BigDecimal getQuantity(IUnitOfSale unit) throws BOException;

	/**
	 * Get Product
	 * @return IProduct
	 */
	public IProduct getProduct();

	/**
	 * Formatted Stock Reporting Quantity.
	 * @return String
	 * @throws BOException
	 */
	public String getFormattedQuantityStockReporting() throws BOException;

	/**
	 * Get the formantted quantity stock reporting with no UOM included
	 * @return String
	 * @throws BOException
	 */
	public String getFormattedQuantityStockReportingOnly() throws BOException;

	/**
	 * Get the formatted quantity of the preferred unit of sale.
	 * @return String
	 * @throws BOException
	 */
	public String getFormattedPreferredUnitOfSaleQuantity() throws BOException;
	
	/**
	 * Remainder left after the stock recording quantity is expressed in stock reporting units. It
	 * pairs with getQuantityStockReporting so a quantity can be shown as full and split packs,
	 * e.g. "2/3".
	 */
	public BigDecimal getQuantitySplitsStockReporting() throws BOException;
	
}
