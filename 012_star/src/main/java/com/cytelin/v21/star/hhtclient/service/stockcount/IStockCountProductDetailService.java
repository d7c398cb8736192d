package com.cytelin.v21.star.hhtclient.service.stockcount;

/**
 * Checks and updates for products on the stock sheet being counted. Argument order is not uniform.
 * isProductNotOnTemplate and isProductUnknown take the product code first, while
 * isProductWeightConfigured and isProductCounted take the sheet id first, so check each signature
 * when calling. Quantities, weights and sizes reach isQtyValidForProduct and enterProductDetails
 * as strings. The validation outcome comes back as SearchResults, not as a boolean.
 * cancelStockCount and confirmStockCount repeat the cancel and commit actions of the options
 * service.
 */
public interface IStockCountProductDetailService
{
	/**
	 * Checks to see if all stock sheet products are fully counted.
	 * 
	 * @return a boolean indicating if all stock sheet products are fully counted.
	 */
	public boolean isAllProductsCounted(String templateId);

	/**
	 * A helper method to indicate if a product is on the stock order template but does not have any stock record.
	 *
	 * @return a boolean indicating if the template product has a stock record in the stock sheet.
	 */
	public boolean isProductNotOnTemplate(String productCode, String templateId);

	/**
	 * A helper method to indicate if the stock sheet is based on stock order template.
	 *
	 * @return a boolean indicating if the stock sheet is based on stock order template.
	 */
	public boolean isStockCountByTemplate(String sheetId);

	/**
	 * A helper method to indicate if a product has been set up for weight based products in the stock sheet.
	 *
	 * @return a boolean indicating if the stock sheet product has been set up for weight based products.
	 */
	public boolean isProductWeightConfigured(String sheetId, String productCode);

	/**
	 * A helper method to indicate if a product has been counted.
	 *
	 * @return a boolean indicating if the stock sheet product has been counted.
	 */
	public boolean isProductCounted(String sheetID, String productCode);

	/** A helper method to indicate if the product is unknown.
	 *
	 * @return a boolean indicating if the product is unknown. */
	public boolean isProductUnknown(String productCode, String sheetId);

	/**
	 * Checks whether the entered quantity is valid for the product.
	 * 
	 * @return search results describing the outcome of the validation.
	 */
	public SearchResults isQtyValidForProduct(String sheetId, String productCode, String quantityValue, String quantityWeight, String unitWeight, String unitSize, boolean unitSizeOn);

	/**
	 * Stores the product detail record.
	 * 
	 * @return a request status indicating if the product detail was successfully stored.
	 */
	public RequestStatus enterProductDetails(String sheetId, String productCode, String quantityIB, String quantityOB, String quantityCC, String retainStep);

	/**
	 * Determines if the product being count is on stock count sheet.
	 * 
	 * @return a stock count product object containing the stock count product found.
	 */
	public SearchResults getStockCountProduct(String locationCode, String productCode);

	/** 
	 * Destroys all session information for the stock take and return to the stock take home screen
	 * 
	 * @return a request status indicating if the cancellation was successful or not
	 */
	public RequestStatus cancelStockCount();

	/**
	 * Commits the changes made to the stock sheet
	 * 
	 * @return a request status indicating the outcome of the commit
	 */
	public RequestStatus confirmStockCount();

	/**
	 * gets a new stockcount product from populate and returns it as a searchResult
	 * @param productCode The code of the product to populate
	 * @return searchResult containing the new stockcount product in a list
	 */
	SearchResults populateProduct(String productCode);

}
