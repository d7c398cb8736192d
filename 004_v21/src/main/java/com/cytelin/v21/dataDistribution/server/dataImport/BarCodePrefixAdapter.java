/*
 * Imports bar-code prefix records and their supplier rows into the database from XML documents,
 * using a create, update, delete or post (upsert) operation for each record. createData wraps the
 * document in a BarCodePrefixData, and insert, update, delete or post then map its fields onto
 * prefix rows through the lookups that initializeAdapter fetched. Each prefix change is followed
 * by changes to the suppliers listed in the same document, keyed by supplier code and the prefix
 * id. The post flag is instance state: post sets it, update reads it to fall back to insert,
 * insert reads it to skip its duplicate check, and post clears it in a finally block.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.BarCodePrefixData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.BarCodeSupplierData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.iface.IDBarCodePrefix;
import com.cytelin.v21.iface.IDBarCodePrefixBoKeyLookup;
import com.cytelin.v21.iface.IDBarCodePrefixLookup;
import com.cytelin.v21.iface.IDBarCodeSupplier;
import com.cytelin.v21.iface.IDBarCodeSupplierBoKeyLookup;
import com.cytelin.v21.iface.IDBarCodeSupplierLookup;
import com.cytelin.v21.iface.IDLoyaltyScheme;
import com.cytelin.v21.iface.IDLoyaltySchemeBoKeyLookup;
import com.cytelin.v21.iface.IDLoyaltySchemeLookup;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitBoKeyLookup;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/**
 * Database adapter for bar-code prefixes; every write is reported through saveData with a code for
 * inserted, updated or deleted.
 */
public class BarCodePrefixAdapter extends CDBAdapter {

	/**
	 * True only while post is running, so that update inserts a missing prefix instead of failing
	 * and insert skips its existence check.
	 */
	protected boolean post = false;
	
	/**
	 * Filled by initializeAdapter; the methods below use these lookups and expect it to have run
	 * first.
	 */
	protected IDBarCodePrefixLookup barCodePrefixLookup;
	protected IDBarCodePrefixBoKeyLookup barCodePrefixBoKeyLookup;
	protected IDBarCodeSupplierLookup barCodeSupplierLookup;
	protected IDBarCodeSupplierBoKeyLookup barCodeSupplierBoKeyLookup;
	protected IDLoyaltySchemeLookup loyaltySchemeLookup = null;
	protected IDLoyaltySchemeBoKeyLookup loyaltySchemeBoKeyLookup = null;
	protected IDOrgUnitBoKeyLookup orgUnitBoKeyLookup;
	
	public String getName() {
		return "BAR_CODE_PREFIX";
	}
	
    /**
     * Returns early once initialized, so repeated calls keep the lookups fetched on the first
     * call.
     */
    public void initializeAdapter (IInstanceComponent instance) throws VException {
        if (super.initialized) return;

        super.initializeAdapter(instance);

        // fetch the Component Definition Lookup
        barCodePrefixLookup = (IDBarCodePrefixLookup)getLookup("DBarCodePrefixLookup");
        barCodePrefixBoKeyLookup = (IDBarCodePrefixBoKeyLookup)getLookup("DBarCodePrefixBoKeyLookup");
        barCodeSupplierLookup = (IDBarCodeSupplierLookup)getLookup("DBarCodeSupplierLookup");
        barCodeSupplierBoKeyLookup = (IDBarCodeSupplierBoKeyLookup)getLookup("DBarCodeSupplierBoKeyLookup");
        loyaltySchemeLookup = (IDLoyaltySchemeLookup)getLookup("DLoyaltySchemeLookup");
		orgUnitBoKeyLookup = (IDOrgUnitBoKeyLookup)getLookup("DOrgUnitBoKeyLookup");
        loyaltySchemeBoKeyLookup = (IDLoyaltySchemeBoKeyLookup)getLookup("DLoyaltySchemeBoKeyLookup");
    }

	/**
	 * Hands the raw DOM document to a new BarCodePrefixData; no field is read until insert, update
	 * or delete runs.
	 */
	public ICDBData createData(Document doc) {
		BarCodePrefixData data = new BarCodePrefixData();
		data.setData(doc);
		return data;
	}

