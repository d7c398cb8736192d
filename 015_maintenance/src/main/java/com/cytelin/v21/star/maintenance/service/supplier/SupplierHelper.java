package com.cytelin.v21.star.maintenance.service.supplier;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.supplier.ISolPuopLink;
import com.cytelin.v21.star.domain.supplier.ISolPuopPrice;
import com.cytelin.v21.star.domain.supplier.ISuppOrguLink;
import com.cytelin.v21.star.domain.supplier.ISupplierManager;
import com.cytelin.v21.star.domain.supplier.ProdUnitOfPurch;
import com.cytelin.v21.star.domain.supplier.SolPuopLink;
import com.cytelin.v21.star.domain.supplier.SolPuopPrice;
import com.cytelin.v21.star.domain.supplier.SuppOrguLink;
import com.cytelin.v21.star.domain.supplier.SupplierManager;
import com.cytelin.v21.star.domain.validationcode.IValidationCode;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PersistenceConfigException;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.UnitOfMeasureServiceHome;
import com.cytelin.v21.star.maintenance.service.settlementterm.SettlementTermServiceHome;
import com.cytelin.v21.star.maintenance.service.validationcode.ValidationCodeServiceHome;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedUnitOfMeasureDTO;
import com.cytelin.v21.star.persistence.promotion.PromotionData;
import com.cytelin.v21.star.persistence.supplier.SolPuopLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SolPuopPriceDTO;
import com.cytelin.v21.star.persistence.supplier.SuppOrguLinkDTO;
import com.cytelin.v21.star.persistence.supplier.SupplierDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;

/** Provides helper methods for various operations related to Suppliers. 
 */
public final class SupplierHelper {
	/** The logger with this class. */
	public static ILog log = LogFactory.getLog(SupplierHelper.class);
	
	/** Private constructor, since this is a utility class. */
	private SupplierHelper() {}
	
	/** Retrieves all Suppliers irrespective of Orgu assignment.
	 * @return  A Collection of supplier records.
	 * @throws RemoteException If there was a remote problem.
	 * @throws BOException If there was a problem returning the suppliers.
	 */							
	public static Collection getParentSuppliers() throws RemoteException, BOException {
		RecordBlock rb = null;
		rb = SupplierServiceHome.create().fetchSuppliersNoOrgu(1, -1);
		
		return rb.getRecords();
	}
	
	/** Retrieves all SettlementTerms.
	 * @return  A Collection of settlement term records.
	 * @throws RemoteException If there was a remote problem.
	 * @throws BOException If there was a problem returning the settlement terms.
	 */							
	public static Collection getSettlementTerms() throws RemoteException, BOException {
		RecordBlock rb = SettlementTermServiceHome.create().fetchSettlementTerms(1, -1);
		return rb.getRecords();
	}
	
		
	/** Returns the validation code matching a specific primary key.
	 * 
	 * @param id A primary key.
	 * @return The IValidationCode instance corresponding to the id.
	 * @throws RemoteException If there was a remote problem when the BO was retrieved.
	 * @throws BOException If there was a problem returning the code.
	 */
	public static IValidationCode getValidationCode(PrimaryKey id)
									throws RemoteException, BOException {
		return ValidationCodeServiceHome.create().findByPrimaryKey(id);
	}
	
	/** Returns a collection of suppliers for a specific product and an ou.
	 * @param productUid name of the product
	 * @param productId id of the product
	 * @param storeOu a store for which we are interested in suppliers
	 * @throws RemoteException if there was a remote problem
	 * @throws BOException if there was a problem returning the data
	 * @return Collection of SupplierDisplayer objects for a product and an ou 
	 */
	public static Collection getAllSuppliersForProductAndOrgu(String productUid,
															   PrimaryKey productId,
															   IOrganisationalUnitBE storeOu)
															   			throws RemoteException, BOException {
		// The store must have a company; its key is used for company-level prices and the
		// company-level fallback.
		return getAllSuppliersForProductAndOrgu(productUid,
				productId,
				storeOu.getPrimaryKey(),
				storeOu.getCompany().getPrimaryKey());
	}
	
