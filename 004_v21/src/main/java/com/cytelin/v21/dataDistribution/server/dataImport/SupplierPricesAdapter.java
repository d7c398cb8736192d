/*
 * Applies supplier price records from an XML document to SOL_PUOP_PRICE rows, and each call
 * inserts, updates, posts or deletes one price. Each operation first runs getLinkId, which
 * resolves the product SKU, supplier code, unit of measure, company, optional org unit and
 * optional currency into ids, then walks them through the unit-of-purchase, supplier-org-unit and
 * link lookups to a single soplId and an effective-from date. Those ids live in instance fields,
 * so the adapter holds one record's state at a time, and insert can reuse values its caller left
 * behind. A price row is matched on soplId together with effectiveFromDate. post runs update with
 * postMethod set, which turns a missing row into an insert instead of an error.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.SupplierPricesData;
import com.cytelin.v21.iface.IDCurrency;
import com.cytelin.v21.iface.IDCurrencyBoKeyLookup;
import com.cytelin.v21.iface.IDProdUnitOfPurch;
import com.cytelin.v21.iface.IDProdUnitOfPurchLookup;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductBoKeyLookup;
import com.cytelin.v21.iface.IDSolPuopLink;
import com.cytelin.v21.iface.IDSolPuopLinkLookup;
import com.cytelin.v21.iface.IDSolPuopPrice;
import com.cytelin.v21.iface.IDSolPuopPriceLookup;
import com.cytelin.v21.iface.IDSupplier;
import com.cytelin.v21.iface.IDSupplierBoKeyLookup;
import com.cytelin.v21.iface.IDSupplierOrguLink;
import com.cytelin.v21.iface.IDSupplierOrguLinkLookup;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.engine.CurrencyInfo;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.factory2.DataManagerFactory;
import uk.co.calvanex.system.iface2.IDataManager;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.util.LocalTimestamp;

/**
 * Per-record ids and codes are kept in instance fields rather than passed between methods. Two
 * calls running at once on one instance would overwrite each other's values.
 */
public class SupplierPricesAdapter  extends CDBAdapter 
{

	/**
	 * When true, insert skips its own getLinkId call and duplicate check, and update creates a
	 * missing row instead of failing. post sets this flag and clears it in a finally block.
	 */
	public boolean postMethod = false;

	/**
	 * Used here only to read the current local time for the created and modified stamps.
	 */
	protected IDataManager dataManager;
	private IDProductBoKeyLookup productBoKeyLookup = null;
	private IDCurrencyBoKeyLookup currencyBoKeyLookup = null;
	private IDSupplierBoKeyLookup supplierBoKeyLookup = null;
	private IDSolPuopPriceLookup solPuopPriceLookup = null;
	private IDProdUnitOfPurchLookup prodUnitOfPurchLookup = null;
	private IDSupplierOrguLinkLookup supplierOrguLinkLookup = null;
	private IDSolPuopLinkLookup solPuopLinkLookup = null;
	
	/**
	 * Codes of the record being processed, used only to build error messages. getLinkId sets them
	 * before any lookup, so messages from the lookups name the current record.
	 */
	private String productCode = null;
	private String supplierCode = null;

	/**
	 * Ids resolved by getLinkId for the current record. All of them are cleared at its start, so a
	 * failure part way never leaves ids from a previous record behind. soplId is the key that
	 * insert, update and delete query on.
	 */
	private BigDecimal compId = null;
	private BigDecimal orguId = null;
	private BigDecimal unomId = null;
	private BigDecimal currencyId = null;
	private BigDecimal prodId = null;
	private BigDecimal suppId = null;
	private BigDecimal puopId = null;
	private BigDecimal solId = null;
	private BigDecimal soplId = null;
	
