/*
 * Static helpers for the promotion maintenance screens: they read session values kept under
 * "PROMOTIONS_STORE", choose the campaign key that applies to the store, look up selling codes and
 * current retail prices, and compute margins as strings. The margin overloads form a chain. The
 * product-key forms load the product and delegate to the DTO forms, and the PriceDTO form takes
 * the price and cost price out of its arguments before reaching the BigDecimal form that does the
 * work. Feature switches are read from the "promotions" resource bundle on each call. Services are
 * obtained through their Home's create() at each use, not cached.
 */
package com.cytelin.v21.star.maintenance.application.promotion;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.star.framework.application.SessionObject;
import com.cytelin.v21.star.framework.common.logging.ILog;
import com.cytelin.v21.star.framework.common.logging.LogFactory;
import com.cytelin.v21.star.framework.common.util.AdvMessageUtils;
import com.cytelin.v21.star.framework.persistence.PrimaryKey;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.application.helper.StrutsActionHelper;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductOrguLinkServiceHome;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.productstop.SellingCodeServiceHome;
import com.cytelin.v21.star.maintenance.service.promotion.PromotionCampaignServiceHome;
import com.cytelin.v21.star.maintenance.service.supplier.SupplierDisplayer;
import com.cytelin.v21.star.persistence.organisationalunit.OrganisationalUnitDTO;
import com.cytelin.v21.star.persistence.price.PriceDTO;
import com.cytelin.v21.star.persistence.product.DeprecatedProductDTO;
import com.cytelin.v21.star.persistence.product.ProductOrguLinkDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTO;
import com.cytelin.v21.star.persistence.productstop.DeprecatedSellingCodeDTOHome;
import com.cytelin.v21.star.persistence.promotion.PromotionCampaignDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;

import org.apache.commons.validator.GenericValidator;

public class PromotionUtils {
	
	protected static ILog log = LogFactory.getLog("PromotionUtils");
	
	
	/**
	 * Returns true only when the session value "USER_ORG_TYPE" equals "true", ignoring case. A
	 * missing value gives false.
	 */
	public static boolean isCentralUser(HttpServletRequest request){
		String companyOrg = (String) SessionObject.retrieve("USER_ORG_TYPE", "PROMOTIONS_STORE", request);
		if(companyOrg == null){
			log.info("COMPANY USER=false");
			return false;
		}
		log.info("COMPANY USER="+companyOrg.equalsIgnoreCase("true") );
		return companyOrg.equalsIgnoreCase("true");
	}
	