	/** Returns a collection of suppliers for a specific product and an ou.
	 * @param productUid name of the product
	 * @param productId id of the product
	 * @param storeOuId primary key of the store for which we are interested in suppliers
	 * @param companyOuId primary key of the company ou of the above store
	 * @throws RemoteException if there was a remote problem
	 * @throws BOException if there was a problem returning the data
	 * @return Collection of SupplierDisplayer objects for a product and an ou 
	 */
	public static Collection getAllSuppliersForProductAndOrgu(String productUid,
															   PrimaryKey productId,
															   PrimaryKey storeOuId,
															   PrimaryKey companyOuId)
															   			throws RemoteException, BOException {
		
		Collection supplierDisplayers = new ArrayList();
		ISolPuopPrice solPuopPrice = new SolPuopPrice();
		ISolPuopLink solPuopLink = new SolPuopLink();
		ISuppOrguLink suppOrguLink = new SuppOrguLink();
		ISupplierManager supplierManager = new SupplierManager();
		RecordBlock rb = null;
		SupplierDisplayer supplierDisplayer = null;
		
		// fetch the prices for this product at the store and company
		rb = solPuopPrice.fetchByOrguAndProd(storeOuId, companyOuId, productId, 1, -1);
		
		// if prices were found then process the current ones, otherwise
		// fall back to the main supplier at the store or company level
		if (!rb.getRecords().isEmpty()) {
			
			// Only the prices returned here are shown; the raw fetch only decides whether the
			// fallback branch runs.
			Collection currentSolPuopPrices = SupplierServiceHome.create().getCurrentSolPuopPrices(rb.getRecords());
			
			for (Iterator i = currentSolPuopPrices.iterator(); i.hasNext();) {
				SolPuopPriceDTO solPuopPriceDTO = (SolPuopPriceDTO)i.next();
				
				SolPuopLinkDTO solPuopLinkDTO =
					(SolPuopLinkDTO)solPuopLink.findByPrimaryKey(solPuopPriceDTO.getSupplierUopLinkId());
				
				DeprecatedUnitOfMeasureDTO unitOfMeasureDTO = 
					UnitOfMeasureServiceHome.create().findByPrimaryKey(solPuopLinkDTO.getUnomIdCaseSize());
						
				SuppOrguLinkDTO suppOrguLinkDTO =
					(SuppOrguLinkDTO)suppOrguLink.findByPrimaryKey(solPuopLinkDTO.getSupplierOrguLinkId());
				
				SupplierDTO supplierDTO =
					(SupplierDTO)supplierManager.findByPrimaryKey(suppOrguLinkDTO.getSupplierId());
				
				supplierDisplayer = new SupplierDisplayer(productUid);
				supplierDisplayer.setSupplierWrapper(solPuopLinkDTO, solPuopPriceDTO);
				supplierDisplayer.setUnitOfMeasureDTO(unitOfMeasureDTO);
				supplierDisplayer.setSuppOrguLinkDTO(suppOrguLinkDTO);
				supplierDisplayer.setSupplierDTO(supplierDTO);
				
				// if the main supplier, then add as first element into collection
				if(solPuopLinkDTO.getPreferBuy()) {
					// A main-supplier entry is moved to the front by rebuilding the list. If
					// several are flagged, the last one processed ends up first.
					Collection tempSupplierDisplayers = new ArrayList();
					tempSupplierDisplayers.add(supplierDisplayer);
					
					for(Iterator it = supplierDisplayers.iterator(); it.hasNext();) {
						tempSupplierDisplayers.add(it.next());
					}
					
					supplierDisplayers = tempSupplierDisplayers;
				} else {
					supplierDisplayers.add(supplierDisplayer);
				}
			}
		} else {
			// Fallback: store-level main supplier first, then company level. An empty list is
			// returned if neither exists, so callers never get null.
			SolPuopLinkDTO solPuopLinkDTO = null;
			
			// try to obtain the main supplier at the store level
			solPuopLinkDTO = solPuopLink.fetchByPreferBuyOrguIdProdId(true, storeOuId, productId);
			
			if(null == solPuopLinkDTO) { // try to obtain the main supplier at the company level
				solPuopLinkDTO = solPuopLink.fetchByPreferBuyOrguIdProdId(true, companyOuId, productId);
				
				if(null == solPuopLinkDTO) { // no main supplier found, so return an empty collection
					return new ArrayList();
				}
			}
			
			DeprecatedUnitOfMeasureDTO unitOfMeasureDTO = 
				UnitOfMeasureServiceHome.create().findByPrimaryKey(solPuopLinkDTO.getUnomIdCaseSize());
			
			SuppOrguLinkDTO suppOrguLinkDTO =
				(SuppOrguLinkDTO)suppOrguLink.findByPrimaryKey(solPuopLinkDTO.getSupplierOrguLinkId());
			
			SupplierDTO supplierDTO =
				(SupplierDTO)supplierManager.findByPrimaryKey(suppOrguLinkDTO.getSupplierId());
			
			supplierDisplayer = new SupplierDisplayer(productUid);
			// No price is attached in the fallback; the displayer carries only the link and the
			// records derived from it.
			supplierDisplayer.setSupplierWrapper(solPuopLinkDTO, null);
			supplierDisplayer.setUnitOfMeasureDTO(unitOfMeasureDTO);
			supplierDisplayer.setSuppOrguLinkDTO(suppOrguLinkDTO);
			supplierDisplayer.setSupplierDTO(supplierDTO);
			
			supplierDisplayers.add(supplierDisplayer);
		}
		
		return supplierDisplayers;
	}
	
