/*
 * Reads, creates and saves prices for a product. Lookups go by product and numeric price code,
 * optionally with a selling code and effective date, or by primary key. createNewPrice builds a
 * price from a code and value, and savePrice persists a price against its product.
 */
package com.cytelin.v21.star2.domain.price;

import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.product.ISellingCode;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.price.IPricePI;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Date;
import java.util.Map;

public interface IPriceManager {

	IPrice getCurrentPrice(IProduct product, int priceCode);

	IPrice getPrice(IProduct product, ISellingCode sellingCode, boolean isSkuOrPluCode, int priceCode, Date effectiveDate);

	Map<String, Collection<IPricePI>> getPrices(IProduct product);
	
	void savePrice(IProduct product, IPrice price);
	
	/**
	 * Creates a new price using the info passed to it.
	 */
	IPrice createNewPrice(IProduct product, IPriceCode priceCode, BigDecimal priceValue);

	IPrice getPrice(PrimaryKey priceIdentifier, IProduct product);
	
}
