package com.cytelin.v21.star.maintenance.application.helper;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitManagerHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IUnitOfSale;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.product.PuopPrice;
import com.cytelin.v21.star.domain.stock.IProductQuantity;
import com.cytelin.v21.star.domain.stock.ProductQuantityHome;
import com.cytelin.v21.star.domain.supplier.INewSupplier;
import com.cytelin.v21.star.domain.supplier.ISupplierProduct;
import com.cytelin.v21.star.domain.supplier.NewSupplierManagerHome;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.maintenance.application.common.CaseSizePrice;
import com.cytelin.v21.star.maintenance.application.common.UnitContainer;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.ISuppOrguLinkService;
import com.cytelin.v21.star.maintenance.service.supplier.SuppOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierServiceHome;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;
import com.cytelin.v21.star.service.organisationalunit.OrganisationalUnitServiceHome;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

/**
 * <P>
 * The Class UnitsHelper provides helper methods to deal with units and contents by
 * determining which units for a particular product are sensible to make available
 * on user interfaces.
 * <P>
 * Units of measure can be for size, packaging or price reasons defined against a product.
 * 
 * <P>
 * An appropriate set of units to a particular user is available via 
 * 
 * <PRE>
 *   Collection getSupplierCaseSizes(PrimaryKey supplierId, PrimaryKey productId, PrimaryKey oruId, PrimaryKey coruId) throws BOException;
 *   Collection getAllAvailableUnits(IProduct product, PrimaryKey storeKey, PrimaryKey orgKey) throws BOException;
 *   Collection getAllAvailableUnits(IProduct product, INewSupplier supplier, PrimaryKey storeKey, PrimaryKey orgKey) throws BOException;
 * </PRE>
 * 
 * <P>
 * Each unit contains information on the size (Volume), case price, contents, unit of measure, 
 * retail price, margin and correct VAT code.
 * 
 * <P>
 * Once a collection of units has been compiled they should be uniquely identified by
 * the combination of Volume and Contents. In a collection of units there should be
 * no duplicate units and every unit should be unique when compared by Volume and Contents.
 * 
 * <P>
 * Therefore in order to easily determine whether or not a unit is already in a collection of units
 * the helper provides the ability to 
 * <UL>
 * <LI>
 * Locate any units in the source collection that match the specified target unit.
 * </LI>
 * <LI>
 * Ask whether or not a target unit is equal to another target unit.
 * </LI>
 * </UL>
 * 
 * <p>
 * In addition there a further helper methods 
 * <UL>
 * <LI>
 * Add a unit to the specified collection of units resolving duplicate units if necessary.
 * </LI>
 * <LI>
 * Once one of the available units in a collection of units has been selected get the 
 * stock quantity information for that the App layer can update stock for the unit selected.
 * </LI>
 * <LI>
 * Determine the correct default reporting, purchase or selling unit in a collection of units
 * so the App layer can set the default.
 * </LI>
 * </UL>
 */
public final class UnitsHelper {
	/**
	 * The log.
	 */
	private static ILog log = LogFactory.getLog(UnitsHelper.class);
   
    /**
     * Construct a collection of all <code>UnitContainer</code>s available for this product
     * given the company, store and supplier context of the user currently logged on to the
     * system.
     * 
     * @param productKey the product
     * @param supplierKey the supplier
     * @param storeKey the store
     * @param orgKey the organisation identifier
     * 
     * @return the collection of all <code>UnitContainer</code>s available
     */
    public static Collection getAllAvailableUnits(
        PrimaryKey productKey,
        PrimaryKey supplierKey,
        PrimaryKey storeKey,
        PrimaryKey orgKey)
        throws BOException, RemoteException {
        
        // A store is required because the product is fetched in the context of the store's org
        // unit.
        if (storeKey == null) {
            throw new BOException("No store key specified");
        }
        
        IOrganisationalUnitBE storeOrgUnitBE = OrganisationalUnitServiceHome.create().fetchOrgUnitBE(storeKey);
        
        IProduct product = ProductServiceHome.create().findByPrimaryKey(productKey, storeOrgUnitBE);
        if (product == null) {
            throw new BOException("Can not find product: " + productKey);
        }
        
        INewSupplier supplier = null;
        
        // A null supplier key means units from all suppliers. A key that matches no supplier is an
        // error rather than a fallback to all suppliers.
        if (supplierKey != null) {
            supplier = NewSupplierManagerHome.create().findByPrimaryKey(supplierKey);
            if (supplier == null) {
                throw new BOException("Can not find supplier: " + supplierKey);
            }
        }
        
        return UnitsHelper.getAllAvailableUnits(product, supplier, storeKey, orgKey);
    }

