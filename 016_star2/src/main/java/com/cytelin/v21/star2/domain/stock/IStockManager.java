package com.cytelin.v21.star2.domain.stock;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.stockmovement.IStockMovementRequest;
import com.cytelin.v21.star2.domain.stockmovement.IStockMovementType;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;

import java.util.Collection;

/**
 * The calculate methods take the product together with an already fetched collection of stocks and
 * sum only the valid ones. The two saveStock overloads differ only in whether an organisational
 * unit is given; StockCreate uses the overload that takes one.
 */
public interface IStockManager {

	/**
	 * Gets the current total free stock quantity.  This is the accounting quantity (if available)
	 * otherwise the book stock quantity.
	 * Only valid stocks are included in the calculation.
	 */
	public IQuantity calculateFreeStockQuantity(IProduct product, Collection stocks);

	/**
	 * Gets the current total available stock quantity.  This is the sum of the included
	 * book stock, less the sum of reservation quantities
	 * Only valid stocks are included in the calculation.
	 */
	public IQuantity calculateAvailableStockQuantity(IProduct product, Collection stocks);

	/**
	 * Get the book stock quantity which is the sum of any book quantities set on the included stocks
	 * Only valid stocks are included in the calculation.
	 */
	public IQuantity calculateBookStockQuantity(IProduct product, Collection stocks);
	
	/**
	 * Update the current stock using the information defined by a stock movement request.
	 * @param stockMovementRequest
	 */
	public void updateStock(IStockMovementRequest stockMovementRequest);
	
	/**
	 * Return an instance of the stock movement type identified by the parameters given.
	 * @param movementPrimaryKey
	 * @return
	 */
	public IStockMovementType getStockMovementType(PrimaryKey movementPrimaryKey);

	/**
	 * Retrieve the default location from company code. Failing that from the
	 * system parameter
	 * 
	 * @param organisation the organisation
	 * @return the location
	 */
	ILocation getDefaultStockLocation(IOrganisationalUnit organisation);

	/**
	 * @param organisation the organisation on which to search
	 * @return the default validation code
	 */
	public IValidationCode getDefaultStockCondition(IOrganisationalUnit organisation);

	/**
	 * @param organisation the organisation on which to search
	 * @return the default validation code giving the stock category
	 */
	public IValidationCode getDefaultStockCategory(IOrganisationalUnit organisation);

	/**
	 * Save stocks for a product
	 * @param product the product
	 * @param stock the stock
	 */
	public void saveStock(IProduct product, IStock stock);
	
	/**
	 * Save stocks for a product and an organisational unit
	 * @param product the product
	 * @param ou the organisational unit
	 * @param stock the stock
	 */
	public void saveStock(IProduct product, IOrganisationalUnit ou, IStock stock);

	
}
