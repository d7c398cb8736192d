/*
 * Price lookup, creation and saving, built on two injected DAOs. The price DAO answers queries and
 * saves, and the price band DAO supplies a store's bands when a new price is built. Each DAO must
 * be set before the methods that use it are called. A lookup turns the price code into a cost
 * flag, defaults the date to now and returns the first matching price or null.
 */
package com.cytelin.v21.star2.domain.price;

import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.ISellingCode;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.inf.util.Dates;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.price.IPriceBandDao;
import com.cytelin.v21.star2.persistence.price.IPriceBandPI;
import com.cytelin.v21.star2.persistence.price.IPriceCodePI;
import com.cytelin.v21.star2.persistence.price.IPriceDao;
import com.cytelin.v21.star2.persistence.price.IPricePI;
import com.cytelin.v21.star2.persistence.product.IProductPI;
import com.cytelin.v21.star2.persistence.product.ISellingCodePI;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

public class PriceManager implements IPriceManager {

	/**
	 * Answers price queries, key lookups and saves; set through setPriceDao.
	 */
	private	IPriceDao		priceDao;
	/**
	 * Supplies a store's price bands; it is used only when building a new price.
	 */
	private IPriceBandDao	priceBandDao;

	/**
	 * Standard getter method for the instance variable {@link #priceDao}.
	 *
	 * @return The current value of {@link #priceDao}
	 */
	public IPriceDao getPriceDao() {
		return priceDao;
	}

	/**
	 * Standard setter method for the instance variable {@link #priceDao}.
	 *
	 * @param priceDAO The new value for {@link #priceDao}
	 */
	public void setPriceDao(IPriceDao priceDAO) {
		this.priceDao = priceDAO;
	}

	public IPriceBandDao getPriceBandDao() {
		return priceBandDao;
	}

	public void setPriceBandDao(IPriceBandDao priceBandDao) {
		this.priceBandDao = priceBandDao;
	}


	/**
	 * Passes no selling code, a SKU/PLU flag of true and a null date, so getPrice substitutes now.
	 */
	public IPrice getCurrentPrice(IProduct product, int priceCode) {
		return this.getPrice(product, null, true, priceCode, null);
	}

	public IPrice getPrice(IProduct product, ISellingCode sellingCode, boolean isSkuOrPluCode, int priceCode, Date effectiveDate) {		
		ISellingCodePI ourSellingCode = (ISellingCodePI) sellingCode;
		IProductPI  ourProduct = (IProductPI) product;
		// Only codes 15 and 13, matching LAST_LANDED_COST and AVERAGE_COST in IPrice.PriceCode,
		// set the cost flag for the DAO; for example 3 (RETAIL_PRICE) leaves it false.
		boolean isCost = false;
		// 15 = last landed cost, 13 = average cost
		if (priceCode == 15 || priceCode == 13) {
			isCost = true;
		}
		Date ourEffectiveDate = effectiveDate;
		// With a null date the lookup gives the price in force at the moment of the call.
		if (ourEffectiveDate == null) {
			ourEffectiveDate = Dates.now();	
		}
		
		Collection priceCollection = null;
		// The DAO's ordering decides which price wins, because only the first element is used
		// below.
		priceCollection = priceDao.getPrices(ourProduct, ourSellingCode, null, ourEffectiveDate, priceCode, isSkuOrPluCode, isCost);
							
		// A null or empty result gives null rather than an exception, so callers must check for
		// it.
		if (priceCollection == null || priceCollection.size() == 0) {
			return null;
		}		
		else {
			return (IPrice) priceCollection.iterator().next();
		}
	}

	public Map<String, Collection<IPricePI>> getPrices(IProduct product) {
		return null;
	}

	public void savePrice(IProduct product, IPrice price) {
		priceDao.save((IProductPI) product, (IPricePI) price);
	}

	/**
	 * Builds the price but does not save it; pass it to savePrice to persist it. The product's
	 * organisational unit and its default tender must be non-null.
	 */
	public IPrice createNewPrice(IProduct product, IPriceCode priceCode, BigDecimal priceValue) {
		IPrice price = (IPrice) ObjectFactory.getInstance().getInstance(IPrice.class);
		
		IPricePI newPrice = (IPricePI) price;
		// Rounds away from zero to the tender's decimal places, so at 2 places 1.231 becomes 1.24
		// and -1.231 becomes -1.24.
		newPrice.setPrice(priceValue.setScale(product.getOrganisationalUnit().getDefaultTender().getDecimalPlaces(), BigDecimal.ROUND_UP));
		newPrice.setPriceCode((IPriceCodePI) priceCode);
		newPrice.setFromDate(Dates.now());
		// The price is valid from now until Dates.infinity(), with no real end.
		newPrice.setToDate(Dates.infinity());
		
		// The band is null when the organisational unit has no bands.
		newPrice.setPriceBand((IPriceBandPI) getDefaultPriceBand(product.getOrganisationalUnit()));
		
		return price;
	}
	
	//Gets the default price band for an organisational unit.
	private IPriceBand getDefaultPriceBand(IOrganisationalUnit organisation) {
		// Takes the first band the DAO returns for the store; a null or empty result gives null.
		Collection priceBands = priceBandDao.getPriceBandsForStore((IOrganisationalUnitPI) organisation);
		if (priceBands == null || priceBands.isEmpty()) {
			return null;
		}
		
		return (IPriceBand) priceBands.iterator().next();
	}

	/**
	 * Direct lookup by primary key, scoped to the product, with no date defaulting.
	 */
	public IPrice getPrice(PrimaryKey priceIdentifier, IProduct product) {		
		return (IPrice) priceDao.getPrice(priceIdentifier, (IProductPI) product);
	}
	
}