	/** Checks whether the supplier has changed.
	 * @param supplierDTO mother supplier BO
	 * @param supplierDisplayer new Supplier BO
	 * @return true if the supplier in the BO has changed altogether
	 */
	public static boolean supplierChanged(SupplierDTO supplierDTO,
										   SupplierDisplayer supplierDisplayer) {
		
		// trim the supplier code
		String supplierDTOCode = "";
		String supplierDisplayerCode = "";
		
		// Null codes count as empty, and codes are trimmed and compared ignoring case. So " ab "
		// and "AB" count as unchanged, and so do null and blank. Both arguments must be non-null.
		if(supplierDTO.getSupplierCode() != null) {
			supplierDTOCode = supplierDTO.getSupplierCode().trim();
		}
		
		if(supplierDisplayer.getSupplierCode() != null) {
			supplierDisplayerCode = supplierDisplayer.getSupplierCode().trim();
		}
		
		// compare two strings
		if(supplierDTOCode.equalsIgnoreCase(supplierDisplayerCode)) {
			return false;
		} else {
			return true;
		}
	}
	
	/** Removes the preferredBuy indicator of the main supplier from the collection.
	 * @param sds a collection containing supplierDisplayer objects we want to clean up
	 */
	public static void removeMainSupplierFlag(Collection sds) {
		// Only the first flagged entry is cleared, in place on its link DTO. The loop stops there,
		// so later flagged entries keep the flag.
		for (Iterator i = sds.iterator(); i.hasNext();) {
			SupplierDisplayer sd = (SupplierDisplayer) i.next();
			if(sd.getSolPuopLinkDTO().getPreferBuy()) {
				sd.getSolPuopLinkDTO().setPreferBuy(false);
				break;
			}
		}
	}
	
	/**
	 * Store-based form of the overload below; the company key comes from store.getCompany(), which
	 * must be non-null.
	 */
	public static SupplierDisplayer getMainSupplierDisplayer(String productUid,
															  PrimaryKey productId,
															  IOrganisationalUnitBE store)
																	throws BOException, RemoteException {
		
		return getMainSupplierDisplayer(productUid, productId,
				store.getPrimaryKey(),
				store.getCompany().getPrimaryKey());
	}
	