	/**
	 * Scratch holder for the raw date string just read from the data, before it is converted.
	 */
	private String tempDate = null;
	/**
	 * Effective-from date of the current record. Together with soplId it identifies one price row.
	 */
	private LocalTimestamp fromDate = null;
	
public SupplierPricesAdapter() {
	super();
}
/**
 *  getName method returns the name of this adapter as string
 */
public String getName()
{
 return "SUPPLIER_PRICES";
}


public void initializeAdapter(IInstanceComponent instance) throws VException
{
	// Repeat calls return early, so the data manager and lookups are fetched once per instance.
	if(super.initialized) {
		return;
	}
	super.initializeAdapter(instance);

	dataManager = DataManagerFactory.findDataManager(instance);
	
	// Each lookup is fetched by name and cast to its interface. A name that maps to another type
	// fails here with a ClassCastException.
	productBoKeyLookup = (IDProductBoKeyLookup)getLookup("DProductBoKeyLookup");
	currencyBoKeyLookup = (IDCurrencyBoKeyLookup)getLookup("DCurrencyBoKeyLookup");
	supplierBoKeyLookup = (IDSupplierBoKeyLookup)getLookup("DSupplierBoKeyLookup");
	solPuopPriceLookup = (IDSolPuopPriceLookup)getLookup("DSolPuopPriceLookup");
	prodUnitOfPurchLookup = (IDProdUnitOfPurchLookup)getLookup("DProdUnitOfPurchLookup");
	supplierOrguLinkLookup = (IDSupplierOrguLinkLookup)getLookup("DSupplierOrguLinkLookup");
	solPuopLinkLookup = (IDSolPuopLinkLookup)getLookup("DSolPuopLinkLookup");
}
/**
 * createData method as defined in interface
 */
public ICDBData createData(Document doc) 
{
 // Each document gets a new data object, so parsing keeps no state in the adapter.
 SupplierPricesData data = new SupplierPricesData();
 data.setData(doc);
 return data;
}
/**
 * The insert method.
 * @param theData 
 */
protected void insert(ICDBData theData) throws UpdateFailedException {
	SupplierPricesData data = (SupplierPricesData) theData;
	// Created and modified both take this one timestamp, so a new row starts with equal values.
	LocalTimestamp now = dataManager.getRootData().getSystemData().getLocalDateTime();

	// In post mode update has already run getLinkId and found no row. The ids and fromDate left in
	// the fields are reused, and the lookup is not repeated.
	if(postMethod == false){
		getLinkId(data, "insert");

		IDSolPuopPrice[] solPuopPrices = null;
		
//		 see if the Price already exists
		QQuery query = new QQuery();
		// Any existing row matching this soplId and effectiveFromDate stops the insert with an
		// error naming product, supplier and date.
		QCondition condition1 = new QCondition(new QField("IDSolPuopPrice","soplId"),0,soplId);
		QCondition condition2 = new QCondition(new QField("IDSolPuopPrice","effectiveFromDate"),0,fromDate);
		QCondition condition = new QCondition(condition1,8,condition2);
		query.setCondition(condition);
		try{
			solPuopPrices = solPuopPriceLookup.fetchQuery(query);
			if(solPuopPrices.length > 0){
				throw new UpdateFailedException(getAdapterName() + " (cannot insert SOL_PUOP_PRICE for Product: "+
									   productCode+ " Supplier: "+supplierCode+" Date: "+fromDate+
									" - record already exists!!)");
			}
		}
		catch(VException ve) {
				throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert SOL_PUOP_PRICE for Product: "+
									   productCode+ " Supplier: "+supplierCode+" Date: "+fromDate+
									 " - lookup failed)", ve));
		}
	}
	
