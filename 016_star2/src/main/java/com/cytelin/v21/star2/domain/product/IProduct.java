package com.cytelin.v21.star2.domain.product;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.price.IPrice;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.domain.stock.IQuantity;
import com.cytelin.v21.star2.domain.stock.IUnitContainer;
import com.cytelin.v21.star2.domain.stockprofile.IProductStockProfile;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.persistence.product.IProductDTO;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.List;

/**
 * Product with its prices, units, costs, stock figures and product groups.
 */
public interface IProduct extends IProductDTO {

	/**
	 * Retrieves a list of the product's price.  The collection passed in details the price
	 * codes that are to be taken into account when calculating discounted price.
	 *
	 * @param highestPriorityPriceCodes a list of price codes to take into account in the discount calculations.
	 */
	public IPrice getCurrentRetailPrice(Collection highestPriorityPriceCodes);

	/**
	 * Current retail price without a caller-supplied list of priority price codes.
	 */
	public IPrice getCurrentRetailPrice();

	/**
	 * It can be guessed that this method will return a corporately agreed discounted price for the item (in any
	 * case it will return the most important valid change price for the item).
	 */
	public IPrice getCurrentCorporatePrice();

	/**
	 * Returns the price of the product using a passed in price code.  Be warned though that it
	 * only does a very rudimentry discount calculation of price.
	 */
	public IPrice getCurrentPrice(int priceCode);

	/**
	 * The unit of sale preferred for this product. Compare getSplitPackUnitOfSale.
	 */
	public IUnitOfSale getPreferredUnitOfSale();

	/*
	 * Returns the first unitOfSale of type Split Pack otherwise null
	 */
	public IUnitOfSale getSplitPackUnitOfSale();

	/**
	 * Returns a list of all the units of purchase for the product, unless
	 * a supplier is supplied.  In that case it returns all the units of
	 * purchases for that product from the given supplier.
	 */
	public Collection getUnitsOfPurchase(ISupplier supplierSkuCode);


	/**
	 * Returns the preferred buy of the product from it's main supplier.
	 */
	public IUnitOfPurchase getPreferredBuy();
	/**
	 * @return The current tax rate being charged for the product.  The value returned will be in percentage points,
	 * so 15% would return 15 and 17.5% would return 17.5.
	 */
	public BigDecimal getTaxRate();

	/**
	 * Sales stats for Today
	 * @return - sales 
	 */
	public BigDecimal getSalesForToday();

	/**
	 * Finds and returns the relevant product stock profile.
	 */
	IProductStockProfile getMostRelevantStockProfile();

	/**
	 * 
	 * @return true if this uses stock recording, false otherwise
	 */
	public boolean isStockRecording();

	/**
	 * Get free stock regardless of reason code without converting to units of measure
	 * To add units of measure to this will need to pass which unit of measure
	 */
	public IQuantity getFreeStock();

	/**
	 * Finds and returns the available quantity of this product.  As in: The number of items that
	 * it seems are on the shelves right now (and a bit more) or the date that it should be
	 * replenished by.
	 */
	public IQuantity getAvailableStock();

	/**
	 * Book stock, reported alongside the free and available stock above.
	 */
	public IQuantity getBookStock();

	/**
	 * Returns the product cost for the product.
	 */
	public IProductCost getCurrentCost();

	/**
	 * @return The number of decimal places that the product recognises for quantity.
	 */
	public int getQuantityDecimals();

	/**
	 * Finds and returns the merchandising product group for this product.
	 * @return IProductGroup - The merchandising product group.
	 */
	IProductGroup getMerchandisingProductGroup();

	/**
	 * Returns the product group for this product for a given product group type and company.
	 * @param productGroupType
	 * @param company
	 * @return The product group for this product.
	 */
	IProductGroup getProductGroup(int productGroupType, ICompany company);

	/**
	 * Fetches all the product groups for this product for a given company.
	 * @param company
	 * @return - The Product groups for this product.
	 */
	Collection fetchProductGroups(ICompany company);

	/**
	 * @param	productGroupCode	The level 1 Product Group ID.
	 * @param	company	The Company.
	 * @return	<b>true</b> if this product is in the given product group.Else <b>false</b>
	 */
	public boolean isInProductStructure(int productGroupCode, ICompany company);

	/**
	 * @return	The packsize of this product.If there is no packsize assosiated with this product,"&#151;" is returned.
	 */
	String getPackSize();

	/**
	 * @return A collection containing all units and containers assosiated with this product
	 */
	List<IUnitContainer> getUnits();

	/**
	 * @return The margin of this product.
	 */
	BigDecimal getMargin();

	/**
	 * Whether the value from getMargin is notional.
	 */
	public boolean isNotionalMargin();

	/**
	 * Stock count tolerance for this product.
	 */
	BigDecimal  getStockCountTolerance();

	/**
	 * Whether this product has stock information.
	 */
	boolean hasStockInformation();

}