	/** Returns supplier displayer (of the main supplier) of a given product.
	 * @param productUid A product name
	 * @param productId A product id
	 * @param storeKey An organisational unit id for which a supplier displayer should be returned
	 * @param companyOu The ou of the company owning the store
	 * @return A supplier displayer for a product and an organisational unit
	 * @throws BOException 
	 * @throws RemoteException 
	 */
	public static SupplierDisplayer getMainSupplierDisplayer(String productUid,
															  PrimaryKey productId,
															  PrimaryKey storeKey,
															  PrimaryKey companyOu)
																			throws BOException, RemoteException {
		
		SupplierDisplayer supplierDisplayer = new SupplierDisplayer(productUid);
		ISolPuopPrice solPuopPrice = new SolPuopPrice();
		ISolPuopLink solPuopLink = new SolPuopLink();
		ISuppOrguLinkService suppOrguLinkService = SuppOrguLinkServiceHome.create();
		ISupplierService supplierService = SupplierServiceHome.create();
		RecordBlock rb = null;
		// A null productId skips the fetch, so the method returns null.
		if (productId != null)
			rb = solPuopPrice.fetchByOrguAndProd(storeKey, companyOu, productId, 1, -1);
		else
			rb = RecordBlock.EMPTY_BLOCK;
		
		// cycle through prices and find the most recent
		Iterator i = rb.getRecords().iterator();
		SolPuopPriceDTO found = null;
		while (i.hasNext()) {
			SolPuopPriceDTO dto = (SolPuopPriceDTO) i.next();
			supplierDisplayer.setSolPuopPriceDTO(dto);
			// The link is read for every record because the main-supplier flag lives on the link,
			// not the price.
			supplierDisplayer.setSolPuopLinkDTO((SolPuopLinkDTO) solPuopLink.findByPrimaryKey(supplierDisplayer.getSolPuopPriceDTO().getSupplierUopLinkId()));
			
			// check the main flag
			if(supplierDisplayer.getSolPuopLinkDTO().getPreferBuy()) {
				// Among main-supplier prices the latest date-from wins; equal dates keep the first
				// one seen.
				if (found != null) {
					if (found.getDateFrom().before(dto.getDateFrom()))
						found = dto;
				} else
					found = dto;
			}
		}
		if(found != null) {
			// The link is read again for the winner, because the loop left the displayer on the
			// last record.
			supplierDisplayer.setSolPuopPriceDTO(found);
			supplierDisplayer.setSolPuopLinkDTO((SolPuopLinkDTO) solPuopLink.findByPrimaryKey(supplierDisplayer.getSolPuopPriceDTO().getSupplierUopLinkId()));
		}
		
		// If no record carries the main-supplier flag, the loop still left the last record's price
		// and link on the displayer, so that record is completed and returned. Null comes back
		// only when nothing was fetched.
		if ((supplierDisplayer.getSolPuopLinkDTO() != null) &&
				(supplierDisplayer.getSolPuopPriceDTO() != null)) {
				supplierDisplayer.setUnitOfMeasureDTO(
						UnitOfMeasureServiceHome.create().findByPrimaryKey(
								supplierDisplayer.getSolPuopLinkDTO().getUnomIdCaseSize()));
				supplierDisplayer.setSuppOrguLinkDTO(suppOrguLinkService.findByPrimaryKey(
						supplierDisplayer.getSolPuopLinkDTO().getSupplierOrguLinkId()));
				supplierDisplayer.setSupplierDTO(supplierService.findByPrimaryKey(
						supplierDisplayer.getSuppOrguLinkDTO().getSupplierId()));
		} else
			supplierDisplayer = null;
		
		return supplierDisplayer;
	}

