package com.cytelin.v21.star2.persistence.stock;

import com.cytelin.v21.star2.persistence.location.ILocationPI;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.product.IProductPI;
import com.cytelin.v21.star2.persistence.validationcode.IValidationCodePI;

import java.util.Collection;

/**
 * Interface for a DAO for persisting stock objects.
 */
public interface IStockDao
{

	/**
	 * Gets the stock for the product by organisational unit and location.
	 * 
	 * @param product
	 *            The product to get stock for.
	 * @return Collection of the IStockPI objects.
	 */
	public Collection getProductStock(IProductPI product);

	/**
	 * Get the product stock for the specified columns.
	 * 
	 * @param product
	 *            The product that the stock belongs to.
	 * @param organisationalUnit
	 *            The organisation that the stock belongs to.
	 * @param location
	 *            The location that the stock is at.
	 * @param category
	 *            The category on the stock, ie good or bad.
	 * @param condition
	 *            The condition that the stock is in.
	 * @return IStockPI Returns a persistentObjectInfo that represents a stock for the specified info or null if there is no such stock.
	 */
	public IStockPI getStock(IProductPI product, IOrganisationalUnitPI organisationalUnit, ILocationPI location, IValidationCodePI category, IValidationCodePI condition);

	/**
	 * Inserts or updates a stock object
	 * 
	 * @param stock
	 */
	public void save(IProductPI product, IOrganisationalUnitPI organisation, IStockPI stock);
}