//	create domain object
	
	BigDecimal solPuopPriceId = newId("SOL_PUOP_PRICE");
	// The new id is taken before the row is built. fetchEmpty supplies a blank object that is then
	// filled field by field.
	IDSolPuopPrice solPuopPrice = solPuopPriceLookup.fetchEmpty();
	solPuopPrice.setId(solPuopPriceId);
	solPuopPrice.setSoplId(soplId);
	solPuopPrice.setEffectiveFromDate(fromDate);

	// isElementPresent is tested straight after getEffectiveTo, so the test belongs to that read;
	// keep each getter directly before its check. If the element is absent, a fixed constant
	// string is converted instead, so every inserted row gets an effective-to date.
	tempDate = data.getEffectiveTo();
	if(data.isElementPresent()){
		solPuopPrice.setEffectiveToDate(convertToLocalTimestamp("EFFECTIVE_TO", tempDate));
	}
	else{
		// probably need a system default date here
		solPuopPrice.setEffectiveToDate(convertToLocalTimestamp("EFFECTIVE_TO","9999123023595900+0000"));
	}
	// The price is wrapped with a null first argument. The legal tender is stored separately as
	// currencyId, which is null when the record gave no LegalTender.
	solPuopPrice.setPrice(CurrencyInfo.newCurrency(null, data.getPrice()));
	solPuopPrice.setCreated(now);
	solPuopPrice.setModified(now);
	solPuopPrice.setLegalTenderId(currencyId);
	solPuopPrice.setTaxIncluded(data.getTaxIncluded());
	
	try{
		solPuopPriceLookup.insert(solPuopPrice);
	}
	catch(VException ve){
		throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert SOL_PUOP_PRICE for Product: "+
							   productCode+ " Supplier: "+supplierCode+" - insert failed)", ve));
	}
	// saveData runs only after the insert succeeded, because a failed insert throws before this
	// line.
	saveData(solPuopPrice, 3);
}
/**
 * The update method.
 * @param theData 
 */
protected void update(ICDBData theData) throws UpdateFailedException {
	SupplierPricesData data = (SupplierPricesData) theData;
	LocalTimestamp now = dataManager.getRootData().getSystemData().getLocalDateTime();
	
	// The legend only changes the wording of error messages built in getLinkId and its helpers.
	String legend = "update";
	if(postMethod == true)
		legend = "post";
		
	getLinkId(data, legend);

	IDSolPuopPrice[] solPuopPrices = null;
	
//	 see if the Price already exists
	QQuery query = new QQuery();
	QCondition condition1 = new QCondition(new QField("IDSolPuopPrice","soplId"),0,soplId);
	QCondition condition2 = new QCondition(new QField("IDSolPuopPrice","effectiveFromDate"),0,fromDate);
	QCondition condition = new QCondition(condition1,8,condition2);
	query.setCondition(condition);
	try{
		solPuopPrices = solPuopPriceLookup.fetchQuery(query);
		// With zero rows, post mode falls through to insert, which reuses the ids just resolved
		// and skips its own duplicate check; outside post mode the update fails. More than one row
		// also fails, because the row to change would be ambiguous.
		if(solPuopPrices.length == 0){
			if (postMethod == true){
				insert(theData);
				return;
			}
			else{
			throw new UpdateFailedException(getAdapterName() + " (cannot update SOL_PUOP_PRICE for Product: "+
								   productCode+ " Supplier: "+supplierCode+" Date: "+fromDate+
								" - record does not exist!!)");
			}
		}
		else if(solPuopPrices.length > 1){
			throw new UpdateFailedException(getAdapterName() + " (cannot update SOL_PUOP_PRICE for Product: "+
								   productCode+ " Supplier: "+supplierCode+" Date: "+fromDate+
								" - more than 1 record found!!)");
		}
	}
	catch(VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update SOL_PUOP_PRICE for Product: "+
								   productCode+ " Supplier: "+supplierCode+" Date: "+fromDate+
								 " - lookup failed)", ve));
	}

	
	