	/** 
	 * Returns supplier displayer (of the main supplier) of a given product,
	 * ignoring promotional prices: only main supplier prices whose date to
	 * is open-ended are considered, and the one with the latest date from wins.
	 * 
	 * @param productUid A product name
	 * @param productId A product id
	 * @param storeKey An organisational unit id for which a supplier displayer should be returned
	 * @param companyOu The ou of the company owning the store
	 * @return A supplier displayer for a product and an organisational unit
	 * @throws BOException 
	 * @throws RemoteException 
	 */
	public static SupplierDisplayer getMainSupplierDisplayerExcProm(String productUid,
			PrimaryKey productId,
			PrimaryKey storeKey,
			PrimaryKey companyOu)
			throws BOException, RemoteException {
		
		SupplierDisplayer supplierDisplayer = new SupplierDisplayer(productUid);
		ISolPuopPrice solPuopPrice = new SolPuopPrice();
		ISolPuopLink solPuopLink = new SolPuopLink();
		ISuppOrguLinkService suppOrguLinkService = SuppOrguLinkServiceHome.create();
		ISupplierService supplierService = SupplierServiceHome.create();
		RecordBlock rb = null;
		if (productId != null) {
			rb = solPuopPrice.fetchByOrguAndProd(storeKey, companyOu, productId, 1, -1);
		} else {
			rb = RecordBlock.EMPTY_BLOCK;
		}
		
		// cycle through prices and find the most recent
		Iterator i = rb.getRecords().iterator();
		SolPuopPriceDTO found = null;
		while (i.hasNext()) {
			SolPuopPriceDTO dto = (SolPuopPriceDTO) i.next();
			supplierDisplayer.setSolPuopPriceDTO(dto);
			supplierDisplayer.setSolPuopLinkDTO((SolPuopLinkDTO) solPuopLink.findByPrimaryKey(supplierDisplayer.getSolPuopPriceDTO().getSupplierUopLinkId()));
			
			// check the main flag
			if(supplierDisplayer.getSolPuopLinkDTO().getPreferBuy()) {
				// get the primary dto not the prom dto
				Date infinity = Dates.infinity();
				
				// compareTo is 0 only for the exact instant Dates.infinity() returns, so records
				// with any other date-to are skipped.
				if (dto.getDateTo().compareTo(infinity) == 0) {
					if (found != null) {
						if (found.getDateFrom().before(dto.getDateFrom()))
							found = dto;
					} else
						found = dto;
				}
			}
		}
		
		if (found != null) {
			supplierDisplayer.setSolPuopPriceDTO(found);
			supplierDisplayer.setSolPuopLinkDTO((SolPuopLinkDTO) solPuopLink.findByPrimaryKey(
					supplierDisplayer.getSolPuopPriceDTO().getSupplierUopLinkId()));
		}		
		
		// As in the plain overload, if nothing qualified, the last fetched record's price and link
		// remain and are returned.
		if ((supplierDisplayer.getSolPuopLinkDTO() != null) &&
				(supplierDisplayer.getSolPuopPriceDTO() != null)) {
			supplierDisplayer.setUnitOfMeasureDTO(
					UnitOfMeasureServiceHome.create().findByPrimaryKey(
							supplierDisplayer.getSolPuopLinkDTO().getUnomIdCaseSize()));
			supplierDisplayer.setSuppOrguLinkDTO(suppOrguLinkService.findByPrimaryKey(
					supplierDisplayer.getSolPuopLinkDTO().getSupplierOrguLinkId()));
			supplierDisplayer.setSupplierDTO(supplierService.findByPrimaryKey(
					supplierDisplayer.getSuppOrguLinkDTO().getSupplierId()));
		} else {
			supplierDisplayer = null;
		}
		
		return supplierDisplayer;
	}
	
	/** Creates a new and empty supplier displayer.
	 * 
	 * @param dto The product for which a supplier should be added
	 * @return A new supplier displayer
	 * @throws BOException If there was a problem creating new DTOs
	 */
	public static SupplierDisplayer createNewSupplierDisplayer(DeprecatedProductDTO dto) throws BOException {
		
		SupplierDisplayer supplierDisplayer = new SupplierDisplayer(dto.getProductName());
		
		try {
			supplierDisplayer.createDtosForNewSupplier();
		} catch (PersistenceConfigException e) {
			// The cause is folded into the message text only; it is not chained as the exception
			// cause.
			throw new BOException("Unable to create new supplier displayer " + e);
		}
		
		supplierDisplayer.setNewDisplayer(true);
		
		return supplierDisplayer;
	}