	protected void insert(ICDBData theData) throws UpdateFailedException {
		BarCodePrefixData data = (BarCodePrefixData)theData;
		
		// Under post the caller is update, which has just found no row for this prefix code, so
		// the duplicate check is skipped.
		if(!post) {
			try {			
				// A row with the same prefix start and prefix code counts as a duplicate and stops
				// the insert before any id is allocated.
				IDBarCodePrefix barCodes = select(data);
				
				if (barCodes != null) {
					throw new UpdateFailedException(getAdapterName() + " (cannot insert BAR_CODE_PREFIX - " + data.getPrefixCode() + " record already exists)");
				}
			} catch (VException ve) {
				throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert BAR_CODE_PREFIX - " + data.getPrefixCode() + " Bar Code lookup failed)", ve));
			}
		}
		
		// Fills a blank row from the lookup and gives it a fresh id, which the supplier rows below
		// also receive as their prefixId.
		IDBarCodePrefix barCode = barCodePrefixLookup.fetchEmpty();
		
		// Now we can insert the Data
		// Populate the data with the prefix id
		BigDecimal barCodePrefixId = newId("BAR_CODE_PREFIX");
		barCode.setPrefixId(barCodePrefixId);
		
		barCode.setPrefixStart(data.getPrefixStart());
		barCode.setPrefixCode(data.getPrefixCode());
		
		// A null validation code ends the insert before any row is written.
		BigDecimal valcId = fetchValidationCode(600, data.getUsage(), null);
		if (valcId ==  null){
			throw new UpdateFailedException(getAdapterName() + " Missing Validation Codes for BarCodeUsage");
		}
		barCode.setBarcodeUsage(valcId);
	
		// isElementPresent is called straight after each getter; keep each getter and its check
		// together and in this order.
		int priceMult = data.getPriceMultiplier();
		if(data.isElementPresent()) {
			barCode.setPriceMultiplier(priceMult);
		} else {
			barCode.setPriceMultiplier(1);
		}
		
		// The product group is cleared on every insert and update, whatever the document holds.
		barCode.setProductGroup(null);
		
		int priceStart = data.getPriceStart();
		if(data.isElementPresent()) {
			barCode.setPriceStart(priceStart);
		}
		
		int priceLength = data.getPriceLength();
		if(data.isElementPresent()) {
			barCode.setPriceLength(priceLength);
		}

		int supplierStart = data.getSupplierStart();
		if(data.isElementPresent()) {
			barCode.setSuppStart(supplierStart);
		}
		
		int supplierLength = data.getSupplierLength();
		if(data.isElementPresent()) {
			barCode.setSuppLength(supplierLength);
		}
		
		String loyaltyScheme = data.getLoyaltyScheme();
		if(data.isElementPresent()) {
			// A scheme code with no match gives a null id, so an unknown code clears the link
			// instead of failing the insert.
			BigDecimal loyaltySchemeId = getLoyaltySchemeId(loyaltyScheme);
			barCode.setLoyaltySchemeId(loyaltySchemeId);
		}
		
		int addInfoStart = data.getAddInfoStart();
		if(data.isElementPresent()) {
			barCode.setInfoStart(addInfoStart);
		}
		
		int addInfoLength = data.getAddInfoLength();
		if(data.isElementPresent()) {
			barCode.setInfoLength(addInfoLength);
		}
		