//	populate the domain objects
	IDSolPuopPrice solPuopPrice = solPuopPrices[0];
	// The clone is taken before any setter runs, which lets the equals check below detect whether
	// anything changed.
	IDSolPuopPrice origSolPuopPrice = (IDSolPuopPrice) solPuopPrice.clone();
	
	// Effective-to and legal tender change only when their elements are present; absent elements
	// keep the stored values. Price and tax-included are always overwritten from the data.
	tempDate = data.getEffectiveTo();
	if(data.isElementPresent()){
		solPuopPrice.setEffectiveToDate(convertToLocalTimestamp("EFFECTIVE_TO", tempDate));
	}

	String legalTender = data.getLegalTender();
	if (data.isElementPresent()){
		// The currency is resolved again here with the legend "update", whatever mode the call is
		// in.
		currencyId = getCurrencyId(legalTender, "update");
		solPuopPrice.setLegalTenderId(currencyId);
	}

	solPuopPrice.setPrice(CurrencyInfo.newCurrency(null,data.getPrice()));
	solPuopPrice.setTaxIncluded(data.getTaxIncluded());
	
	// Only a real change sets Modified and writes the row. For example, resending identical
	// effective-to, price and tax values makes no database call and no saveData.
	if (!origSolPuopPrice.equals(solPuopPrice)){
		solPuopPrice.setModified(now);

		try {
			solPuopPriceLookup.update(solPuopPrice);
		}
		catch(VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update PRICE_BAND - "+
								   data.getCode()+ " Price Badn update failed)", ve));
		}
		saveData(solPuopPrice, 2);
	}
}
/**
 * Delete the supplier price.
 * @param theData 
 */
protected void delete(ICDBData theData) throws UpdateFailedException {

	SupplierPricesData data = (SupplierPricesData) theData;
		
	String legend = "delete";
	// Delete resolves the same ids as insert and update, so a product, supplier, unit or link that
	// no longer resolves makes the price impossible to delete through this adapter.
	getLinkId(data, legend);

	IDSolPuopPrice[] solPuopPrices = null;
	
//	 see if the Price already exists
	QQuery query = new QQuery();
	QCondition condition1 = new QCondition(new QField("IDSolPuopPrice","soplId"),0,soplId);
	QCondition condition2 = new QCondition(new QField("IDSolPuopPrice","effectiveFromDate"),0,fromDate);
	QCondition condition = new QCondition(condition1,8,condition2);
	query.setCondition(condition);
	try{
		solPuopPrices = solPuopPriceLookup.fetchQuery(query);
		// Delete needs exactly one row for this soplId and effectiveFromDate. Zero or several rows
		// both fail before anything is removed.
		if(solPuopPrices.length == 0){
			throw new UpdateFailedException(getAdapterName() + " (cannot delete SOL_PUOP_PRICE for Product: "+
								   productCode+ " Supplier: "+supplierCode+" Date: "+fromDate+
								" - record does not exist!!)");
		}
		if(solPuopPrices.length > 1){
			throw new UpdateFailedException(getAdapterName() + " (cannot delete SOL_PUOP_PRICE for Product: "+
								   productCode+ " Supplier: "+supplierCode+" Date: "+fromDate+
								" - more than 1 record found!!)");
		}
	}
	catch(VException ve) {
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete SOL_PUOP_PRICE for Product: "+
								   productCode+ " Supplier: "+supplierCode+" Date: "+fromDate+
								 " - lookup failed)", ve));
	}
	
//	delete the price
	try{
		solPuopPriceLookup.delete(solPuopPrices[0]);
	}
	catch(VException ve){
		throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete SOL_PUOP_PRICE for Product: "+
								   productCode+ " Supplier: "+supplierCode+" Date: "+fromDate+
								 " - delete failed)", ve));
	}
	// The deleted object is passed to saveData after the delete has succeeded.
	saveData(solPuopPrices[0], 1);

}
	
/**
 * Resolves a currency code to its id. Zero matches throw. With several matches the first one
 * returned is used, unlike the product and supplier lookups. A lookup VException is wrapped in a
 * message naming the code and the legend.
 */