	/**
	 * With the DISPLAY_CAMPAIGN switch on, the session's campaign key is used. Otherwise the store
	 * org unit's first campaign is used, and a key of "1" is returned when the store has none.
	 */
	public static PrimaryKey getLocalCampaignPK(HttpServletRequest request) throws RemoteException, BOException {
		if(isCampaignsEnabled(request)){
			log.info("Campaigns enabled");
			return getCampaignPK(request);
		}else{
			log.info("Campaigns Disabled");
			HashMap orgUnits = StrutsActionHelper.getStoreAndCompanyOrgu(request);
	    	OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO) orgUnits.get("storeOu");
	    	PromotionCampaignDTO promCamDTO = null;
	    	// Only the first record of this result is read.
	    	RecordBlock campaignRecords = PromotionCampaignServiceHome.create().searchByOrguID(storeOu.getPrimaryKey(), 1, -1);
			Iterator campaignIterator = campaignRecords.getRecords().iterator();
					
			if (campaignIterator.hasNext()) {
				promCamDTO = (PromotionCampaignDTO) campaignIterator.next();
				return promCamDTO.getPrimaryKey();
			}
			return new SimplePrimaryKey("1");
		}
		
	}
	
	/**
	 * Same lookup as the one-argument form, but the caller picks the branch: local=false uses the
	 * session key, local=true uses the store's first campaign. The log messages follow the branch,
	 * not the bundle switch.
	 */
	public static PrimaryKey getLocalCampaignPK(HttpServletRequest request, boolean local) throws RemoteException, BOException {
		if(!local){
			log.info("Campaigns enabled");
			return getCampaignPK(request);
		}else{
			log.info("Campaigns Disabled");
			HashMap orgUnits = StrutsActionHelper.getStoreAndCompanyOrgu(request);
	    	OrganisationalUnitDTO storeOu = (OrganisationalUnitDTO) orgUnits.get("storeOu");
	    	PromotionCampaignDTO promCamDTO = null;
	    	RecordBlock campaignRecords = PromotionCampaignServiceHome.create().searchByOrguID(storeOu.getPrimaryKey(), 1, -1);
			Iterator campaignIterator = campaignRecords.getRecords().iterator();
					
			if (campaignIterator.hasNext()) {
				promCamDTO = (PromotionCampaignDTO) campaignIterator.next();
				return promCamDTO.getPrimaryKey();
			}
			return new SimplePrimaryKey("1");
		}
		
	}
	
	/**
	 * The session string is wrapped as it stands. There is no null check, so a missing
	 * "campaignPK" reaches the key constructor as null.
	 */
	public static PrimaryKey getCampaignPK(HttpServletRequest request) {
		String campaignPK =  (String)SessionObject.retrieve("campaignPK", "PROMOTIONS_STORE", request);
		log.info("campaignPK="+campaignPK);
		return new SimplePrimaryKey(campaignPK); 
	}
	
	/**
	 * The switch is on only when the bundle value equals "on", ignoring case. Missing, blank or
	 * other values give false, and so does any exception, such as a missing bundle, which is
	 * logged.
	 */
	private static boolean isCampaignsEnabled(HttpServletRequest request) {
		try{
		
			String displayCampaigns = AdvMessageUtils.getString("DISPLAY_CAMPAIGN", ResourceBundle.getBundle("promotions"));
			if(displayCampaigns == null || displayCampaigns.equals("")){
				return false;
			}
			if(displayCampaigns.equalsIgnoreCase("on")){
				return true;
			}else{
				return false;
			}
		}catch(Exception e){
			log.error("Error-" +e.getLocalizedMessage() );
			return false;
		}
	}
	
	/**
	 * Follows the same rules as isCampaignsEnabled, but reads the ADVANCE_PROMOTIONS key.
	 */
	public static boolean isAdvancePromosEnabled(HttpServletRequest request) {
		try{
			String displayAdv = AdvMessageUtils.getString("ADVANCE_PROMOTIONS", ResourceBundle.getBundle("promotions"));
			if(displayAdv == null || displayAdv.equals("")){
				return false;
			}
			if(displayAdv.equalsIgnoreCase("on")){
				return true;
			}else{
				return false;
			}
		}catch(Exception e){
			log.error("Error-" +e.getLocalizedMessage() );
			return false;
		}
	}
	
	/**
	 * The price check runs first, so a null price returns "" even when productID is also null. A
	 * null productID alone returns "0.00".
	 */
	public static final String calculateMargin(PrimaryKey productID, OrganisationalUnitDTO companyOrgu, 
			OrganisationalUnitDTO storeOrgu, PriceDTO priceDTO, SupplierDisplayer supplierDisplayer) throws BOException, RemoteException {
		
		if(priceDTO == null){
			log.error("Member doesnt contain a Price ");
			return "";
		}
		if(productID == null){
			return "0.00";
		}
		
		DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(productID);
		return calculateMargin(productDTO, companyOrgu, storeOrgu, priceDTO, supplierDisplayer);
		
	}
	
	/**
	 * Unlike the PriceDTO form, there is no price check here. A null price goes on to the worker,
	 * which returns "" if a product-org link is found.
	 */
	public static final String calculateMargin(PrimaryKey productID, OrganisationalUnitDTO companyOrgu, 
			OrganisationalUnitDTO storeOrgu, BigDecimal price, BigDecimal costPrice, SupplierDisplayer supplierDisplayer) throws BOException, RemoteException {
		
		
		if(productID == null){
			return "0.00";
		}
		
		DeprecatedProductDTO productDTO = ProductServiceHome.create().findByPrimaryKey(productID);
		return calculateMargin(productDTO, companyOrgu, storeOrgu, price, costPrice, supplierDisplayer);
		
	}
	
	/**
	 * A missing supplier cost-price DTO throws before the price is checked, so it takes priority
	 * over a missing price.
	 */
	public static final String calculateMargin(DeprecatedProductDTO productDTO, OrganisationalUnitDTO companyOrgu, 
			OrganisationalUnitDTO storeOrgu, PriceDTO priceDTO, SupplierDisplayer supplierDisplayer) throws BOException, RemoteException {
		
		if(supplierDisplayer.getSolPuopPriceDTO() == null){
			throw new BOException("Invalid Cost price specified");
		}
		
		if(priceDTO == null){
			log.error("Member doesnt contain a Price ");
			return "";
		}
				
		// The cost price comes from the supplier displayer, not from priceDTO.
		return calculateMargin(productDTO, companyOrgu, storeOrgu, priceDTO.getPrice(), supplierDisplayer.getSolPuopPriceDTO().getCostPrice(), supplierDisplayer);
		
	}

	/**
	 * Worker for all margin overloads. Without a store or company product link the result is
	 * "0.00". With a link, a null price gives "" and otherwise the result is the service's margin
	 * as BigDecimal.toString(). For example, with no store link, a company link and price 2.50,
	 * the tax rate is fetched and the margin is computed from 2.50 and the cost price.
	 */
	public static final String calculateMargin(DeprecatedProductDTO productDTO, OrganisationalUnitDTO companyOrgu, 
			OrganisationalUnitDTO storeOrgu, BigDecimal price, BigDecimal costPrice, SupplierDisplayer supplierDisplayer) throws BOException, RemoteException {
		
		
		String margin = null;
		ProductOrguLinkDTO prodOrguLink = null;
		// Prefer the store link, fall back to the company link
		prodOrguLink = ProductOrguLinkServiceHome.create().fetchByProductKeyOrguKey(productDTO.getPrimaryKey(), storeOrgu.getPrimaryKey());
		if(prodOrguLink == null){
			prodOrguLink = ProductOrguLinkServiceHome.create().fetchByProductKeyOrguKey(productDTO.getPrimaryKey(), companyOrgu.getPrimaryKey());
		}
		String taxCode = "";
		if (prodOrguLink != null) {
			// The VAT rate is fetched only once a link exists, so products without links skip this
			// service call.
			BigDecimal taxRate = ProductServiceHome.create().getVatRate(productDTO).getTaxRate();
			BigDecimal mgn = null;
			if(price != null){
				// The tax-included flag and unit-of-purchase quantity come from the supplier
				// displayer. A quantity of one is passed as the last argument.
				mgn = PriceServiceHome.create().calculateMargin(supplierDisplayer.getSolPuopPriceDTO().getTaxIncluded(), 
						taxRate, price, costPrice,
						supplierDisplayer.getSolPuopLinkDTO().getProdUnitOfPurchQty(), new BigDecimal(1));
			}
			// "" means a link was found but there was no price, while "0.00" below means no link
			// was found.
			margin = (mgn == null) ? "" : mgn.toString();
		}
		if(margin == null){
			margin="0.00";
		}
		return margin;
		
	}

	/**
	 * If code is a product SKU, this returns that product's first selling code, or a DTO built
	 * from the product when it has none. Otherwise it pads the code and searches selling codes.
	 * The result is null when nothing matches. A non-numeric code that is not a SKU makes
	 * Long.parseLong throw NumberFormatException, which propagates.
	 */
	public static final DeprecatedSellingCodeDTO getSellingCode(String code, PrimaryKey orgUnitID, PrimaryKey companyID, int searchType) throws Throwable{
		DeprecatedSellingCodeDTO sellingCodeDTO = null;
		DeprecatedProductDTO productDTO = ProductServiceHome.create().findByProductSku(code);
		if(productDTO == null){
			// Not a product SKU: take the first selling code matching the padded code
			String sCode = formatSellingCode(code);
			if(sCode != null){
				RecordBlock records = SellingCodeServiceHome.create().searchByCodeOnly(sCode, 0,1,-1);
				Iterator it = records.getRecords().iterator();
				if(it.hasNext()){
					sellingCodeDTO = (DeprecatedSellingCodeDTO)it.next();
				}
				// A blank description is filled from the linked product, and so is the reduced
				// price.
				if(sellingCodeDTO != null && GenericValidator.isBlankOrNull(sellingCodeDTO.getDescription())){
					productDTO = ProductServiceHome.create().findByPrimaryKey(sellingCodeDTO.getProductKey());
					sellingCodeDTO.setDescription(productDTO.getProductDesc());
					sellingCodeDTO.setReducedPrice(productDTO.getReducedPrice());
				}
			}
		}else{
			RecordBlock records = SellingCodeServiceHome.create().fetchByProductKey(productDTO.getPrimaryKey(), 1, -1);
			if(records != null && records.getSize() > 0){
				Iterator it = records.getRecords().iterator();
				if(it.hasNext()){
					sellingCodeDTO = (DeprecatedSellingCodeDTO)it.next();
				}
			}
			// When the product has no selling code records, a DTO is built from the product's key,
			// SKU, description and reduced price.
			if(sellingCodeDTO == null){
				sellingCodeDTO = DeprecatedSellingCodeDTOHome.create();
				sellingCodeDTO.setProductKey(productDTO.getPrimaryKey());
				sellingCodeDTO.setProductSku(productDTO.getProductSku());
				sellingCodeDTO.setDescription(productDTO.getProductDesc());
				sellingCodeDTO.setReducedPrice(productDTO.getReducedPrice());
			}
		}
		return sellingCodeDTO;
	}
	
	private static String formatSellingCode(String code) {
		 // Pads to at least 13 digits, so "12345" becomes "0000000012345". Longer numbers are
		 // printed in full, and a negative number keeps its minus sign.
		 DecimalFormat df = new DecimalFormat ("0000000000000"); 
		 String sellingCode = df.format(Long.parseLong(code));
		 return sellingCode;
	}
	
	
	/**
	 * Tries three lookups at the store in order: the selling code's retail price for the product,
	 * then the product's current retail price, then the current retail price looked up with the
	 * selling code key. The result is null if productID is null or every lookup misses. storeOrgu
	 * must be non-null once productID is set.
	 */
	public static PriceDTO getPriceDTO(PrimaryKey sellingCodeID, PrimaryKey productID, OrganisationalUnitDTO storeOrgu, 
			OrganisationalUnitDTO companyOrgu) throws BOException, RemoteException{
		
		PriceDTO priceDTO = null;
		
		if(productID == null){
			return null;
		}		
		
		if(sellingCodeID != null){
			priceDTO = 
				PriceServiceHome.create().getCurrentSellingCodeRetailPrice(productID, sellingCodeID,
						storeOrgu.getPrimaryKey(), false);
		}
		if(priceDTO == null && productID != null){				
				priceDTO = 
					PriceServiceHome.create().getCurrentRetailPrice(productID, 
							storeOrgu.getPrimaryKey(), false);
		}
		if(priceDTO == null && sellingCodeID != null){				
			priceDTO = 
				PriceServiceHome.create().getCurrentRetailPrice(sellingCodeID,
						storeOrgu.getPrimaryKey(), false);
		}
		
		return priceDTO;
		
	}
	
	/**
	 * Both DTOs must be non-null because their keys are read before delegating.
	 */
	public static PriceDTO getPriceDTO(DeprecatedSellingCodeDTO sellingCodeDTO, OrganisationalUnitDTO storeOrgu, 
			OrganisationalUnitDTO companyOrgu, DeprecatedProductDTO productDTO) throws BOException, RemoteException{
	
		PriceDTO priceDTO = getPriceDTO(sellingCodeDTO.getPrimaryKey(), productDTO.getPrimaryKey(), storeOrgu, companyOrgu);
		return priceDTO;
		
	}
	
}