	/**
	 * Construct a collection of all <code>UnitContainer</code>s available for this product
	 * within the specified context.
	 * 
	 * @param productKey the product
	 * @param storeKey the store key
	 * @param orgKey the organisation identifier
	 * 
	 * @return the collection of all <code>UnitContainer</code>s available
	 */
	public static Collection getAllAvailableUnits(
        PrimaryKey productKey,
        PrimaryKey storeKey,
        PrimaryKey orgKey)
		throws BOException, RemoteException {
		
		if (storeKey == null) {
			throw new BOException("No store key specified");
		}
		
		IOrganisationalUnitBE storeOrgUnitBE = OrganisationalUnitServiceHome.create().fetchOrgUnitBE(storeKey);
		
		IProduct product = ProductServiceHome.create().findByPrimaryKey(productKey, storeOrgUnitBE);
		if (product == null) {
			throw new BOException("Can not find product: " + productKey);
		}
		
		// This delegates without a supplier, so purchase units from all suppliers are included.
		return UnitsHelper.getAllAvailableUnits(product, storeKey, orgKey);
	}
	
	/**
	 * Construct a collection of all <code>UnitContainer</code>s available for this product
	 * within the specified context.
	 * 
	 * @param product the product
	 * @param storeKey the store key
	 * @param orgKey the organisation identifier
	 * 
	 * @return the collection of all <code>UnitContainer</code>s available
	 */
    public static Collection getAllAvailableUnits(
        IProduct product,
        PrimaryKey storeKey,
		PrimaryKey orgKey) throws BOException {
		
		// A null supplier makes the full overload include every supplier's purchase units.
		return UnitsHelper.getAllAvailableUnits(product, null, storeKey, orgKey);
	}
    