private BigDecimal getCurrencyId(String legalTender, String legend) throws UpdateFailedException{
	
	IDCurrency[] currencys = null;
	try{
		currencys = currencyBoKeyLookup.fetchByCode(legalTender);
		if(currencys.length == 0){
			throw new UpdateFailedException(getAdapterName() + " (failed to "+legend+
					" SOL_PUOP_PRICE for Product: "+
			   		productCode+ " Supplier: "+supplierCode+
			   		" - cannot fetch CURRENCY - "+legalTender+")");
		}
	}
	catch(VException ve){
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (failed to "+legend+
					" SOL_PUOP_PRICE for Product: "+
			   		productCode+ " Supplier: "+supplierCode+
			   		" - cannot fetch CURRENCY - "+legalTender+" Currency lookup failed)", ve));
	}
	return currencys[0].getId();  
	
}
/**
 * Requires exactly one product for the SKU. Zero or several matches both throw, so duplicate SKUs
 * stop the record.
 */
private BigDecimal fetchProductId(String code, String legend) throws UpdateFailedException{

	try{
		IDProduct[] products = productBoKeyLookup.fetchBySku(code);
		if(products.length == 1){
			return products[0].getId();
		}
		else{
			throw new UpdateFailedException(getAdapterName() + " (cannot "+legend+" SOL_PUOP_PRICE failed to "+
											   legend+" SOL_PUOP_PRICE for Product: "+
										   productCode+ " Supplier: "+supplierCode+
										   " - Product: "+code+" - Lookup failed)");
		}
	}
	catch(VException ve){
		throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot "+legend+" SOL_PUOP_PRICE failed to "+
											   legend+" SOL_PUOP_PRICE for Product: "+
										   productCode+ " Supplier: "+supplierCode+
										   " - Product: "+code+" - Lookup failed)", ve));
	}
														
}

/**
 * Same rule as the product lookup: exactly one supplier for the code, otherwise an
 * UpdateFailedException.
 */
private BigDecimal fetchSupplierId(String code, String legend) throws UpdateFailedException{
														
	try{
		IDSupplier[] suppliers = supplierBoKeyLookup.fetchByCode(code);
		if(suppliers.length == 1){
			return suppliers[0].getId();
		}
		else{
		throw new UpdateFailedException(getAdapterName() + " (cannot "+legend+" SOL_PUOP_PRICE failed to "+
										   legend+" SOL_PUOP_PRICE for Product: "+
									   productCode+ " Supplier: "+supplierCode+
									   " - Supplier: "+code+" - Lookup failed)");
		}
	}
	catch(VException ve){
		throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot "+legend+" SOL_PUOP_PRICE failed to "+
											   legend+" SOL_PUOP_PRICE for Product: "+
										   productCode+ " Supplier: "+supplierCode+
										   " - Supplier: "+code+" - Lookup failed)", ve));
	}
														
}
														
/**
 * Finds the single unit-of-purchase row matching product, unit of measure and quantity in one
 * query, with the quantity boxed as a Double for the condition. For example, a product with rows
 * for quantity 6 and 12 of the same unit resolves only when the data gives 12. No row or two rows
 * throw.
 */
private BigDecimal fetchProdUnitOfPurch(BigDecimal prodId, BigDecimal unomId, double qty, String legend) throws UpdateFailedException{
														
//  create query
	QQuery query = new QQuery();
	QCondition condition1 = new QCondition(new QField("IDProdUnitOfPurch","productId"),0,prodId);
	QCondition condition2 = new QCondition(new QField("IDProdUnitOfPurch","unomId"),0,unomId);
	QCondition condition3 = new QCondition(new QField("IDProdUnitOfPurch","quantity"),0,new Double(qty));
	QCondition condition4 = new QCondition(condition1,8,condition2);
	QCondition condition = new QCondition(condition4,8,condition3);
	query.setCondition(condition);

	try{
		IDProdUnitOfPurch[] prodPurchs = prodUnitOfPurchLookup.fetchQuery(query);
		if(prodPurchs.length == 1){
			return prodPurchs[0].getId();
		}
		else{
		throw new UpdateFailedException(getAdapterName() + " (cannot "+legend+" SOL_PUOP_PRICE failed to "+
										   legend+" SOL_PUOP_PRICE for Product: "+
									   productCode+ " Supplier: "+supplierCode+
									   " - ProdUnitOfPurch: - Lookup failed)");
		}
	}
	catch(VException ve){
		throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot "+legend+" SOL_PUOP_PRICE failed to "+
											   legend+" SOL_PUOP_PRICE for Product: "+
										   productCode+ " Supplier: "+supplierCode+
										   " - ProdUnitOfPurch: - Lookup failed)", ve));
		
	}
														
}														

