/*
 * Product service that passes lookups, searches and saves to the product DAO, casting
 * organisational units and products to their persistence interfaces, and works out a product's
 * current cost. Cost lookup takes an ordered list of methods from an INVENTORY subsystem parameter
 * and asks the price manager for each method's price code in turn. When none gives a price, it
 * falls back to a per-unit price from the preferred unit of purchase. The method that produced a
 * price is kept in a field that Product reads for notional margins.
 */
package com.cytelin.v21.star2.domain.product;

import com.cytelin.v21.star2.domain.applicationsubsystem.IApplicationSubsystemParameter;
import com.cytelin.v21.star2.domain.applicationsubsystem.IApplicationSubsystemParameterManager;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.price.IPrice;
import com.cytelin.v21.star2.domain.price.IPriceManager;
import com.cytelin.v21.star2.domain.productgroup.IProductGroup;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.inf.persistence.PrimaryKey;
import com.cytelin.v21.star2.persistence.organisationalunit.IOrganisationalUnitPI;
import com.cytelin.v21.star2.persistence.product.IProductDao;
import com.cytelin.v21.star2.persistence.product.IProductPI;
import com.cytelin.v21.star2.persistence.productgroup.IProductGroupPI;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class ProductManager implements IProductManager {

    /**
     * When true, getCurrentCost skips the configured methods and goes straight to the supplier
     * fallback.
     */
    private boolean useSupplierPriceOnly = false;
    private IProductDao productDao;
    private IPriceManager priceManager;
    private IUnitOfMeasureManager unomManager;
    private IApplicationSubsystemParameterManager appSubSysManager;
    
    /**
     * Holds the last method that gave a price. It is not reset when a later lookup finds none or
     * uses the supplier fallback.
     */
    private String costCalculationMethod;
    
    public void setProductDao(IProductDao productDao) {
        this.productDao = productDao;
    }

    public void setPriceManager(IPriceManager priceManager) {
        this.priceManager = priceManager;
    }

    public void setUnomManager(IUnitOfMeasureManager unomManager) {
        this.unomManager = unomManager;
    }

    public void setAppSubSysManager(IApplicationSubsystemParameterManager appSubSysManager) {
        this.appSubSysManager = appSubSysManager;
    }

	public IProduct getProduct(PrimaryKey primaryKey,
			IOrganisationalUnit organisationalUnit) {

		return productDao.findByPrimaryKey(primaryKey, organisationalUnit);
	}

    public IProduct getProduct(String code, IOrganisationalUnit organisationalUnit) {
                
        return productDao.findByCode(code, organisationalUnit);

    }

	public IProduct getProductBySellingCode(String sellingCode, IOrganisationalUnit organisationalUnit) {
	    // The organisational unit must implement the persistence interface for this cast.
	    return (IProduct)productDao.getBySellingCode(sellingCode, (IOrganisationalUnitPI)organisationalUnit);
	}

	/**
	 * Always ends by wrapping the found price, which may be null, in a new cost object from the
	 * object factory.
	 */
	public IProductCost getCurrentCost(IProduct product) {
	    // Set the price to null and update it as required.
	    IPrice costPrice = null;
        
	    
        // Look up the cost calculation order from the application subsystem parameters.
        if (!useSupplierPriceOnly) {
	        IApplicationSubsystemParameter param = appSubSysManager.fetchByName(product.getOrganisationalUnit(), "INVENTORY", "COST_CALCULATION_METHOD");
	        // Split the list of ordering values using a comma as the delimiter.
	        String[] costsOrdering;
	        // If a cost calculation method has not been defined in application subsystem parameters, use the default value
	        if (param != null) {
	             String costOrderList = param.getValue();
	             // Tokens are not trimmed, so "AVERAGE_COST, MAIN_SUPPLIER" gives "
	             // MAIN_SUPPLIER", which matches no name and is skipped.
	             costsOrdering = costOrderList.split(",");	     
	        } else {
	            // Used when the parameter is absent: code 13 is tried first, then code 16.
	            costsOrdering = new String[] 
	                {"AVERAGE_COST", "MAIN_SUPPLIER"};
	        }
	       
            
            // Loop through the various options until the price is found.
	        int priceCodeToTry = 0;
	        for (int i = 0; i < costsOrdering.length; i++) {
	            // Reset on each pass so that FIFO and unknown names are skipped instead of reusing
	            // the previous code.
	            priceCodeToTry = -1;
	            if ("FIFO".equals(costsOrdering[i])) {
	                // This isn't implemented yet
	            } else if ("AVERAGE_COST".equals(costsOrdering[i])) {
	                priceCodeToTry = 13;
	            } else if ("MAIN_SUPPLIER".equals(costsOrdering[i])){
	                priceCodeToTry = 16;
	            } else if ("BUYER_CHOSEN".equals(costsOrdering[i])) {
	                priceCodeToTry = 14;
	            } else if ("LAST_LANDED".equals(costsOrdering[i])) {
	                priceCodeToTry = 15;
	            }	            
	            
	            if (priceCodeToTry != -1) {
	                // The first method that yields a non-null price wins and ends the loop.
	                costPrice = priceManager.getCurrentPrice(product, priceCodeToTry);
	                if (costPrice != null) {
	                    costCalculationMethod = costsOrdering[i];
	                    break;
	                }
	            }
	        }
        
        }
        
        // If we haven't found a price, try fetching one from supplier settings
        if (costPrice == null) {
            IUnitOfPurchase unitOfPurchase = product.getPreferredBuy();
            if (unitOfPurchase != null && unitOfPurchase.getCurrentPrice() != null) {
                // Get the contents price e.g. price per bottle rather than per case of bottles.
                BigDecimal unitPrice = unitOfPurchase.getCurrentPrice().getPrice().divide(unitOfPurchase.getContentsQuantity(), 12, BigDecimal.ROUND_DOWN);
                // Converts the per-contents price from the contents unit into the product's stock
                // unit.
                unitPrice = unomManager.convertToStockValue(product, unitPrice, unitOfPurchase.getContentsUnitOfMeasure());
                // Builds a new price carrying the converted amount with the supplier price's dates
                // and tax flag.
                costPrice = (IPrice) ObjectFactory.getInstance().getInstance(IPrice.class);
                costPrice.setFromDate(unitOfPurchase.getCurrentPrice().getFromDate());
                costPrice.setToDate(unitOfPurchase.getCurrentPrice().getToDate());
                costPrice.setPrice(unitPrice);
                costPrice.setTaxIncluded(unitOfPurchase.getCurrentPrice().isTaxIncluded());
            }
        }
        
        IProductCost currentCost = (IProductCost) ObjectFactory.getInstance().getInstance(IProductCost.class);
        currentCost.setPrice(costPrice);
        return currentCost;    
	}

	public void saveProduct(IProduct product) {
		productDao.saveProduct((IProductPI)product);

	}
	public IProduct getByPluOrSku(String code,IOrganisationalUnit orgUnit) {
		return  (IProduct)productDao.getByPluOrSku(code,(IOrganisationalUnitPI)orgUnit);

	}
	public void updateProductStatistics(IProduct product) {
		productDao.updateProductStatistics((IProductPI)product);

	}
   
    public Collection searchProducts(int searchType, String code, IOrganisationalUnit organisationalUnit) {
        return productDao.searchProducts(searchType, code, (IOrganisationalUnitPI)organisationalUnit);
    }


    public List searchProducts(int sellingCodeSearchType, 
                                        int skuSearchType, 
                                        int pluSearchType, 
                                        int suppCodeSearchType,
                                        String sellingCodeSearch, 
                                        String skuSearch, 
                                        String pluSearch, 
                                        String suppCodeSearch,
                                        IOrganisationalUnit organisationalUnit) {
        
        return productDao.searchProducts(sellingCodeSearchType, 
                                        skuSearchType, 
                                        pluSearchType, 
                                        suppCodeSearchType,
                                        sellingCodeSearch, 
                                        skuSearch, 
                                        pluSearch, 
                                        suppCodeSearch, 
                                        (IOrganisationalUnitPI)organisationalUnit);
    }
    
    /**
     * Searches on the sku only, passing 1 for the other three search types and null for their
     * search strings.
     */
    public List<IProduct> searchProductsBySku(String sku, int searchType, IOrganisationalUnit orgu) {
        
        return productDao.searchProducts(1, searchType, 1, 1, null, sku, null, null, (IOrganisationalUnitPI) orgu);
    
    }

	/**
	 * Copies the DAO result into a typed collection. Any element that is not an IProduct throws
	 * ClassCastException.
	 */
	public Collection<IProduct> searchProducts(IProductGroup group,
			IOrganisationalUnit orgUnit) {
		
		Collection<IProduct> products = new ArrayList();
		Collection untyped = new ArrayList();
		
	
		// Get products....
		untyped = productDao.searchProducts((IProductGroupPI)group, (IOrganisationalUnitPI) orgUnit);
		
		
		// Convert to list.	
		Iterator it = untyped.iterator();
		while (it.hasNext()) {
			Object object = (Object) it.next();
			products.add((IProduct) object);
		}
		
	
		return products;
	
	}

    /**
     * Null until a configured method has produced a price on this manager.
     */
    public String getCostCalculationMethod() {
        return costCalculationMethod;
    }

    public String getSellingCodeByKey(String key) {
        return productDao.getSellingCodeByKey(key);
    }

    public Collection fetchProductIDsByProductGroups(Collection groups, IOrganisationalUnit orgUnitStore, boolean stocked) {
        return productDao.fetchProductIDsByProductGroups(groups, (IOrganisationalUnitPI) orgUnitStore, stocked);
    }

    public Collection fetchProductIDsBySuppilerId(String supplierId, IOrganisationalUnit orgUnitStore, boolean stocked) {
        // The supplier id must parse as a BigDecimal, otherwise NumberFormatException is thrown.
        return productDao.fetchProductIDsBySuppilerId(new BigDecimal(supplierId), (IOrganisationalUnitPI) orgUnitStore, stocked);
    }

		
  
}