    /**
     * Construct a collection of all <code>UnitContainer</code>s available for this product
     * within the specified context which may include a specific supplier.
     * 
     * @param product the product
     * @param supplier the supplier
     * @param storeKey the store key
     * @param orgKey the organisation identifier
     * 
     * @return the collection of all <code>UnitContainer</code>s available
     */
    public static Collection getAllAvailableUnits(
        IProduct product,
        INewSupplier supplier,
        PrimaryKey storeKey,
        PrimaryKey orgKey) throws BOException {
        
        // Order matters to callers: the default getters fall back to the first element. Units are
        // added as the preferred unit first, then units of sale, then supplier purchase units,
        // then the stock reporting unit.
        List availUnits = new ArrayList();

        // First container: unit of measure and contents from preferred unit of measure
        IUnitOfSale uos = null;
        if (product.getUnitOfSalePreferred() != null) {
            CaseSizePrice csp = new CaseSizePrice(
                product.getUnitOfSalePreferred().getUnitOfMeasure(),
                product.getCosts().getCurrentCost().getCostUnitOfSale(),
                false, true, false);
            if (product.getTaxDetails().getTaxRate() != null) {
                csp.setVatRate(new BigDecimal(product.getTaxDetails().getDisplayTaxRate()));
            } else {
                // With no tax rate on the product, VAT is recorded as zero so later margin
                // calculation has a rate.
                csp.setVatRate(new BigDecimal(0));
            }
            
            // Both addUnitContainer overloads accept this call, but Java picks the private List
            // version as the more specific one. That version adds to availUnits in place, which is
            // why the return value is ignored here. Unlike the units added later, this first unit
            // is not given a retail price or margin.
            UnitsHelper.addUnitContainer(availUnits, csp);
        }

        // Units of sale (no prices)
        Collection uoms = product.getUnitsOfSale();
        for (Iterator uomIt = uoms.iterator(); uomIt.hasNext(); ) {
            uos = (IUnitOfSale)uomIt.next();
            boolean ignore = false;
            // The unit of sale matching the preferred unit of measure is skipped, because the
            // first container already represents it.
            if (product.getUnitOfSalePreferred() != null) {
                if (uos.getUnitOfMeasure() != null &&
                        product.getUnitOfSalePreferred().getUnitOfMeasure()
                        .getPrimaryKey().equals(uos.getUnitOfMeasure()
                        .getPrimaryKey())) {
                    ignore = true;
                }
            }

            if (!ignore) {
                if (uos.getUnitOfMeasure() != null) {
                    CaseSizePrice csp = new CaseSizePrice(uos.getUnitOfMeasure(), null);
                    csp.setVatRate(new BigDecimal(product.getTaxDetails().getDisplayTaxRate()));
                    addCaseSizePrice(availUnits, csp, product.getPrimaryKey(), storeKey, orgKey);
                }
            }
        }

        // Supplier units of purchase
        Collection supplierProducts = null;
        // With no supplier given, purchase units from all of the product's suppliers are included.
        // Otherwise only that supplier's are included.
        if (supplier == null) {
            supplierProducts = product.getSupplierProducts();
        } else {
            supplierProducts = product.getSupplierProducts(supplier);
        }
        
        // A null supplier product collection is treated as empty.
        Iterator supplierProductsIt =
            supplierProducts == null ? null : supplierProducts.iterator();
        ISupplierProduct supplierProduct = null;
        
        boolean foundDefaultStock = false;
        
        while (supplierProductsIt != null && supplierProductsIt.hasNext()) {
            supplierProduct = (ISupplierProduct) supplierProductsIt.next();

            if (supplierProduct.getPurchaseUnitOfMeasure() != null) {
                CaseSizePrice csp = new CaseSizePrice(
                    supplierProduct.getPurchaseUnitOfMeasure(),
                    supplierProduct.getContentsQuantity(),
                    supplierProduct.getContentsUnitOfMeasure(),
                    supplierProduct.getCurrentPrice() == null ?
                        null : supplierProduct.getCurrentPrice().getPrice(),
                    supplierProduct.isPreferedBuy(),
                    false, false);
                if (product.getTaxDetails() != null) {
                    if (product.getTaxDetails().getTaxRate() != null) {
                        csp.setVatRate(new BigDecimal(product.getTaxDetails()
                            .getDisplayTaxRate()));
                    }
                }
                // Test to see if the supplierProduct refers to the product's stock reporting unit of measure.
                if (product.getStockReportingUnit() != null &&
                		supplierProduct.getPurchaseUnitOfMeasure().getPrimaryKey().equals
                		(product.getStockReportingUnit().getPrimaryKey()))
                {
                	foundDefaultStock = true;
                	csp.setDefaultReportingUOM(true);
                }
                
                addCaseSizePrice(availUnits, csp, product.getPrimaryKey(), storeKey, orgKey);
            }
        }
        
        // If we didn't find the stock reporting unit in the above block, make it manually
        if (product.getStockReportingUnit() != null && !foundDefaultStock)
        {
        	CaseSizePrice csp = new CaseSizePrice(product.getStockReportingUnit(), product.getCosts().getCurrentCost().getCostStockReporting());
        	if (product.getTaxDetails() != null) {
        		if (product.getTaxDetails().getTaxRate() != null) {
                csp.setVatRate(new BigDecimal(product.getTaxDetails()
                    .getDisplayTaxRate()));
            }
            }
        	//Before we just add the unit we want to do a sanity check here:
        	//If the list of AvailableUnits already contains the CaseSizePrice 
        	//that we are attempting to create, that means that it exists
        	//somewhere in the list already. Update that CaseSizePrice.
        	if (availUnits.contains(csp)){
        		Iterator it = availUnits.iterator();
        		CaseSizePrice csp1 = null;
        		while (it.hasNext()){
        			csp1 = (CaseSizePrice) it.next();
        			if (csp1.equals(csp)) {
        				csp1.setCostPrice(csp.getCostPrice());
        				csp1.setDefaultReportingUOM(true);
        				break;
        			}
        		}
        		// The matched entry now carries the stock reporting cost and the reporting flag.
        		// Passing it back through addCaseSizePrice re-prices it, removes it and appends
        		// it, so it moves to the end of the list.
        		addCaseSizePrice(availUnits, csp1, product.getPrimaryKey(), storeKey, orgKey);
        	} else {
        		csp.setDefaultReportingUOM(true);
        		addCaseSizePrice(availUnits, csp, product.getPrimaryKey(), storeKey, orgKey);
        	}
        	
        }

        return availUnits;
    }
    
