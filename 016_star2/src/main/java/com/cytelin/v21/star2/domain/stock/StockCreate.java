package com.cytelin.v21.star2.domain.stock;

import com.cytelin.v21.star2.domain.location.ILocation;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.stockmovement.StockMovementRequest;
import com.cytelin.v21.star2.domain.validationcode.IValidationCode;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.SimplePrimaryKey;
import com.cytelin.v21.star2.inf.util.Constants;

/**
 * Runnable class to allow a stock to be created.
 */
public class StockCreate implements Runnable {
	private IProduct product;
	private IOrganisationalUnit organisation;
	private ILocation location;
	private IValidationCode category;
	private IValidationCode condition;
	private IStock stock; // The created stock
	/**
	 * Stays null unless run fails; callers must check it after run, because run itself never
	 * throws.
	 */
	private StockUpdateException exception;

	public StockCreate (IProduct product, IOrganisationalUnit organisation, ILocation location,
			IValidationCode category, IValidationCode condition) {
		this.product = product;
		this.organisation = organisation;
		this.location = location;
		this.category = category;
		this.condition = condition;
	}

	public void run() {
		try {
			// The stock is assigned first, so getStock can return a partly built record when a
			// later step fails.
			stock = (IStock) ObjectFactory.getInstance().getInstance(IStock.class);
			stock.setCategory(category);
			stock.setCondition(condition);
			stock.setLocation(location);
			stock.setUnitOfMeasure(product.getStockRecordingUnit());
			stock.setOwnerType(1);
			// Default the owner key to the company
			stock.setOwnerKey(new SimplePrimaryKey (organisation.getCompany().getId ()));
			// Set the accounting method to QUANTITY
			stock.setAccountingMethod(StockMovementRequest.AccountingMethod.QUANTITY.getValidationCode (product.getOrganisationalUnit()));
			// Start at zero, an update will do any adding to this
			stock.setQuantity(Constants.ZERO);
			// Copy the currency from the product's current retail price
			stock.setCurrency( product.getCurrentRetailPrice().getCurrency() );

			// Create the stock through the manager
			IStockManager stockManager = (IStockManager) ObjectFactory.getInstance().getInstance(IStockManager.class);
			// Saved with the organisation, using the overload that takes an organisational unit.
			stockManager.saveStock(product, organisation, stock);
		} catch (Exception e) {
			// Save the exception to check or throw at the end
			exception = new StockUpdateException("Problem creating new stock record:", e);
		}
	}

	/**
	 * Get the stock created.
	 * @return the stock
	 */
	public IStock getStock () {

		// Null before run, or when the factory lookup itself failed.
		return this.stock;
	}

	/**
	 * Get the exception from a problem updating the stock
	 * @return
	 */
	public StockUpdateException getException () {

		return this.exception;
	}

	
}
