package com.cytelin.v21.star.domain.stock;

import com.cytelin.v21.star.framework.common.exception.BOException;

/**
 * Information about the quantities of a product available
 * 
 */
public interface IStockInfo {

	/**
	 * Available for allocation quantity
	 * @return IProductQuantity
	 */
	public IProductQuantity getFreeStock() throws BOException;

	/**
	 * Available for Shipment quantity (across whole company).
	 * @return IProductQuantity
	 */
	public IProductQuantity getCompanyBookStock() throws BOException;

	/**
	 * Available for Shipment at this location quantity.
	 * @return IProductQuantity
	 */
	public IProductQuantity getBookStock() throws BOException;

	/**
	 * Available for Sale at this location quantity.
	 * @return IProductQuantity
	 */
	public IProductQuantity getAvailableStock() throws BOException;

	/**
	 * Get stock for the sepcified condition and category
	 * @param condition
	 * @param category
	 * @return IProductQuantity
	 */
	public IProductQuantity getStockQuantity(int condition, int category) throws BOException;

}
