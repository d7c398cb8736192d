/*
 * Domain product built on its persistence record. It answers price, cost, margin, stock,
 * product-group and unit questions by delegating to injected price, stock and product managers,
 * and to a product-group DAO taken from the object factory. The managers must be set through the
 * setters before those lookups run, because the methods use them directly. Cost, quantity
 * decimals, the three stock figures and the product groups are worked out on first request and
 * then kept on the instance, so later changes to the underlying data are not seen by the same
 * object.
 */
package com.cytelin.v21.star2.domain.product;

import com.cytelin.v21.star2.domain.organisationalunit.ICompany;
import com.cytelin.v21.star2.domain.price.IPrice;
import com.cytelin.v21.star2.domain.price.IPriceManager;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.domain.productgroup.ProductGroupDecimalNumberAttribute;
import com.cytelin.v21.star2.domain.stock.IQuantity;
import com.cytelin.v21.star2.domain.stock.IStockManager;
import com.cytelin.v21.star2.domain.stock.IUnitContainer;
import com.cytelin.v21.star2.domain.stock.StockConversionException;
import com.cytelin.v21.star2.domain.stock.UnitContainer;
import com.cytelin.v21.star2.domain.stockprofile.IProductStockProfile;
import com.cytelin.v21.star2.domain.supplier.ISupplier;
import com.cytelin.v21.star2.domain.taxgroup.ITax;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.product.ProductDTO;
import com.cytelin.v21.star2.persistence.productgroup.IProductGroupDAO;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public class Product extends ProductDTO implements IProduct {

	/**
	 * Turns the price fraction from calculateMargin into a percentage.
	 */
	private static final BigDecimal ONE_HUNDRED = new BigDecimal("100");

	private IPriceManager priceManager;

	private IStockManager stockManager;

	private IProductManager productManager;

	/**
	 * Filled by getCurrentCost. isNotionalMargin reads this field directly, so it only sees a cost
	 * once getCurrentCost has run.
	 */
	private IProductCost currentCost;

    /**
     * The value -1 means not yet worked out; getQuantityDecimals replaces it with 3 or 0 on its
     * first call.
     */
    private int quantityDecimals = -1;

	/**
	 * Stock quantities are computed lazily by the stock manager and kept for the life of this
	 * object.
	 */
	private IQuantity freeStock;

	private IQuantity availableStock;

	private IQuantity bookStock;

	public void setPriceManager(IPriceManager priceManager) {
		this.priceManager = priceManager;
	}

	public void setStockManager(IStockManager stockManager) {
		this.stockManager = stockManager;
	}

	public void setProductManager(IProductManager productManager) {
		this.productManager = productManager;
	}

	public IPrice getCurrentRetailPrice(Collection priceBands) {
		return null;


	}

	/**
	 * Comes from the current retail price, so each call costs one price-manager lookup and gives
	 * null when there is no retail price.
	 */
	public IUnitOfSale getPreferredUnitOfSale() {
		// REFACTOR - would be nice if this was transparent to client...
		IPrice retailPrice = getCurrentRetailPrice();
		if(retailPrice != null){
			return retailPrice.getUnitOfSale();
		}

		return null;
	}

	/**
	 * Asks for price code 3 with the boolean argument false, where getCurrentRetailPrice asks for
	 * the same code with true. The unit of that price, if any, is the split pack unit.
	 */
	public IUnitOfSale getSplitPackUnitOfSale() {
		IPrice splitPrice = priceManager.getPrice(this, null, false,
				3, null);
		if (splitPrice != null) {
			return splitPrice.getUnitOfSale();
		}
		return null;
	}

	public IPrice getCurrentRetailPrice() {
		return priceManager.getPrice(this, null, true,
				3, null);
	}

	public IPrice getCurrentCorporatePrice() {
		return priceManager.getPrice(this, null, true,
				99001, null);
	}

	public IPrice getCurrentPrice(int priceCode) {
		return priceManager.getPrice(this, null, true, priceCode, null);
	}

	/**
	 * Keeps the units of purchase whose supplier id equals the given supplier's id, and gives an
	 * empty list when the product has none. Each unit needs a supplier, and the argument must not
	 * be null.
	 */
	public Collection getUnitsOfPurchase(ISupplier supplier) {

		Collection units = new java.util.ArrayList();
		if (getUnitsOfPurchase() != null) {
			for (Iterator i = getUnitsOfPurchase().iterator(); i.hasNext();) {
				IUnitOfPurchase unitOfPurchase = (IUnitOfPurchase) i.next();

				if (unitOfPurchase.getSupplier().getId().equals(
						supplier.getId()))
					units.add(unitOfPurchase);
			}
		}

		return units;
	}

	/**
	 * Returns the first unit of purchase flagged as preferred buy, in iteration order, or null
	 * when there is none.
	 */
	public IUnitOfPurchase getPreferredBuy() {

		if (getUnitsOfPurchase() == null)
			return null;
		for (Iterator i = getUnitsOfPurchase().iterator(); i.hasNext();) {
			IUnitOfPurchase unitOfPurchase = (IUnitOfPurchase) i.next();
			if (unitOfPurchase.isPreferedBuy()) {
				return unitOfPurchase;
			}
		}

		return null;
	}

	/**
	 * Sums the rates of every tax group: 17.5 and 2.5 give 20.00, and no groups give 0.00.
	 */
	public BigDecimal getTaxRate() {
		BigDecimal taxRate = new BigDecimal(0);

		if ((getTaxGroups() != null ) && (getTaxGroups().size() > 0))
			for (Iterator i = getTaxGroups().iterator(); i.hasNext();) {
				ITax tax = (ITax) i.next();
				taxRate = taxRate.add(tax.getTaxRate());
			}
		// setScale without a rounding mode throws ArithmeticException if the sum has nonzero
		// digits past the second decimal place.
		return taxRate.setScale(2);
	}

	public BigDecimal getSalesForToday() {
	return null;
	}

	/**
	 * With one profile, it is chosen if live, whatever its start date. With several, only the
	 * first after sorting is considered, and it is chosen if live and started before now.
	 * Otherwise the result is null.
	 */
	public IProductStockProfile getMostRelevantStockProfile() {
		IProductStockProfile relevantProfile = null;
		if ((getStockProfiles() != null) && (getStockProfiles().size() > 0)) {
			if (getStockProfiles().size() == 1) {
				IProductStockProfile stockProfile = (IProductStockProfile) getStockProfiles().iterator().next();
				if (stockProfile.isLive())
					relevantProfile = stockProfile;
			} else {
				List sortedStockProfiles = getStockProfiles();

				// Sorts the product's own list rather than a copy, so the new order stays visible
				// through getStockProfiles.
				Collections.sort(sortedStockProfiles);
				IProductStockProfile stockProfile = (IProductStockProfile) getStockProfiles().iterator().next();
				if (stockProfile.isLive()
				    && stockProfile.getStartDate().before(new Date()))
					relevantProfile = stockProfile;
			}
		}
		return relevantProfile;
	}

	/**
	 * Loaded once through the product manager and then cached. The manager builds a cost object
	 * even when it finds no price.
	 */
	public IProductCost getCurrentCost() {
		if (currentCost == null)
			currentCost = productManager.getCurrentCost(this);

		return currentCost;
	}

	public int getQuantityDecimals() {

	    // Any other constant, or no unit at all, gives 0. The result is fixed after the first call
	    // even if the unit changes later.
	    if (quantityDecimals == -1) {

    		// These stock recording units are held to three decimal places
    		if ((getStockRecordingUnit() != null)
    				&& ((getStockRecordingUnit().getConstant() == 5)
    						|| (getStockRecordingUnit().getConstant() == 3)
    						|| (getStockRecordingUnit().getConstant() == 2)
    						|| (getStockRecordingUnit().getConstant() == 4)
    						)) {

    			quantityDecimals = 3;
    		} else {
    			quantityDecimals = 0;
    		}
        }

		return quantityDecimals;
	}

	/**
	 * True only for stock type constant 701 combined with a product status constant other than 14.
	 * Both getters must return non-null values.
	 */
	public boolean isStockRecording() {
	        return (getStockType().getConstant().intValue() == 701) &&
	               (getProductStatus().getConstant().intValue() != 14);
	}

	/**
	 * Computed once from the stock data and cached. It stays null for products that are not stock
	 * recording.
	 */
	public IQuantity getFreeStock() {
		if ((freeStock == null) && (isStockRecording())) {
		        try {
                    freeStock = stockManager.calculateFreeStockQuantity(this,getStockData());
                } catch (StockConversionException e) {
                    return null;
                }
		}
		return freeStock;
	}

	/**
	 * Uses the same lazy caching as free stock, but exceptions from the stock manager propagate.
	 */
	public IQuantity getAvailableStock() {
		if ((availableStock == null) && (isStockRecording())) {
		        availableStock = stockManager.calculateAvailableStockQuantity(this,getStockData());
		}
		return availableStock;
	}

	public IQuantity getBookStock() {
		if ((bookStock == null) && (isStockRecording())) {
		        bookStock = stockManager.calculateBookStockQuantity(this, getStockData());
		}
		return bookStock;
	}

	/**
	 * The merchandising group is the one in structure 1, owned by the company of this product's
	 * organisational unit.
	 */
	public IProductGroup getMerchandisingProductGroup() {
		return getProductGroup(1,
				getOrganisationalUnit().getCompany());
	}

	/**
	 * fetchProductGroups loads and caches the groups. The loop then reads the cached collection
	 * and returns the first group whose structure constant matches, or null.
	 */
	public IProductGroup getProductGroup(int structure, ICompany structureOwner) {

		if (fetchProductGroups(structureOwner) != null && fetchProductGroups(structureOwner).size() > 0) {
			IProductGroup productGroup;
			for (Iterator i = getProductGroups().iterator(); i.hasNext();) {
				productGroup = (IProductGroup) i.next();

				if (productGroup.getProductGroupStructure().getConstant()
						== structure) {
					return productGroup;
				}
			}
		}
		return null;
	}

	/**
	 * The owner is used only when loading. Once groups are set they are returned for every owner,
	 * and the DAO is called again only if it earlier returned null.
	 */
	public Collection fetchProductGroups(ICompany structureOwner) {
		// Fetch and cache the product groups if they have not been loaded yet
		Collection prodGroups = getProductGroups();
		if (prodGroups == null ) {
			IProductGroupDAO prodGroupDAO = (IProductGroupDAO)ObjectFactory.getInstance().getInstance(IProductGroupDAO.class);
			prodGroups = prodGroupDAO.fetchByProduct(
					getPrimaryKey(), (IOrganisationalUnitPI) getOrganisationalUnit(),
					structureOwner);
			setProductGroups(prodGroups);
		}
	return prodGroups; 
	}
	
	/**
	 * Same lookup as getProductGroup, but it only reports whether a match exists.
	 */
	public boolean isInProductStructure(int structure, ICompany structureOwner) {

	    // Try to get the fetched productGroups
		Collection productGroups = fetchProductGroups(structureOwner);
		if (productGroups == null) return false;

        for (Iterator iter = productGroups.iterator(); iter.hasNext();) {
            IProductGroup productGroup = (IProductGroup) iter.next();
            if (productGroup.getProductGroupStructure().getConstant() == structure) {
                return true;
            }
        }
	    return false;
	}

	/**
	 * Equality rests only on the id, and both ids must be non-null and equal. A product with a
	 * null id therefore equals nothing, not even itself.
	 */
	public boolean equals(Object obj) {

		if (obj == null || !(obj instanceof IProduct))
			return false;
		else {
			IProduct theProduct = (IProduct) obj;

			if (getId() != null && theProduct.getId() != null
					&& getId().equals(theProduct.getId())) {
				return true;
			}
		}
		return false;

	}

	/**
	 * Takes the metric's pack size text, or an empty string when there is no metric.
	 */
	public String getPackSize() {
		if (getProductMetric() == null)
			return "";
		else
			return getProductMetric().getPackSize();
	}

	/**
	 * Get the selling units defined for this product.
	 * 
	 * @return list of unit containers
	 */
	public List<IUnitContainer> getUnits() {
	    // Order: preferred sale unit (or the stock recording unit for stock-recording products
	    // without one), then purchase units not already listed, then the split pack unit.
	    ArrayList units = new ArrayList();
	    
	    if (getPreferredUnitOfSale() != null) {
	        units.add(new UnitContainer(getPreferredUnitOfSale()));
	    } else if (isStockRecording()) {
	        units.add(new UnitContainer(getStockRecordingUnit()));
	    }
	    
	    // getUnitsOfPurchase must not be null here. Repeats are skipped through contains, which
	    // uses UnitContainer equality.
	    Iterator uops = getUnitsOfPurchase().iterator();
	    while(uops.hasNext()) {
	        IUnitContainer unit = new UnitContainer(uops.next());
	        if (!units.contains(unit)) {
	            units.add(unit);
	        }
	    }
	    
	    // The split pack unit is appended without a duplicate check.
	    if (getSplitPackUnitOfSale() != null) {
	        units.add(new UnitContainer(getSplitPackUnitOfSale()));
		}
	    return units;
	}
	
	
	/**
	 * Calculate the current margin taking into account notional margins etc.
	 */
	public BigDecimal getMargin() {
		return calculateCurrentMargin();
	}

	/**
	 * Needs both a retail price and a cost, otherwise the result is null. getCurrentCost runs
	 * before isNotionalMargin, which reads the cached cost field. A notional margin comes from the
	 * merchandising group's attribute; otherwise the margin is computed from the cost for the
	 * preferred unit of sale and the ex-tax price.
	 */
	public BigDecimal calculateCurrentMargin() {
		BigDecimal margin = null;
		IPrice price = getCurrentRetailPrice();
		if (price != null) {
			IProductCost cost = getCurrentCost();
			if (cost != null) {
				if (isNotionalMargin()) {
					margin = getMerchandisingProductGroup().
									getNotionalMargin().
									getAttribute();
				} else {
					margin =
					calculateMargin(
					    cost.getCostUnitOfSale(getPreferredUnitOfSale()),
					    price.getPriceExcludingTax());
				}
			}
		}
		
		return margin;
	}
	
	/**
	 * Takes the cost straight from the product manager rather than the cache, then applies the
	 * static formula to the given price.
	 */
	public BigDecimal calculateMargin(BigDecimal price) {		
	    BigDecimal margin = null;
	    
	    if (price != null) {
	        margin = calculateMargin(productManager.getCurrentCost(this).getCostUnitOfSale(getPreferredUnitOfSale()), price);
	    }
	    
	    return margin;
	}

	/**
	 * Gives the margin as a percentage of price, to two decimals, rounded half up. For cost 6 and
	 * price 10, profit 4 becomes 4.0000000000, divides to 0.4000000000 and times 100 gives 40.00.
	 * A null input or a zero price gives null.
	 */
	public static final BigDecimal calculateMargin(BigDecimal cost, BigDecimal price) {

		
		if (cost == null || price == null) {
			return null;
		}

		BigDecimal netProfit = price.subtract(cost);

		// handle 0 as we'd be dividing by this next
		if (price.signum() == 0) {
			return null;
		}

		// Raising the scale to 10 gives the division ten decimal places, because divide keeps the
		// dividend's scale. A profit with nonzero digits beyond ten places throws
		// ArithmeticException here.
		BigDecimal profit = netProfit.setScale(DIVIDE_SCALE);
		BigDecimal divide = profit.divide(price, BigDecimal.ROUND_HALF_UP);
		BigDecimal netMargin = divide.multiply(ONE_HUNDRED);

		return netMargin.setScale(2, BigDecimal.ROUND_HALF_UP);

	}

	private static final int DIVIDE_SCALE = 10;


	/**
	 * Notional only when no nonzero cost is cached, the manager's last cost method is unset or
	 * MAIN_SUPPLIER, and the merchandising group has a notional margin value.
	 */
	public boolean isNotionalMargin(){
		BigDecimal costUnitOfSale = null;
		if (currentCost != null){
			costUnitOfSale = currentCost.getCostUnitOfSale();
		}
		if (((costUnitOfSale != null) && (costUnitOfSale.compareTo(new BigDecimal(0)) != 0)) ||
			(productManager.getCostCalculationMethod() != null &&
			!productManager.getCostCalculationMethod().equals("MAIN_SUPPLIER")) ||
			(getMerchandisingProductGroup().getNotionalMargin().getAttribute() == null)){
			return false;
		}
		return true;
	}



    /**
     * The product's own tolerance wins. If it is null, the merchandising group's tolerance
     * attribute is used, and the result stays null if neither exists.
     */
    public BigDecimal getStockCountTolerance() {
        BigDecimal value = super.getStockCountTolerance();
        if (value == null) {
        	ProductGroupDecimalNumberAttribute val = getMerchandisingProductGroup().getStockCountTolerance();
        	if (val != null){
        		value = val.getAttribute();
        	}
        }
        return value;
    }

    /**
     * True only when stock data exists and is non-empty.
     */
    public boolean hasStockInformation() {
        return (getStockData() != null && getStockData().size() > 0);
    }

}
