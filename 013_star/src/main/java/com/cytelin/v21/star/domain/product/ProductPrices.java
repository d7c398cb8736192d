package com.cytelin.v21.star.domain.product;

import com.cytelin.v21.star.domain.price.IPriceBE;
import com.cytelin.v21.star.domain.price.PriceManagerHome;
import com.cytelin.v21.star.framework.common.exception.BOException;

import java.util.Date;
import java.util.GregorianCalendar;

/**
 * <code>ProductPrices</code>
 *
 * <p>
 * <b>Description: </b><br/>
 * Looks up prices of a product through the price manager.
 *
 * <br/><br/>
 * <b>Specific Requirements: </b><br/>
 * none <br/>
 * </p>
 *
 */
public class ProductPrices extends ProductPricesBase implements IProductPrices  {


	//***********************************************************************************************************************	
	//***********************************************************************************************************************		
	//***********************************************************************************************************************		
	// properties
	//***********************************************************************************************************************	
	
    private IProduct product;
    /**
     * Cached result of getCurrentRetailPrice(); it only holds a lookup result once
     * currentPriceLoaded is true.
     */
    private IPriceBE currentPrice;   
	private boolean currentPriceLoaded;

	//***********************************************************************************************************************	
	//***********************************************************************************************************************		
	//***********************************************************************************************************************		
	// constructor
	//***********************************************************************************************************************	
	public ProductPrices(IProduct product) throws BOException {
        setUpPrices(product);
    }
    
	//***********************************************************************************************************************	
	//***********************************************************************************************************************		
	//***********************************************************************************************************************		
	// public methods
	//***********************************************************************************************************************	
	
    /**
     * Get current Retail price of products
     *
     * @pre.preCondition Populated instance of the class
     *
     * @post.postCondition Retail price, null if none exists
     *
     * @return IPriceBE
     *
     */
    public IPriceBE getCurrentRetailPrice() throws BOException {
		// The flag is set before the lookup, so a null price is cached and never looked up again.
		// If the lookup throws, the flag stays set and later calls return null without retrying.
		// The cached price is the one current at the first call, not at later calls.
		if (!currentPriceLoaded) {
			currentPriceLoaded = true;
				
			// using price manager, find current price
			currentPrice = PriceManagerHome.create().getCurrentRetailPrice(product,
				GregorianCalendar.getInstance().getTime());
			
		}
		return currentPrice;
    }	

    /**
     * Get Retail price of products effective at the given date
     *
     * @pre.preCondition Populated instance of the class
     *
     * @post.postCondition Retail price, null if none exists
     *
     * @return IPriceBE
     *
     */
    public IPriceBE getRetailPriceByDate(Date effectiveFromDate) throws BOException {
		// using price manager, find the price effective at the given date
		return PriceManagerHome.create().getCurrentRetailPrice(product, effectiveFromDate);
    }	

    /**
     * Get current corporate price of products
     *
     * @pre.preCondition Populated instance of the class
     *
     * @post.postCondition Corporate price, null if none exists
     *
     * @return IPriceBE
     *
     */
    public IPriceBE getCurrentCorporatePrice() throws BOException {
		// Same lookup as getCurrentPrice(99001) for the preferred unit of sale; unlike the current
		// retail price, it is not cached.
		return getCurrentPrice(99001, product.getUnitOfSalePreferred());
    }	
	
    /**
     * Get current retail price of products
     *
     * @pre.preCondition Populated instance of the class
     *
     * @post.postCondition Retail price, null if none exists
     *
     * @return IPriceBE
     *
     */
    public IPriceBE getCurrentRetailPrice(IUnitOfSale productUnitOfSale) throws BOException {
		// using price manager, find current price
		return PriceManagerHome.create().getCurrentRetailPrice(product, productUnitOfSale);
    }	

    /**
     * Get current price of the given price type for the preferred unit of sale
     *
     * @pre.preCondition Populated instance of the class
     *
     * @return IPriceBE
     *
     */
    public IPriceBE getCurrentPrice(int priceType) throws BOException {
		// Uses the product's preferred unit of sale. Every call asks a newly created price
		// manager; nothing is cached.
		return getCurrentPrice(priceType, product.getUnitOfSalePreferred());
    }	
	
    /**
     * Get current price of price type for product
     *
     * @pre.preCondition Populated instance of the class
     *
     * @return IPriceBE
     *
     */
    public IPriceBE getCurrentPrice(int priceType, IUnitOfSale productUnitOfSale) throws BOException {
		// using price manager, find current price
		return PriceManagerHome.create().getCurrentPrice(product, productUnitOfSale, priceType);
    }	


	//***********************************************************************************************************************	
	//***********************************************************************************************************************		
	//***********************************************************************************************************************			
	// setup
	//***********************************************************************************************************************		
	
    private void setUpPrices(IProduct product) throws BOException {
		// Keeps the product by reference; prices are looked up from it on demand, not read at
		// construction.
		this.product=product;
    }	


} // End of ProductPrices