	/**
	 * Adds the <code>UnitContainer</code> to the specified units collection.
	 * <p>
	 * The new unit container will be added to the units collection if and only
	 * if it does not already exist in that unit container collection.
	 * 
	 * @param unitCollection the unit collection
	 * @param newUnitContainer the unit container to add to the unit collection
	 * 
	 * @return the unit collection
	 */
	public static Collection addUnitContainer(
		Collection unitCollection,
		UnitContainer newUnitContainer) {
		
		Collection newUnitCollection = new ArrayList();
		
		// A null collection is treated as empty, so a single-element list can be returned.
		if (unitCollection == null) {
			unitCollection = new ArrayList();
		}
		
		// A null container adds nothing. The collection, or a new empty list when it was null,
		// comes back unchanged.
		if (newUnitContainer == null) {
			return unitCollection;
		}
		
		// add existing units first
		Iterator unitCollectionIt = unitCollection.iterator();
		UnitContainer unitContainer = null;
		boolean matchFound = false;
		
		// The copy stops at the first match, so newUnitCollection can be partial. That partial
		// copy is discarded and the original collection is returned unchanged.
		while (unitCollectionIt != null && unitCollectionIt.hasNext() && !matchFound) {
			unitContainer = (UnitContainer)unitCollectionIt.next();

			if (UnitsHelper.isSameUnitContainer(unitContainer, newUnitContainer)) {
				matchFound = true;
			}
			
			newUnitCollection.add(unitContainer);
		}
		
		// then add new unit if not already there
		if (!matchFound) {
			newUnitCollection.add(newUnitContainer);
			// When a unit is added, a new list is returned and the passed collection is left as it
			// was. Callers must use the return value.
			return newUnitCollection;
		}
		
        // On a match nothing is added, and the caller's own collection instance is returned.
        return unitCollection;
	}
	
	/**
	 * Gets the stock quantity from the product based on the <code>UnitContainer</code> specified.
	 * 
	 * @param unitContainer the chosen unit
	 * @param product the product
	 * @param quantity the stock quantity to allocate with the chosen unit
	 * 
	 * @return the product quantity
	 */
	public static IProductQuantity getStockQuantity(
		UnitContainer unitContainer,
		IProduct product,
		BigDecimal quantity) throws BOException {
		
		if (unitContainer == null) {
			throw new BOException("unitContainer is null");
		}
		
		if (product == null) {
			throw new BOException("product is null");
		}
		
		IProductQuantity stockQuantity = null;

		// When contents are present, the quantity is expressed as outer units each holding that
		// many inner units. For example, 3 cases of 12 of the inner unit.
		if (unitContainer.getContents() != null) {
			stockQuantity = ProductQuantityHome.create(product, quantity,
				unitContainer.getOuterUnitOfMeasure(),
				unitContainer.getContents(),
				unitContainer.getInnerUnitOfMeasure());
			
		} else if (unitContainer.getOuterUnitOfMeasure() != null ||
			unitContainer.getInnerUnitOfMeasure() != null) {
			
			// When the outer unit matches the preferred unit of sale's unit of measure, the quantity
			// is created against the unit of sale itself. Otherwise it is created against the outer
			// unit of measure, or the inner one when there is no outer unit.
			if (product.getUnitOfSalePreferred() != null &&
				product.getUnitOfSalePreferred().getUnitOfMeasure() != null &&
				unitContainer.getOuterUnitOfMeasure() != null &&
				product.getUnitOfSalePreferred().getUnitOfMeasure().getPrimaryKey().equals(
				unitContainer.getOuterUnitOfMeasure().getPrimaryKey())) {
				
				stockQuantity = ProductQuantityHome.create(product, quantity,
					product.getUnitOfSalePreferred());
				
			} else {
				stockQuantity = ProductQuantityHome.create(product, quantity,
					unitContainer.getOuterUnitOfMeasure() != null ? unitContainer.getOuterUnitOfMeasure() : unitContainer.getInnerUnitOfMeasure());
			}
		}

		// This is null when the container has no contents and neither unit of measure.
		return stockQuantity;
	}
	
	
	/**
	 * Gets the default <code>UnitContainer</code> for reportings of a collection
	 * of units based. If anywhere in the collection there is a supplier product
	 * marked as a default reporting unit - that is the default. If there is no
	 * default reporting unit, then the first item in the collection is the 
	 * default.
	 * 
	 * @param units Collection
	 * 
	 * @return the default reporting <code>UnitContainer</code> for the collection of units
	 */
	public static CaseSizePrice getDefaultReportingUnitContainer(Collection units) {
		boolean first = true;
		CaseSizePrice firstCSP = null;
		
		if (units != null) {
			CaseSizePrice csp = null;
			Iterator unitsIt = units.iterator();
			
			while (unitsIt != null && unitsIt.hasNext()) {
				csp = (CaseSizePrice)unitsIt.next();
				
				// The first unit flagged as default reporting wins. Without one, the first unit is
				// returned, and null is returned for a null or empty collection. Every element
				// must be a CaseSizePrice.
				if (csp.isDefaultReportingUOM()) {
					return csp;
				}
				
				if (first) {
					first = false;
					firstCSP = csp;
				}
			}
		}

		return firstCSP;
	}
	