		try {
			barCodePrefixLookup.insert(barCode);
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert BAR_CODE_PREFIX -" + data.getPrefixCode() + " Bar Code Prefix insert failed.)", ve));
		}
		
		// 3 = inserted
		saveData((IDBarCodePrefix) barCode, 3);		
		
		BarCodeSupplierData[] barCodeSupplierData = data.getSuppliers();

		// Each listed supplier is inserted whatever its own crud code; insertSuppliers only reads
		// that code when the supplier already exists.
		if(barCodeSupplierData != null) {
			// Insert the supplier details
			for (int x=0; x<barCodeSupplierData.length; x++) {
				insertSuppliers(barCodeSupplierData[x], barCodePrefixId);
			}
		}
	}

	/**
	 * Adds one supplier under the given prefix id; the company code must match an org unit, or
	 * getOrguId throws.
	 */
	private void insertSuppliers(BarCodeSupplierData data, BigDecimal barCodePrefixId) throws UpdateFailedException {
			
		IDBarCodeSupplier barCode = getSupplier(data.getCode(), barCodePrefixId);
		
		if (barCode != null) {
			// Check if this is going to be a post
			if(data.getCrud().equals("P")) {
				// This is probably a post of this and not a cry for getting a new supplier so lets
				// do an update instead
				updateSuppliers(data, barCodePrefixId);
				return;
			} else {
				throw new UpdateFailedException(getAdapterName() + " (cannot insert BAR_CODE_SUPPLIER - " + data.getCode() + " record already exists");
			}
		}
		
		// Populate the id to be inserted with a new one  
		BigDecimal id = newId("BAR_CODE_SUPPLIER");
		
		IDBarCodeSupplier supplier = barCodeSupplierLookup.fetchEmpty();
		supplier.setId(id);
		supplier.setPrefixId(barCodePrefixId);
		
		BigDecimal orguId = getOrguId(data.getCompany());
		supplier.setOrgUnitId(orguId);
		
		supplier.setCode(data.getCode());
		supplier.setName(data.getName());
		supplier.setAcceptable(data.getAcceptable());
		
		
		try {
			barCodeSupplierLookup.insert(supplier);
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert BAR_CODE_SUPPLIER " + data.getCode() + "Bar Code Supplier insert failed)", ve));
		}
		
		
		saveData((IDBarCodeSupplier) supplier, 3);
	}


	/**
	 * Resets the flag in finally so that a failed post cannot leave later plain updates behaving
	 * like posts.
	 */
	protected void post(ICDBData theData) throws UpdateFailedException {
		post = true;
		try {
			update(theData);
		} finally {
			post = false;
		}
	}

	protected void update(ICDBData theData) throws UpdateFailedException {
		BarCodePrefixData data = (BarCodePrefixData)theData;
		
		IDBarCodePrefix[] barCodes = null;
		try {
			// Matches on prefix code alone, unlike select, which also matches prefix start; an
			// empty result means the record is missing.
			barCodes = barCodePrefixBoKeyLookup.fetchByPrefixCode(data.getPrefixCode());
			
			if (barCodes.length == 0) {
				if(post) {
					// insert runs with post still true, so it skips its duplicate check and
					// creates the prefix and its suppliers.
					insert(theData);
					return;
				} else {
					throw new UpdateFailedException(getAdapterName() + " (cannot update BAR_CODE_PREFIX - " + data.getPrefixCode() + " record does not exist)");
				}
			}
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update BAR_CODE_PREFIX - " + data.getPrefixCode() + " Bar Code Prefix update failed)", ve));
		}
		
		// If several rows share the prefix code, only the first one returned is changed.
		IDBarCodePrefix barCode = barCodes[0];
		BigDecimal barCodePrefixId = barCode.getPrefixId();
		// The clone keeps the values from before the edits, so the equals check below can skip the
		// write and the saveData call when nothing changed.
		IDBarCodePrefix origBarCode = (IDBarCodePrefix)barCode.clone();
		
		barCode.setPrefixStart(data.getPrefixStart());
		barCode.setPrefixCode(data.getPrefixCode());
		
		BigDecimal valcId = fetchValidationCode(600, data.getUsage(), null);
		if (valcId ==  null){
			throw new UpdateFailedException(getAdapterName() + " Missing Validation Codes for BarCodeUsage");
		}
		barCode.setBarcodeUsage(valcId);
		
		int priceMult = data.getPriceMultiplier();
		// Unlike insert, an absent multiplier keeps the stored value instead of resetting it to 1.
		if(data.isElementPresent()) {
			barCode.setPriceMultiplier(priceMult);
		}
		
		barCode.setProductGroup(null);
		
		int priceStart = data.getPriceStart();
		if(data.isElementPresent()) {
			barCode.setPriceStart(priceStart);
		}
		
		int priceLength = data.getPriceLength();
		if(data.isElementPresent()) {
			barCode.setPriceLength(priceLength);
		}

		int supplierStart = data.getSupplierStart();
		if(data.isElementPresent()) {
			barCode.setSuppStart(supplierStart);
		}
		
		int supplierLength = data.getSupplierLength();
		if(data.isElementPresent()) {
			barCode.setSuppLength(supplierLength);
		}
		
		String loyaltyScheme = data.getLoyaltyScheme();
		if(data.isElementPresent()) {
			BigDecimal loyaltySchemeId = getLoyaltySchemeId(loyaltyScheme);
			barCode.setLoyaltySchemeId(loyaltySchemeId);
		}
		
		int addInfoStart = data.getAddInfoStart();
		if(data.isElementPresent()) {
			barCode.setInfoStart(addInfoStart);
		}
		
		int addInfoLength = data.getAddInfoLength();
		if(data.isElementPresent()) {
			barCode.setInfoLength(addInfoLength);
		}
		
		if(!origBarCode.equals(barCode)) {
			try {
				barCodePrefixLookup.update(barCode);
			} catch (VException ve) {
				throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update BAR_CODE_PREFIX - " + data.getPrefixCode() + " Bar Code Prefix update failed)", ve));
			}
			
			// 2 = updated
			saveData((IDBarCodePrefix) barCode, 2);			
		}
		
		BarCodeSupplierData[] suppliersData = data.getSuppliers();

		if(suppliersData != null) {
			// Each supplier is handled by its crud code: "D" deletes, "C" or "P" inserts, and "U"
			// updates; any other code is ignored. For example, a "P" supplier that already exists
			// goes to insertSuppliers, which passes it on to updateSuppliers.
			for (int x=0; x<suppliersData.length; x++) {
				
				if(suppliersData[x].getCrud().equals("D")) {
					deleteSuppliers(suppliersData[x], barCodePrefixId);
				}
				
				if((suppliersData[x].getCrud().equals("C")) || (suppliersData[x].getCrud().equals("P"))) {
					insertSuppliers(suppliersData[x], barCodePrefixId);
				}
				
				if(suppliersData[x].getCrud().equals("U")) {
					updateSuppliers(suppliersData[x], barCodePrefixId);
				}
			}
		}
	}

	/**
	 * Rewrites a supplier found by code under this prefix and fails if none exists; the write and
	 * saveData are skipped when no field changed.
	 */
	private void updateSuppliers(BarCodeSupplierData data, BigDecimal barCodePrefixId) throws UpdateFailedException {
		
		IDBarCodeSupplier supplier = getSupplier(data.getCode(), barCodePrefixId);
		
		if (supplier == null) {
			throw new UpdateFailedException(getAdapterName() + " (cannot update BAR_CODE_SUPPLIER - " + data.getCode() + " record does not exist");
		}
		
		// Snapshot taken before the setters, for the change check below.
		IDBarCodeSupplier origSupplier = (IDBarCodeSupplier)supplier.clone();
		
		supplier.setPrefixId(barCodePrefixId);
		
		BigDecimal orguId = getOrguId(data.getCompany());
		supplier.setOrgUnitId(orguId);
		
		supplier.setCode(data.getCode());
		supplier.setName(data.getName());
		supplier.setAcceptable(data.getAcceptable());
		
		if(!origSupplier.equals(supplier)) {
			try {
				barCodeSupplierLookup.update(supplier);
			} catch (VException ve) {
				throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update BAR_CODE_SUPPLIER - " + data.getCode() + " Bar Code Supplier update failed)", ve));
			}
			
			saveData((IDBarCodeSupplier) supplier, 2);			
			
		}
		
	}

	/**
	 * Finds the prefix by prefix start and prefix code and fails if it is missing. It removes only
	 * the suppliers listed in the document, before the prefix row that they reference by prefixId.
	 */
	protected void delete(ICDBData theData) throws UpdateFailedException {
		BarCodePrefixData data = (BarCodePrefixData)theData;
		
		IDBarCodePrefix barCode = select(data);
		
		if (barCode == null) {
			throw new UpdateFailedException(getAdapterName() + " (cannot delete BAR_CODE_PREFIX - " + data.getPrefixCode() + " record does not exist" + ")");
		}
		
		BarCodeSupplierData[] barCodeSupplierData = data.getSuppliers();
		BigDecimal barCodePrefixId = barCode.getPrefixId();
		
		if(barCodeSupplierData != null) {
			for (int x=0; x<barCodeSupplierData.length; x++) {
				deleteSuppliers(barCodeSupplierData[x], barCodePrefixId);
			}
		}
		
		try {
			barCodePrefixLookup.delete(barCode);
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete BAR_CODE_PREFIX - " + data.getPrefixCode() + " Bar Code Prefix delete failed)", ve));
		}
		
		// 1 = deleted
		saveData((IDBarCodePrefix) barCode, 1);
	}

	/**
	 * A supplier that is not found is skipped without error, so deleting a supplier twice does no
	 * harm.
	 */
	private void deleteSuppliers(BarCodeSupplierData data, BigDecimal barCodePrefixId) throws UpdateFailedException {
		
		IDBarCodeSupplier supplier = getSupplier(data.getCode(), barCodePrefixId);
		
		if (supplier == null) {
			return;
		}

		try {
			barCodeSupplierLookup.delete(supplier);
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete BAR_CODE_SUPPLIER - " + data.getCode() + " Bar Code Supplier delete failed)", ve));
		}	
		
		saveData((IDBarCodeSupplier) supplier, 1);
	}

	/**
	 * Returns the first prefix row that matches both prefix start and prefix code, or null when
	 * there is none; lookup errors become UpdateFailedException.
	 */
	public IDBarCodePrefix select(BarCodePrefixData data) throws UpdateFailedException {
		try {
			QQuery query = new QQuery();

			// 0 = equals, 8 = and
			QCondition condition1 = new QCondition(new QField("IDBarCodePrefix", "prefixStart"), 0, "" + data.getPrefixStart());
			QCondition condition2 = new QCondition(new QField("IDBarCodePrefix", "prefixCode"), 0, data.getPrefixCode());
			QCondition condition12 = new QCondition(condition1, 8, condition2);
			query.setCondition(condition12);
			
			IDBarCodePrefix[] barCodes = barCodePrefixLookup.fetchQuery(query);

			if (barCodes.length ==0) {
				return null;
			} else {
				return barCodes[0];
			}
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch BAR_CODE_PREFIX - " + data.getPrefixCode() + " Bar Code Prefix lookup failed)", ve));
		}
	}

	/**
	 * Returns the id of the first scheme whose code matches, or null when none match; only a
	 * failed lookup throws.
	 */
	protected BigDecimal getLoyaltySchemeId(String code) throws UpdateFailedException {
		IDLoyaltyScheme[] loyaltyScheme = null;
		
		QQuery query = new QQuery();

		QCondition condition1 = new QCondition(new QField("IDLoyaltyScheme", "code"), 0, code);
		query.setCondition(condition1);
		
		try {
			loyaltyScheme = loyaltySchemeLookup.fetchQuery(query);
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch LOYALTY_SCHEME of CODE - " + code + " Loyalty Scheme lookup failed)", ve));
		}
		
		if(loyaltyScheme.length == 0) {
			return null;
		}
		
		return loyaltyScheme[0].getId();
	}
	
	/**
	 * Unlike the scheme lookup, a missing org unit is an error, because every supplier row must
	 * carry an org unit id.
	 */
	protected BigDecimal getOrguId(String code) throws UpdateFailedException {
		IDOrgUnit[] orgUnits;

		try {
			orgUnits = orgUnitBoKeyLookup.fetchByCode(code);
			
			if (orgUnits.length == 0) {
				throw new UpdateFailedException(getAdapterName() + " (cannot fetch ORG_UNIT of CODE - " + code + " record does not exist)");
			}
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch ORG_UNIT of CODE - " + code + " Org Unit lookup failed)", ve));
		}
	
		// If several org units share the code, the first one returned is used.
		return orgUnits[0].getId();
	}
	
	/**
	 * Looks up a supplier by code and prefix id together, so the same supplier code under two
	 * prefixes gives two separate rows. Returns the first match or null.
	 */
	protected IDBarCodeSupplier getSupplier(String code, BigDecimal barCodePrefixId) throws UpdateFailedException {
		IDBarCodeSupplier[] supplier = null;
		
		try {
			QQuery query = new QQuery();
	
			QCondition condition1 = new QCondition(new QField("IDBarCodeSupplier", "code"), 0, code);
			QCondition condition2 = new QCondition(new QField("IDBarCodeSupplier", "prefixId"), 0, barCodePrefixId);
			QCondition condition12 = new QCondition(condition1, 8, condition2);
			query.setCondition(condition12);
			
			IDBarCodeSupplier[] suppliers = barCodeSupplierLookup.fetchQuery(query);

			if (suppliers.length ==0) {
				return null;
			} else {
				return suppliers[0];
			}
		} catch (VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch BAR_CODE_SUPPLIER - Code: " + code + " PrefixId: " + barCodePrefixId + " Bar Code Supplier lookup failed)", ve));
		}
	}	
}
