package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductCompanyData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductTaxGroupData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ProductUnitsOfSaleData;
import com.cytelin.v21.iface.IDOrganisationalUnitType;
import com.cytelin.v21.iface.IDOrganisationalUnitTypeBoKeyLookup;
import com.cytelin.v21.iface.IDProductOrgUnitLink;
import com.cytelin.v21.iface.IDProductOrgUnitLinkLookup;
import com.cytelin.v21.iface.IDProductUnitOfSale;
import com.cytelin.v21.iface.IDProductUnitOfSaleLookup;
import java.math.BigDecimal;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Vector;

import uk.co.calvanex.system.base.BeansApplet;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface.IData;
import uk.co.calvanex.util.LocalTimestamp;

public class ProductAdapter extends BaseProductAdapter
{
	/*
	 * SubAdapters
	 */
	private BigDecimal orgUnitId = new BigDecimal("0");
	private IDProductUnitOfSaleLookup productUnitOfSaleLookup = null;
	private IDProductOrgUnitLinkLookup productOrgUnitLinkLookup = null;
	private IDOrganisationalUnitTypeBoKeyLookup orgUnitTypeBoKeyLookup = null;

	/*
	 * Saved from Last Lookup
	 */
	private String savedType = null;
	private int savedTypeConstant = 0;