	/**
	 * Gets the default selling <code>UnitContainer</code> for a collection of units
	 * based. If anywhere in the collection there is a supplier product marked as a 
     * default selling unit - that is the default. If there is no default selling unit,
     * then the first item in the collection is the default.
	 * 
	 * @param units Collection
	 * 
	 * @return the default selling <code>UnitContainer</code> for the collection of units
	 */
	public static CaseSizePrice getDefaultSellingUnitContainer(Collection units) {
		boolean first = true;
		CaseSizePrice firstCSP = null;
		
		if (units != null) {
			CaseSizePrice csp = null;
			Iterator unitsIt = units.iterator();
			
			while (unitsIt != null && unitsIt.hasNext()) {
				csp = (CaseSizePrice)unitsIt.next();

				// The first unit flagged as default selling wins. Without one, the first unit is
				// returned, and null is returned for a null or empty collection.
				if (csp.isDefaultSellingUOM()) {
					return csp;
				}

				if (first) {
                    first = false;
                    firstCSP = csp;
                }
			}
		}

		return firstCSP;
	}

	/**
	 * Gets the default purchasing <code>UnitContainer</code> for a collection of units
	 * based. If anywhere in the collection there is a supplier product marked as a
	 * default purchase unit - that is the default. If there is no default purchase unit,
	 * then the first item in the collection is the default.
	 * 
	 * @param units Collection
	 * 
	 * @return the default purchasing <code>UnitContainer</code> tfor the collection of units
	 */
	public static CaseSizePrice getDefaultPurchasingUnitContainer(Collection units) {
		boolean first = true;
		CaseSizePrice firstCSP = null;
		
		if (units != null) {
			CaseSizePrice csp = null;
			Iterator unitsIt = units.iterator();

			while (unitsIt != null && unitsIt.hasNext()) {
				csp = (CaseSizePrice)unitsIt.next();

				// The first unit flagged as default purchase wins. Without one, the first unit is
				// returned, and null is returned for a null or empty collection.
				if (csp.isDefaultPurchaseUOM()) {
					return csp;
				}

				if (first) {
                    first = false;
                    firstCSP = csp;
                }
			}
		}

		return firstCSP;
	}
    
	/**
	 * Locate a unit container in a collection of units.
	 * 
	 * @param units the collection of units
	 * @param findUnitContainer the unit container to find
	 * 
	 * @return the unit container if found otherwise null
	 */
	public static UnitContainer locateUnitContainer(
        Collection units,
        UnitContainer findUnitContainer) {

		if (units != null) {
			Iterator unitsIt = units.iterator();
			UnitContainer unitContainer = null;

			while (unitsIt != null && unitsIt.hasNext()) {
				unitContainer = (UnitContainer)unitsIt.next();
				
				// Matching is by full comma-delimited key, and the first match is returned.
				if (UnitsHelper.isSameUnitContainer(unitContainer, findUnitContainer)) {
					return unitContainer;
				}
			}
		}
		
		return null;
    }
    
    
	/**
	 * Locate a unit container in a collection of units.
	 * 
	 * @param units the collection of units
	 * @param unitContainerKey the unique unit container id
	 * 
	 * @return the unit container if found otherwise null
	 */
	public static CaseSizePrice locateUnitContainer(
        Collection units, String unitContainerKey) {

		if (units != null) {
			Iterator unitsIt = units.iterator();
            CaseSizePrice csp = null;

			while (unitsIt != null && unitsIt.hasNext()) {
				csp = (CaseSizePrice)unitsIt.next();
				// The key is compared with String.equals, so a null unitContainerKey matches
				// nothing and null is returned.
				if (csp.getFullCommaDelimitedKey().equals(unitContainerKey)) {
					return csp;
				}
			}
		}
		
		return null;
	}
    