/**
 * Unlike the other fetch methods, this one never throws on a miss. Zero or several links, or a
 * lookup failure, return null so that getLinkId can retry with the company id.
 */
private BigDecimal fetchSuppOrguLink(BigDecimal suppId, BigDecimal orguId, String legend) throws UpdateFailedException{
		
//	create query
	QQuery query = new QQuery();
	QCondition condition1 = new QCondition(new QField("IDSupplierOrguLink","supplierId"),0,suppId);
	QCondition condition2 = new QCondition(new QField("IDSupplierOrguLink","orguId"),0,orguId);
	QCondition condition = new QCondition(condition1,8,condition2);
	query.setCondition(condition);

// get supplier org link
	try{
		IDSupplierOrguLink[] suppOrguLinks = supplierOrguLinkLookup.fetchQuery(query);
		if(suppOrguLinks.length == 1){
			return suppOrguLinks[0].getId();
		}
		else{
			return null;
		}
	}
	catch(VException ve){
		return null;
	}
														
}														

/**
 * Requires exactly one link between the unit of purchase and the supplier-org-unit link. Its id
 * becomes soplId.
 */
private BigDecimal fetchSolPuopLink(BigDecimal puopId, BigDecimal solId, String legend) throws UpdateFailedException{
		
//	create query
	QQuery query = new QQuery();
	QCondition condition1 = new QCondition(new QField("IDSolPuopLink","prodUnitOfPurchId"),0,puopId);
	QCondition condition2 = new QCondition(new QField("IDSolPuopLink","suppOrguLinkId"),0,solId);
	QCondition condition = new QCondition(condition1,8,condition2);
	query.setCondition(condition);

// get supplier org link / unit of purchase link
	try{
		IDSolPuopLink[] solPuopLinks = solPuopLinkLookup.fetchQuery(query);
		if(solPuopLinks.length == 1){
			return solPuopLinks[0].getId();
		}
		else{
		throw new UpdateFailedException(getAdapterName() + " (cannot "+legend+" SOL_PUOP_PRICE failed to "+
										   legend+" SOL_PUOP_PRICE for Product: "+
									   productCode+ " Supplier: "+supplierCode+
									   " - SolPuopLink: - Lookup failed)");
		}
	}
	catch(VException ve){
		throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot "+legend+" SOL_PUOP_PRICE failed to "+
											   legend+" SOL_PUOP_PRICE for Product: "+
										   productCode+ " Supplier: "+supplierCode+
										   " - SolPuopLink: - Lookup failed)", ve));
	}

}														

/**
 * The order of steps matters. Product and supplier come first, then unit of measure, company, org
 * unit and currency, because the unit-of-purchase query needs prodId and unomId, and the link
 * queries need those results.
 */