	/** Calculates unit cost price (supplier price per case size/quantity
	 * of the unit of purchase.
	 * 
	 * @param supplierPrice A supplier price
	 * @param quantity A quantity (case size)
	 * @return Unit cost price
	 */
	public static BigDecimal calculateUnitCostPrice(BigDecimal supplierPrice, BigDecimal quantity)  {
		BigDecimal unitCostPrice = null;
		// check whether we have both supplier price and quantity
		if ((supplierPrice == null) || (quantity == null))
			return null;
		else {
			// calculate the price and round to 2 decimal places
			unitCostPrice = supplierPrice.setScale(10).divide(quantity, 4);
			// Final rounding is to 2 decimals, half up: 3.3333333333 becomes 3.33, and 10 / 6 =
			// 1.6666666667 becomes 1.67.
			unitCostPrice = unitCostPrice.setScale(2, 4);
			
			return unitCostPrice;
		}
	}
	
    /** Returns supplier displayer (of the main supplier) of a given product.
	 * @param productUid A product name
	 * @param productId A product id
	 * @param store An organisational unit for which a supplier displayer should be returned
	 * @param promoData The price will use the quoted price. Otherwise it
     *        will use the standard cost price.
	 * @return A supplier displayer for a product and an organisational unit
	 * @throws BOException If there was a general BO exception
	 * @throws RemoteException As required
	 */
	public static SupplierDisplayer getMainSupplierDisplayer(String productUid,
			PrimaryKey productId,
			IOrganisationalUnitBE store,
            PromotionData promoData)
	throws BOException, RemoteException {
	    
		return getMainSupplierDisplayer(
		        productUid,
                productId,
                store.getPrimaryKey(),
                store.getCompany().getPrimaryKey(),
                promoData);
	}	
	
	/** Returns supplier displayer (of the main supplier) of a given product.
	 * @param productUid A product name
	 * @param productId A product id
	 * @param store An organisational unit for which a supplier displayer should be returned
	 * @param promotionStartDate The promotion start date.
	 * @param promotionEndDate The promotion end date.
     * @return A supplier displayer for a product and an organisational unit
	 * @throws BOException If there was a general BO exception
     * @throws RemoteException 
     */
	public static SupplierDisplayer getMainSupplierDisplayer(String productUid,
			PrimaryKey productId,
			IOrganisationalUnitBE store,
            Date promotionStartDate, Date promotionEndDate)
	throws BOException, RemoteException {
	    
		return getMainSupplierDisplayer(
		        productUid,
                productId,
                store.getPrimaryKey(),
                store.getCompany().getPrimaryKey(),
                promotionStartDate,
                promotionEndDate);
	}
	
	/** Returns supplier displayer (of the main supplier) of a given product.
	 * @param productUid A product name
	 * @param productId A product id
	 * @param storeKey An organisational unit id for which a supplier displayer should be returned
	 * @param companyOu The ou of the company owning the store
	 * @param promoData The price will use the quoted price during the 
     * promotion period. Otherwise it will use the standard cost price.
     * @return A supplier displayer for a product and an organisational unit
	 * @throws BOException If there was a general BO exception
     * @throws RemoteException 
     */
	public static SupplierDisplayer getMainSupplierDisplayer(String productUid,
			PrimaryKey productId,
			PrimaryKey storeKey,
			PrimaryKey companyOu,
            PromotionData promoData)
	throws BOException, RemoteException {
	    
	    // With no promotion data both dates are null, so no reduced price is looked up and only
	    // the base price is chosen.
	    if (null == promoData) {
	        // No promotion for this line so just calculate the standard price
            return getMainSupplierDisplayer(productUid, productId, storeKey,
                    companyOu, null, null);
	    }
	    
	    // Promotion exists for this line.
	    return getMainSupplierDisplayer(
	            productUid,
                productId,
                storeKey,
                companyOu,
                promoData.getPromotion().getStartDateTime(),
                promoData.getPromotion().getEndDateTime());
	}
	