	/**
	 * Locate a case size price in a collection of units.
	 * 
	 * @param units the collection of units
	 * @param unitContainerKey the unique unit container id
	 * 
	 * @return the case size price if found, otherwise null
	 */
	public static CaseSizePrice locateCaseSizePrice(
        Collection units,
        String unitContainerKey) {
        
		if (units != null) {
            Iterator unitsIt = units.iterator();
            CaseSizePrice caseSizePrice = null;
            while (unitsIt != null && unitsIt.hasNext()) {
                caseSizePrice = (CaseSizePrice)unitsIt.next();
                if (caseSizePrice.getFullCommaDelimitedKey().equals(unitContainerKey)) {
                    return caseSizePrice;
                }
            }
        }
        
        return null;
	}

 	/**
	 * Gets list of case sizes and prices.
	 *
	 * @param supplierId supplier id
	 * @param productId product id
	 * @param oruId org unit id
	 * @param coruId company org unit id
	 * 
	 * @return the supplier case sizes
	 */
	public static Collection getSupplierCaseSizes(
        PrimaryKey supplierId,
        PrimaryKey productId,
        PrimaryKey oruId,
        PrimaryKey coruId)
        throws BOException {

		Collection unitContainerCollection = new ArrayList();
		
		// A null supplier gives an empty collection rather than an error.
		if (supplierId == null) {
			return unitContainerCollection;
		}
        
        try {
            CaseSizePrice caseSizePrice = null;

            log.error("FINDME supplier is: " + supplierId);
            ISuppOrguLinkService suppOrguLinkService = SuppOrguLinkServiceHome.create();
            // The supplier link is looked up at the store org unit first, then at the company org
            // unit.
            SuppOrguLinkDTO suppOrguLinkDTO =
                    suppOrguLinkService.findBySupplierAndOrgu(supplierId, oruId);
            if (suppOrguLinkDTO == null) {
                suppOrguLinkDTO = suppOrguLinkService.findBySupplierAndOrgu(supplierId, coruId);
            }
        
            DeprecatedProductDTO productDTO =
                ProductServiceHome.create().findByPrimaryKey(productId);
            SupplierDTO supplierDTO = null;
            if (supplierId != null) {
                supplierDTO =
                    SupplierServiceHome.create().findByPrimaryKey(supplierId);
            }
                        
            // grab puops and prices for this product for this supplier
            Collection puopsPrices =
                ProductServiceHome.create().fetchPuopsAndPrices(supplierDTO, oruId, coruId, productDTO, false);
                
          IOrganisationalUnitBE storeBe = OrganisationalUnitManagerHome.create().fetchOrgUnitBE(oruId);
          IProduct product = ProductManagerHome.create().findByPrimaryKey(productId, storeBe);
            
            if (puopsPrices != null && puopsPrices.size() > 0) {
                Iterator puopsPricesIt = puopsPrices.iterator();
            
                while (puopsPricesIt.hasNext()) {
                    PuopPrice pp = (PuopPrice)puopsPricesIt.next();
                    // Entries lacking either the link or the price are skipped, since both supply
                    // the case size and cost.
                    if (pp.getSolPuopLinkDTO() != null && pp.getSolPuopPriceDTO() != null) {
                        // setScale(2, 4) uses BigDecimal rounding mode 4, which is half up. For
                        // example, 1.235 becomes "1.24" and 1.234 becomes "1.23".
                        caseSizePrice = new CaseSizePrice(
                            pp.getSolPuopLinkDTO().getUnomIdCaseSize(),
                            pp.getSolPuopLinkDTO().getProdUnitOfPurchQty().toString(),
                            pp.getSolPuopLinkDTO().getUnomIdContents(),
                            pp.getSolPuopLinkDTO().getUnomCaseSizeCode(),
                            pp.getSolPuopPriceDTO().getCostPrice().setScale(2, 4).toString(),
                            pp.getSolPuopPriceDTO().getTaxIncluded(),
                            pp.getSolPuopLinkDTO().getPreferBuy());
                        caseSizePrice.setVatRate(new BigDecimal(product.getTaxDetails().getDisplayTaxRate()));
            
                        // Each unit gets the store retail price, when present, and a margin before
                        // it is collected.
                        UnitsHelper.setUnitContainerPrice(caseSizePrice, productId, oruId, coruId);
                        unitContainerCollection.add(caseSizePrice);
                    }
                }
            }
        } catch (RemoteException re) {
        	// Remote failures from any lookup are rethrown as BOException.
        	throw new BOException(re);
        }
		
		return unitContainerCollection;
	}
	