	/**
	 * Builds one PROD_ORGU_LINK row for the product in the company's org unit, then one
	 * PROD_UNIT_OF_SALE row per unit of sale. Any failed check or insert ends the call with
	 * UpdateFailedException.
	 */
	private void insertProductCompany(final ProductCompanyData data, final BigDecimal prodId, final String sku)
									throws UpdateFailedException
	{
		final String orguCode = data.getOrgUnitCode();
		final int prodStatus = data.getProductStatus();

		// isElementPresent is read straight after a getter throughout this method, so here it
		// reports on the status read above. A missing status is rejected before any lookup.
		if (!data.isElementPresent()) {
			throw new UpdateFailedException(getAdapterName()
				+ "(Cannot create Link for Product: " + sku + " OrgUnit: " + data.getOrgUnitCode() + " - Status MUST be supplied)");
		}

		int orguTypeConstant = 0;

		final BigDecimal orguId = getOrgUnitId(orguCode, sku); // OrgUnit
		final Integer orguType = orgUnitCache.getOrguType(orguId);

		// Product Company has type
		if (data.getType().equals(savedType)) {
			orguTypeConstant = savedTypeConstant;
		} else {
			IDOrganisationalUnitType[] orgUnitType = null;

			try {
				orgUnitType = orgUnitTypeBoKeyLookup.fetchByName(data.getType());
				savedType = data.getType();
			} catch (VException ve) {
				throw new UpdateFailedException(createErrorMessage(getAdapterName()
					+ "(cannot fetch ORG_UNIT_TYPE for Type - " + data.getType() + " for Product: " + sku
					+ " Lookup failed)", ve));
			}

			// Only the first matching ORG_UNIT_TYPE is used, and an empty result is a failure.
			if (orgUnitType.length == 0) {
				throw new UpdateFailedException(getAdapterName()
					+ "(no ORG_UNIT_TYPE found for Type - " + data.getType() + " for Product: " + sku + ")");
			}

			orguTypeConstant = orgUnitType[0].getConstant();
			savedTypeConstant = orguTypeConstant;
		}

		// The org unit's cached type must equal the constant for the type named in the record.
		if (orguType.intValue() != orguTypeConstant) {
			throw new UpdateFailedException(getAdapterName()
				+ "(ORGU_TYPE Of ORG_UNIT - " + data.getOrgUnitCode()
				+ " Does not match Orgu Type expected: " + data.getType() + " for PRODUCT: " + sku + ")");
		}

		final String parent = data.getParent();

		// When a parent was supplied, the org unit must be among its descendants of the same type.
		// Otherwise the org unit is linked directly.
		if (data.isElementPresent()) {
			final BigDecimal parentOrguId = getOrgUnitId(parent, sku);
			final Vector children = orgUnitCache.getDescendants(parentOrguId, orguType, false);

			if (children == null) {
				throw new UpdateFailedException(getAdapterName()
					+ "(No Child OrgUnit found for Parent OrgUnit - " + data.getParent() + " for PRODUCT: " + sku + ")");
			}
			
			if (children.size() == 0) {
				throw new UpdateFailedException(getAdapterName()
					+ "(No Child OrgUnit found for Parent OrgUnit - " + data.getParent() + " for PRODUCT: " + sku + ")");
			}

			boolean found = false;

			for (int x = 0; x < children.size(); x++) {
				final BigDecimal id = (BigDecimal)children.get(x);

				if (id.equals(orguId)) {
					orgUnitId = id;
					found = true;
				}
			}

			if (!found) {
				throw new UpdateFailedException(getAdapterName()
					+ " (Parent OrgUnit " + parent + " not Parent of OrgUnit " + data.getOrgUnitCode() + ")");
			}
		} else {
			orgUnitId = orguId;
		}

		final String tempDefaultLength = getProperty("beanstore.orguCodeLength");
		Integer defaultLength = null;

		// A missing beanstore.orguCodeLength gives a limit of 4, so a five-character code is
		// rejected. A non-numeric value throws NumberFormatException.
		if (tempDefaultLength == null) {
			log.logWarn("No beanstore.orguCodeLength proeprty was set. Defaulting to 4");
			defaultLength = new Integer("4");
		} else {
			defaultLength = new Integer(tempDefaultLength);
		}

		if (data.getOrgUnitCode().length() > defaultLength.intValue()) {
			throw new UpdateFailedException(getAdapterName() + "PRODUCT:" + sku + "/ORG_UNIT:" + data.getOrgUnitCode()
				+ " (Length of ORG Unit Code too long)");
		}

		int priceConstant = data.getPriceConstant();
		
		// A supplied price constant must validate. An absent one is stored as 0.
		if (data.isElementPresent()) {
			if (!validatePriceConstant(data)) {
				throw new UpdateFailedException(getAdapterName()
					+ " PRODUCT:" + sku + "/ORG_UNIT:" + data.getOrgUnitCode() 
					+ " (Price Constant " + data.getPriceConstant() + " not found)");
			}
		} else {
			priceConstant = 0;
		}

		if (!validateProductHandling(data)) {
			throw new UpdateFailedException(getAdapterName()
				+ " PRODUCT:" + sku + "/ORG_UNIT:" + data.getOrgUnitCode() 
				+ " (Product Handling " + data.getProductHandling() + " not found)");
		}

		final StringBuffer tax = new StringBuffer();

		/*
		 * Suppliers
		 */
		final ProductCompanyData.ProductSupplierData[] sData = data.getSupplierData();

		for (int i = 0; i < sData.length; i++) {
			insertSuppliers(sData[i], sku, prodId);
		}

		final ProductTaxGroupData[] tData = data.getTaxGroups();

		// Handles a Default value (No Data)
		if (tData.length != 0) {
			// At most five tax groups are used, and rows with crud "E" are skipped. Each kept
			// group is followed by a colon, so groups 1 and 3 give "1:3:". No groups gives an
			// empty string.
			for (int y = 0; y < 5; y++) {
				if (y < tData.length) {
					if (!tData[y].getCrud().equals("E")) {
						tax.append(tData[y].getGroup());
						tax.append(":");
					}
				}
			}
		}

		/*
		 * ProductOrgUnitLink
		 */
		final IDProductOrgUnitLink productOrgUnitLink = productOrgUnitLinkLookup.fetchEmpty();
		final BigDecimal prouId = newId("PROD_ORGU_LINK");
		productOrgUnitLink.setId(prouId);
		productOrgUnitLink.setProdId(prodId);
		productOrgUnitLink.setOrguId(orgUnitId);
		productOrgUnitLink.setCaptureAddress(data.getAddressCapture());

		// PriceConstant
		productOrgUnitLink.setPriceConstant(new BigDecimal((double)priceConstant));

		// Discounts
		productOrgUnitLink.setRefundable(data.getRefundable());
		productOrgUnitLink.setDiscountable(data.getDiscountable());

		// Quantity
		productOrgUnitLink.setQuantitySale(true);

		// ProductHandling
		productOrgUnitLink.setHandling(new BigDecimal((double)data.getProductHandling()));

		// Status
		productOrgUnitLink.setValcIdStatus(fetchValidationCode(150, prodStatus, orgUnitId));

		//Extra Flags
		productOrgUnitLink.setStaffDiscountable(data.getStaffDiscountable());
		productOrgUnitLink.setExtraRefund(data.getExtraRefund());
		productOrgUnitLink.setRepeatSale(data.getCanRepeatSale());
		productOrgUnitLink.setForceQuantity(data.getForceQuantity());
		// Forced quantity always makes the item a quantity sale, whatever the separate
		// quantity-sale flag says.
		if (data.getForceQuantity()) {
		    productOrgUnitLink.setQuantitySale(true);
		} else {
		    productOrgUnitLink.setQuantitySale(data.getCanQuantitySale());
		}
		
		// Service Details
		final boolean svISD = data.getServiceItemStaffDiscount();
		// Service flags are written only when supplied. Otherwise they keep the value of the empty
		// record, unlike the flags below that are set to false explicitly.
		if (data.isElementPresent()) {
			productOrgUnitLink.setServiceItemStaffDiscount(svISD);
		}

		final boolean svCR = data.getServiceChargeRefund();
		if (data.isElementPresent()) {
			productOrgUnitLink.setServiceChargeRefund(svCR);
		}

		final boolean svCD = data.getServiceChargeDiscount();
		if (data.isElementPresent()) {
			productOrgUnitLink.setServiceChargeDiscount(svCD);
		}

		final boolean svCT = data.getServiceChargeTotal();
		if (data.isElementPresent()) {
			productOrgUnitLink.setServiceChargeTotal(svCT);
		}

		final boolean svCNP = data.getServiceCNP();
		if (data.isElementPresent()) {
			productOrgUnitLink.setServiceCustomerNotPresent(svCNP);
		}

		final boolean svAge = data.getServiceAge();		
		if (data.isElementPresent()) {
			productOrgUnitLink.setServiceAge(svAge);
		}

		final boolean svTime = data.getServiceTime();
		if (data.isElementPresent()) {
			productOrgUnitLink.setServiceTime(svTime);
		}

		final boolean svReceipt = data.getServiceReceipt();
		if (data.isElementPresent()) {
			productOrgUnitLink.setServiceReceipt(svReceipt);
		}

		//PrePriced
	    	final boolean prePriced = data.getIsPrePriced();
	    	if (data.isElementPresent()) {
	    	    productOrgUnitLink.setPrePriced(prePriced);
	    	} else {
	    	    productOrgUnitLink.setPrePriced(false);
	    	}
	    	
		//PricingControl
	    	final int priceControl = data.getPriceProcessing();
	    	if (data.isElementPresent()) {
	    	    productOrgUnitLink.setPriceControl(priceControl);
	    	}
	    	
		//ServiceItemLevel
	    	final boolean svRecLine = data.getServiceItemRecordLine();
		if (data.isElementPresent()) {
			productOrgUnitLink.setServiceAtLineLevel(svRecLine);
		}
		
		//StockCountTolerance
		final double stockCountTolerance = data.getStockCountTolerance();
		if (data.isElementPresent()) {
			productOrgUnitLink.setStockCountTolerance(stockCountTolerance);
		}

		//Price Update Control
		final int priceUpdateControl = data.getPriceUpdateControl();
		if (data.isElementPresent()) {
			productOrgUnitLink.setPriceUpdateControl(priceUpdateControl);
		}
		
		//Normally Stocked
		final boolean normallyStocked = data.getNormallyStocked();
		if (data.isElementPresent()) {
			productOrgUnitLink.setNormalStock(normallyStocked);
		} else {
		    productOrgUnitLink.setNormalStock(false);
		}

		//Loyalty Products
		final boolean loyaltyProducts = data.getLoyaltyProducts();
		if (data.isElementPresent()) {
			productOrgUnitLink.setLoyaltyProduct(loyaltyProducts);
		} else {
			productOrgUnitLink.setLoyaltyProduct(false);
		}

		//Rental Constant
		final int rentalConstant = data.getCanRent();
		if (data.isElementPresent()) {
			productOrgUnitLink.setRentalConstant(rentalConstant);
		} else {
			productOrgUnitLink.setRentalConstant(0);
		}

		//Transaction Discount
		final boolean canTransactionDiscount = data.getCanTransactionDiscount();
		if (data.isElementPresent()) {
			productOrgUnitLink.setTxnDiscountable(canTransactionDiscount);
		} else {
			productOrgUnitLink.setTxnDiscountable(false);
		}

		//Normally Available
		final boolean available = data.getAvailable();
		if (data.isElementPresent()) {
			productOrgUnitLink.setNormallyAvailable(available);
		}

		//SELM_ID
		final String labelType = data.getLabelType();
		if (data.isElementPresent()) {
			productOrgUnitLink.setSelmId(getSelMedia(labelType));
		}

		//Supply Type
		final int supplyType = data.getSupplyType();
		if (data.isElementPresent()) {
			final BigDecimal valId = fetchValidationCode(601, supplyType, orgUnitId);
			
			// A supply type with no validation code rejects the whole record rather than leaving
			// the method of supply unset.
			if (valId == null) {
				throw new UpdateFailedException(getAdapterName() + " Product: " + sku
					+ " - Failed to read ValidationCode for SUPPLY_TYPE , value " + supplyType);
			} else {
				productOrgUnitLink.setValcIdMethodOfSupply(valId);
			}
		}

		// Staff Disc Category
		final String staffDiscountCategory = data.getStaffDiscountCategory();
		if (data.isElementPresent()) {
			productOrgUnitLink.setStaffDiscountCat(findValidationCode(staffDiscountCategory, orgUnitId, 570));
		}

		//Risk
		data.getProdRisk();
		if (data.isElementPresent()) {
			// Integer.MIN_VALUE means no risk was given and clears the risk code to null.
			if (data.getProdRisk() != Integer.MIN_VALUE) {
				final BigDecimal valId = fetchValidationCode(320, data.getProdRisk(), orgUnitId);
				if (valId == null) {
					throw new UpdateFailedException(getAdapterName()
						+ "Product: " + sku + " - Missing validation code for VALT_PROD_RISK and constant of " + data.getProdRisk());
				} else {
					productOrgUnitLink.setValcIdProdRisk(valId);
				}
			} else {
			    productOrgUnitLink.setValcIdProdRisk(null);
			}
		}

		// Tax
		productOrgUnitLink.setTaxGroupList(tax.toString());

		// Return Location
		data.getReturnLocation();
		if (data.isElementPresent()) {
			productOrgUnitLink.setOrguReturnId(getOrgUnitId(data.getReturnLocation(), sku));
		}

		// BOEntity - ProductUnitOfSale
		final ProductUnitsOfSaleData[] uData = data.getUnitsOfSale();

		// At least one unit of sale is required, and this is checked before anything is inserted.
		if (uData.length == 0) {
			throw new UpdateFailedException(getAdapterName() + "Product: " + sku + " - Missing UNIT_OF_SALE");
		}

		IDProductUnitOfSale productUnitOfSale = null;

		// Read UOM
		Vector unitOfMeasure = new Vector();
		
		// Unit of measure ids are resolved before the link row is inserted, so a failure in
		// getUomId happens before any row is written. The vector keeps the order of uData.
		for (int y = 0; y < uData.length; y++) {
			unitOfMeasure.add(getUomId(uData[y].getUOMCode(), sku));
		}

		try {
			productOrgUnitLinkLookup.insert(productOrgUnitLink);
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName()
				+ "Can not insert PROD_ORGU_LINK for Product: " + sku + " OrgUnit: " + data.getOrgUnitCode(), ve));
		}

		Vector puos = new Vector();

		for (int y = 0; y < uData.length; y++) {
			productUnitOfSale = productUnitOfSaleLookup.fetchEmpty();
			final BigDecimal puosId = newId("PROD_UNIT_OF_SALE");

			productUnitOfSale.setId(puosId);
			productUnitOfSale.setProdId(prodId);
			// Each unit of sale points at the link row created above through prouId.
			productUnitOfSale.setProdOrguId(prouId);
			productUnitOfSale.setCreatedDateTime(new LocalTimestamp(new Timestamp(new Date().getTime())));
			// Built from the string form so the printed digits are kept, for example 0.1 stays 0.1
			// rather than the long binary expansion a double would give.
			productUnitOfSale.setQuantity(new BigDecimal(uData[y].getQuantity()+""));
			productUnitOfSale.setUnitOfMeasureId((BigDecimal)unitOfMeasure.get(y));

			// TareWeight
			final int tareWeight = uData[y].getTareWeight();
			if (uData[y].isElementPresent()) {
				productUnitOfSale.setTareWeight(new BigDecimal((double)tareWeight));
			}

			// Type
			final int type = uData[y].getType();
			if (uData[y].isElementPresent()) {
				productUnitOfSale.setUnitOfSaleType(new BigDecimal((double)type));
			} else {
				// When no type is supplied, the unit of sale type defaults to 3.
				productUnitOfSale.setUnitOfSaleType(new BigDecimal(3.0));
			}

			try {
				productUnitOfSaleLookup.insert(productUnitOfSale);
			} catch (VException ve) {
				throw new UpdateFailedException(createErrorMessage(getAdapterName()
					+ "(cannot insert PROD_UNIT_OF_SALE for PRODUCT: " + sku + ")", ve));
			}

			puos.add(productUnitOfSale);
		}

		/*
		 * Post Insertion of PUOS Update PROU
		 */
		for (int y = 0; y < puos.size(); y++) {
			saveData((IData)puos.get(y), 3);
		}

		saveData(productOrgUnitLink, 3);

		puos = null;
		unitOfMeasure = null;
	}
}