	/** Returns supplier displayer (of the main supplier) of a given product.
	 * @param productUid A product name
	 * @param productId A product id
	 * @param storeKey An organisational unit id for which a supplier displayer should be returned
	 * @param companyOu The ou of the company owning the store
	 * @param promotionStartDate The promotion start date.
	 * @param promotionEndDate The promotion end date.
	 * @return A supplier displayer for a product and an organisational unit
	 * @throws BOException If there was a general BO exception
     * @throws RemoteException 
     */
	public static SupplierDisplayer getMainSupplierDisplayer(String productUid,
			PrimaryKey productId,
			PrimaryKey storeKey,
			PrimaryKey companyOu,
            Date promotionStartDate, Date promotionEndDate)
			throws BOException, RemoteException {
		
		SupplierDisplayer supplierDisplayer = new SupplierDisplayer(productUid);
		ISolPuopPrice solPuopPrice = new SolPuopPrice();
		ISolPuopLink solPuopLink = new SolPuopLink();
		ISuppOrguLinkService suppOrguLinkService = SuppOrguLinkServiceHome.create();
		ISupplierService supplierService = SupplierServiceHome.create();
        new ProdUnitOfPurch();
		
		log.debug("Creating SupplierDisplayer for Product "
                + productUid + "[" + productId + "]");
        
		RecordBlock rb = null;
		if (productId != null)
			rb = solPuopPrice.fetchByOrguAndProd(
			        storeKey, companyOu, productId, 1, -1);
		else
			rb = RecordBlock.EMPTY_BLOCK;
		
		// cycle through prices and find the most recent
		Iterator i = rb.getRecords().iterator();
		SolPuopPriceDTO validPriceDTO = null;
		SolPuopPriceDTO reducedCostPrice = null;
		while (i.hasNext()) {
			SolPuopPriceDTO dto = (SolPuopPriceDTO) i.next();
			supplierDisplayer.setSolPuopPriceDTO(dto);
			supplierDisplayer.setSolPuopLinkDTO((SolPuopLinkDTO)
                    solPuopLink.findByPrimaryKey(
                            supplierDisplayer.getSolPuopPriceDTO()
                                    .getSupplierUopLinkId()));
			// Base price: only main-supplier records whose date-to year is 9999 qualify, and the
			// one with the latest date-from wins.
			if (supplierDisplayer.getSolPuopLinkDTO().getPreferBuy())
				validPriceDTO = getLatestPrice(
				        validPriceDTO,
	                    dto);
            // Reduced price: a record with a date-to outside year 9999 whose range holds the
            // promotion start. A later matching record in fetch order replaces an earlier one. It
            // stays null when either promotion date is null.
            reducedCostPrice = checkForReducedPrice(
                    reducedCostPrice, dto,
                    promotionStartDate,promotionEndDate);
		}
        // If no base price qualified, the displayer still holds the last record's price and link
        // from the loop, and the reduced price is dropped.
        if (validPriceDTO != null) {
            supplierDisplayer.setReducedSolPuopPriceDTO(reducedCostPrice);
			supplierDisplayer.setSolPuopPriceDTO(validPriceDTO);
            // The link is looked up again for the chosen base price, because the loop left the
            // link of the last record.
            supplierDisplayer.setSolPuopLinkDTO((SolPuopLinkDTO) solPuopLink.
                    findByPrimaryKey(supplierDisplayer.getSolPuopPriceDTO()
                            .getSupplierUopLinkId()));
		}
        
		// Both DTOs are still unset, and null is returned, only when no records were fetched
		// (always so for a null productId).
		if ((supplierDisplayer.getSolPuopLinkDTO() != null) &&
				(supplierDisplayer.getSolPuopPriceDTO() != null)) {
		    
			supplierDisplayer.setUnitOfMeasureDTO(
					UnitOfMeasureServiceHome.create().findByPrimaryKey(
							supplierDisplayer.getSolPuopLinkDTO()
                                    .getUnomIdCaseSize()));
			supplierDisplayer.setSuppOrguLinkDTO(
                    suppOrguLinkService.findByPrimaryKey(
                            supplierDisplayer.getSolPuopLinkDTO()
                                    .getSupplierOrguLinkId()));
            supplierDisplayer.setSupplierDTO(
                    supplierService.findByPrimaryKey(
                            supplierDisplayer.getSuppOrguLinkDTO()
                                    .getSupplierId()));
		} else {
			supplierDisplayer = null;
        }
		
		return supplierDisplayer;
	}
    