private void getLinkId(SupplierPricesData data, String legend) throws UpdateFailedException{														
	compId = null;
	orguId = null;
	unomId = null;
	currencyId = null;
	prodId = null;
	suppId = null;
	puopId = null;
	solId = null;
	soplId = null;
	productCode = data.getSku();
	supplierCode = data.getSupplierCode();
	
//	fetch product unique id
	prodId = fetchProductId(data.getSku(), legend);
	
//	fetch Supplier unique id
	suppId = fetchSupplierId(data.getSupplierCode(), legend);
	
															
	try{
		// dataCache returns null for an unknown unit code, and that null is turned into an error
		// naming the code.
		unomId = super.dataCache.getUnitOfMeasure(data.getUnitOfMeasure());
		if(unomId == null){
			throw new UpdateFailedException(getAdapterName() + " (cannot "+legend+
											   " SOL_PUOP_PRICE for Product: "+
										   productCode+ " Supplier: "+supplierCode+
										   " - Unit Of Measure: "+data.getUnitOfMeasure()+" does not exist)");
		}
	}
	catch(VException ve){
		throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot "+legend+
											   " SOL_PUOP_PRICE for Product: "+
										   productCode+ " Supplier: "+supplierCode+
										   " - Unit Of Measure: "+data.getUnitOfMeasure()+" Lookup failed)", ve));
	}
		
	// The company must resolve; unlike the org unit it is not optional.
	compId = super.orgUnitCache.getOrguId(data.getCompanyCode());
	if(compId == null){
		throw new UpdateFailedException(getAdapterName() + " (cannot "+legend+
				   " SOL_PUOP_PRICE for Product: "+
			   productCode+ " Supplier: "+supplierCode+
			   " - Company: "+data.getCompanyCode()+" does not exist)");
	}
															
	String orguCode = data.getOrguCode();
	// The org unit is optional. When it is absent, orguId stays null and the company stands in for
	// it below.
	if(data.isElementPresent()){
		orguId = super.orgUnitCache.getOrguId(orguCode);
		if(orguId == null){
			throw new UpdateFailedException(getAdapterName() + " (cannot "+legend+
					   " SOL_PUOP_PRICE for Product: "+
				   productCode+ " Supplier: "+supplierCode+
				   " - Org Unit: "+data.getOrguCode()+" does not exist)");
		}
	}
	

	String legalTender = data.getLegalTender();
	// The currency is optional here. When it is absent, currencyId stays null, and insert then
	// stores a null legal tender.
	if(data.isElementPresent()){
		currencyId = getCurrencyId(legalTender, legend);
	}

	puopId = fetchProdUnitOfPurch(prodId, unomId, data.getUnitOfPurchaseQty(), legend);
		
	// Fallback: the supplier link is tried at the org unit, then at the company. With no org unit
	// given, orguId already equals compId, so both tries run the same query before the error is
	// raised.
	if(orguId == null)
		orguId = compId;
	solId = fetchSuppOrguLink(suppId, orguId, legend);
	if (solId == null){
		solId = fetchSuppOrguLink(suppId, compId, legend);
		if(solId == null){
			throw new UpdateFailedException(getAdapterName() + " (cannot "+legend+" SOL_PUOP_PRICE failed to "+
										   legend+" SOL_PUOP_PRICE for Product: "+
									   productCode+ " Supplier: "+supplierCode+
									   " - SupplierOrguLink: - Lookup failed)");
		}
	}
	// soplId is the last id resolved, and every price query filters on it.
	soplId = fetchSolPuopLink(puopId, solId, legend);

	tempDate = data.getEffectiveFrom();
	// fromDate is set last, after every lookup. Insert, update and delete all query on it together
	// with soplId.
	fromDate = convertToLocalTimestamp("EFFECTIVE_FROM", tempDate);
	
	
}														
/**
 * The post method.
 * @param theData 
 */
protected void post(ICDBData theData) throws UpdateFailedException {
	// The flag is reset in finally, so an exception from update does not leave later insert or
	// update calls in post mode.
	postMethod = true;
	try {
		update(theData);
	}
	finally {
		postMethod = false;
	}
}
	// not supported; always returns null
public Object fetchEqual(Object[] keys) throws UpdateFailedException {
	return null;
}
	// not supported; always returns null
public Object fetchXML1(Object[] keys) throws UpdateFailedException {
		return null;
	}

}