	/**
	 * Checks if unit containers are the same by comparing their unique key.
	 * 
	 * @param unitContainer1 the first unit container
	 * @param unitContainer2 the second unit container
	 * 
	 * @return true, if is the same unit container
	 */
	public static boolean isSameUnitContainer(
		UnitContainer unitContainer1,
		UnitContainer unitContainer2) {
		
		// Two nulls count as the same container, while a null and a non-null never do.
		if (unitContainer1 == null && unitContainer2 == null) {
			return true;
		}
		
		if (unitContainer1 == null && unitContainer2 != null) {
			return false;
		}
		
		if (unitContainer1 != null && unitContainer2 == null) {
			return false;
		}
		
		// Identity is the full comma-delimited key, not object equality.
		return unitContainer1.getFullCommaDelimitedKey()
			.equals(unitContainer2.getFullCommaDelimitedKey());
	}
	
	/**
	 * Adds a unit container to the specified unit collection
	 * unless the collection already contains it.
	 *
	 * @param unitCollection the unit collection
	 * @param unitContainer the unit container
	 */
	private static void addUnitContainer(
		List unitCollection,
		UnitContainer unitContainer) {
		
		// attempt to add the unit container (if no duplicate exists)
		if (!unitCollection.contains(unitContainer)) {
			unitCollection.add(unitContainer);
		}
	}
	
	/**
	 * Adds a case size to the specified unit list setting or
     * resetting the price for that unit if required.
     *
	 * @param unitCollection the unit collection
	 * @param csp CaseSizePrice
	 */
	private static void addCaseSizePrice(
		List unitCollection,
		CaseSizePrice csp,
		PrimaryKey productId,
		PrimaryKey oruId,
		PrimaryKey coruId)
        throws BOException {
		
        // RemoteException from the price service is wrapped so callers only deal with BOException.
        try {
            // get the store price if present for(oruId) for this unit
            UnitsHelper.setUnitContainerPrice(csp, productId, oruId, coruId);
            
            // add the unit container, replacing any duplicate
            if (!unitCollection.contains(csp)) {
                unitCollection.add(csp);
            } else {
                // remove drops only the first element that equals csp, and add appends csp. The
                // new instance replaces the old one, and its position moves to the end of the
                // list, which can change which unit the default getters fall back to.
                unitCollection.remove(csp);
                unitCollection.add(csp);
            }
        
        } catch (RemoteException re) {
        	throw new BOException(re);
        }
    }
    
	/**
	 * Sets the retail price for the specified case size price from the
     * current store retail price, if any, and calculates its margin.
     *
	 * @param csp the case size price
	 */
	private static void setUnitContainerPrice(
        CaseSizePrice csp,
        PrimaryKey productId,
        PrimaryKey oruId,
        PrimaryKey coruId)
        throws BOException, RemoteException {

        // get the current store retail price if present for(oruId)
        PriceDTO priceDTO = PriceServiceHome.create().getCurrentRetailPrice(productId, oruId, false);
        // The retail price is only overwritten when a current store price exists. Otherwise any
        // price already on the unit is kept.
        if (priceDTO != null) {
            csp.setRetailPrice(priceDTO.getPrice());
        }
        
        // determine and set margin
    	BigDecimal mgn  = PriceServiceHome.create().calculateMargin(csp.isTaxIncluded(),
                                                                            csp.getVatRate(),
                                                                            csp.getRetailPrice(),
                                                                            csp.getCostPrice(),
                                                                            csp.getContents(),
                                                                            new BigDecimal(1));
        // A null margin is stored as 0.00, so the unit never carries a null margin.
        csp.setMargin((mgn == null) ? new BigDecimal("0.00") : mgn);
    }
}