    /** Checks if the current reduced price is valid during this promotion or looks 
     * at the new reduced price and determines if this is the correct price dto to
     * use based on the promotion date range.
     * 
     * @param currentReducedCostPrice The current reduced price.
     * @param newReducedCostPrice The new reduced price at the cursor.
     * @param promotionStartDate The promotion start date.
     * @param promotionEndDate The promotion end date.
     * @return The reduced price DTO that corresponds to the promotion date range.
     */
    private static SolPuopPriceDTO checkForReducedPrice(
            SolPuopPriceDTO currentReducedCostPrice,
            SolPuopPriceDTO newReducedCostPrice,
            Date promotionStartDate, Date promotionEndDate) {
        
        SolPuopPriceDTO reducedPriceDTO = null;
        
        // A new formatter per call, because SimpleDateFormat instances are not thread-safe and
        // these helpers are static. Only the year is formatted, in the default time zone.
        DateFormat dateFormat = new SimpleDateFormat("yyyy");
        
        // Without a record or a complete promotion range the current choice is kept. Both bounds
        // below are strict, and only the promotion start is tested. Example: a price from 1 June
        // to 30 June matches a promotion starting 10 June, but not one starting exactly 1 June or
        // 30 June.
        if ((newReducedCostPrice != null) && (promotionStartDate != null) && (promotionEndDate != null)) {
            // First check if we have a valid date to() or a default pre-insert one.
            String costPriceYear = dateFormat.format(newReducedCostPrice.getDateTo());
            
            // A date-to in year 9999 marks a base price, so such a record never becomes the
            // reduced price.
            if (costPriceYear.equals("9999")) {
                // New price isn't valid - return current
                reducedPriceDTO = currentReducedCostPrice;
            } else {
                // This price may be valid, check if the promotion start is after the price start check if greater than it ends
                if (promotionStartDate.after(newReducedCostPrice.getDateFrom())) {
                    // Promotion start after dto dateFrom, check if less than dto dateTo
                    if (promotionStartDate.before(newReducedCostPrice.getDateTo())) {
                        // Is valid
                        reducedPriceDTO = newReducedCostPrice;
                    } else {
                        // Is not valid, return current dto
                        reducedPriceDTO = currentReducedCostPrice;
                    }
                } else {
                    // Promotion starts before this price! Return current dto.
                    reducedPriceDTO = currentReducedCostPrice;
                }
            }
        } else {
            // No new dto - return current
            reducedPriceDTO = currentReducedCostPrice;
        }
        
        return reducedPriceDTO;
    }
    
    /** Checks if the SolPuopPriceDTO is the latest one.
     * 
     * @param found The current SolPuopPriceDTO
     * @param newDTO The given SolPuopPriceDTO.
     * @return The new find dto.
     */
    private static SolPuopPriceDTO getLatestPrice(
            SolPuopPriceDTO found,
            SolPuopPriceDTO newDTO) {
        // Local formatter for the same thread-safety reason as in checkForReducedPrice; only the
        // year is compared.
        DateFormat dateFormat = new SimpleDateFormat("yyyy");
        
        String costPriceYear = dateFormat.format(newDTO.getDateTo());
        
        // A record whose date-to is not in year 9999 is never the base price, so the current
        // choice is returned unchanged.
        if (!costPriceYear.equals("9999")) {
            return found;
        }
        
        // Equal date-from values keep the earlier record, since before() is strict. Example:
        // current 1 March and new 1 May, both ending in year 9999, gives the 1 May record.
        if (found != null) {
            if (found.getDateFrom().before(newDTO.getDateFrom()))
                found = newDTO;
        } else {
            found = newDTO;
        }
        
        return found;
    }
    
}
