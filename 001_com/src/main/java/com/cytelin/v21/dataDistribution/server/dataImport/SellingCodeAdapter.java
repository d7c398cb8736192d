/*
 * Imports selling-code records for products: for each product block in a SellingCodeData,
 * processLogicalRecord resolves the SKU to a product id, keeps it in the shared prodId and prodSku
 * fields, and passes every code element to the inherited processLogicalRecord. The insert, update
 * and delete methods read those fields rather than take a product argument, so they act on
 * whichever product the loop set last. Insert writes a SELLING_CODE row and, when any metric value
 * is present, a PRODUCT_METRIC row tied to it; update edits the existing code and then inserts,
 * updates or deletes its metric row; delete removes the metric row before the code. Post sets the
 * shared post flag so that insert turns a duplicate into an update instead of failing. Lookup
 * failures and missing matches surface as UpdateFailedException messages carrying the adapter
 * name.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.SellingCodeCodeData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.SellingCodeData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.SellingCodeProductData;
import com.cytelin.v21.iface.IDGeographicalRegion;
import com.cytelin.v21.iface.IDGeographicalRegionBoKeyLookup;
import com.cytelin.v21.iface.IDProdSizeLink;
import com.cytelin.v21.iface.IDProdSizeLinkLookup;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductBoKeyLookup;
import com.cytelin.v21.iface.IDProductMetric;
import com.cytelin.v21.iface.IDProductMetricLookup;
import com.cytelin.v21.iface.IDProductSize;
import com.cytelin.v21.iface.IDProductSizeLookup;
import com.cytelin.v21.iface.IDProductUnitOfSale;
import com.cytelin.v21.iface.IDProductUnitOfSaleLookup;
import com.cytelin.v21.iface.IDSellingCode;
import com.cytelin.v21.iface.IDSellingCodeBoKeyLookup;
import com.cytelin.v21.iface.IDSellingCodeLookup;
import com.cytelin.v21.iface.IDUnitOfMeasureCodeLookup;

import java.math.BigDecimal;

import org.w3c.dom.Document;

import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QQuery;

/**
 * Relies on members inherited from CDBAdapter, such as the initialized flag, dataCache, newId,
 * saveData, updateRequired, fetchValidationCode and createErrorMessage, none of which are defined
 * in this class.
 */
public class SellingCodeAdapter extends CDBAdapter
{
	/**
	 * These lookups are null until initializeAdapter fetches them by name, so the data methods
	 * depend on initialization having run first.
	 */
	protected IDSellingCodeLookup sellingCodeLookup;
	protected IDSellingCodeBoKeyLookup sellingCodeBoKeyLookup;
	protected IDProductBoKeyLookup productLookup;
	protected IDProductUnitOfSaleLookup prodUnitOfSaleLookup;
	protected IDUnitOfMeasureCodeLookup unitOfMeasureLookup;
	protected IDGeographicalRegionBoKeyLookup geographicalRegionLookup;
	protected IDProductMetricLookup productMetricLookup;
	protected IDProductSizeLookup productSizeLookup;
	protected IDProdSizeLinkLookup prodSizeLinkLookup;
	
	/**
	 * Id of the product whose codes are being processed; set by processLogicalRecord before that
	 * product's codes are dispatched, and read by insert, update, delete, createProdLevelMetrics
	 * and the selling-code queries. Starts as null.
	 */
	protected BigDecimal prodId = null;
	/**
	 * SKU text for the same product, used only to build error messages.
	 */
	protected String prodSku;
	
	/**
	 * True only while post() runs; insert reads it to choose between failing on a duplicate code
	 * and handing the record to update.
	 */
	protected boolean post = false;
			
	private String savedProdSku = null;
	private BigDecimal savedProdId = null;
	private String savedGeoRegion = null;
	private BigDecimal savedGeoId = null;
	private BigDecimal savedQuantity = null;
	private BigDecimal savedUomId = null;
	private BigDecimal savedPuosId = null;
	private BigDecimal puosId = null;
	/**
	 * Region id written by getProductSize as a side effect each time it resolves a region code.
	 */
	private BigDecimal geogId = null;
	private BigDecimal psizId = null;

	
	// CONFIG DATA
	private boolean createProductLevelData = false;

	/**
	 * Reads the configuration flag and fetches the lookups, at most once per adapter instance.
	 */
	public void initializeAdapter(IInstanceComponent instance) throws VException
	{
		// Returning early on the inherited initialized flag keeps a second call from repeating the
		// superclass setup and refetching the lookups.
		if (initialized)
			return;

		// Superclass setup runs before the createProductLevelData flag is read from ConfigManager;
		// that flag later decides whether insert and update also create a product-level metric
		// row.
		super.initializeAdapter(instance);

		// get the config data
		createProductLevelData = ConfigManager.getBoolean("createProductLevelData");
		
		// now fetch direct / quick access to the lookups that we will be using
		sellingCodeLookup = (IDSellingCodeLookup)getLookup("DSellingCodeLookup");
		// Each getLookup result is cast to the interface named, so a lookup registered under one
		// of these names with a different type fails here with a ClassCastException.
		productLookup = (IDProductBoKeyLookup)getLookup("DProductBoKeyLookup");
		sellingCodeBoKeyLookup = (IDSellingCodeBoKeyLookup)getLookup("DSellingCodeBoKeyLookup");
		prodUnitOfSaleLookup = (IDProductUnitOfSaleLookup)getLookup("DProductUnitOfSaleLookup");
		unitOfMeasureLookup = (IDUnitOfMeasureCodeLookup)getLookup("DUnitOfMeasureCodeLookup");
		geographicalRegionLookup = (IDGeographicalRegionBoKeyLookup)getLookup("DGeographicalRegionBoKeyLookup");
		productMetricLookup = (IDProductMetricLookup)getLookup("DProductMetricLookup");
		productSizeLookup = (IDProductSizeLookup)getLookup("DProductSizeLookup");
		prodSizeLinkLookup = (IDProdSizeLinkLookup)getLookup("DProdSizeLinkLookup");
	}
	
	/**
	 * Used to create the correct ICDBData object for this Adapter.
	 * 
	 * @param doc
	 *            The DOM object representing the block of data
	 * 
	 * @return The correctly typed ICDBData object
	 */
	public ICDBData createData(Document doc)
	{
		// Wraps the DOM block in a SellingCodeData, whose product and code children
		// processLogicalRecord walks.
		SellingCodeData data = new SellingCodeData();
		data.setData(doc);
		
		return data;
	}

	/**
	 * This method will process the passed-in data. This data will be in valid
	 * XML form and be a record of the type that this Adapter is meant to
	 * handle. It might however have no action specified or the action set to a
	 * value that this adapter does not handle.
	 * 
	 * @param theData The parsed and validated XML representing some data
	 * 
	 * @throws UpdateFailedException The common exception thrown by the update methods
	 */
	
	public void processLogicalRecord(ICDBData theData) throws UpdateFailedException
	{
		// The cast assumes the data was built by createData; any other ICDBData type throws
		// ClassCastException.
		SellingCodeData data = (SellingCodeData)theData;
		SellingCodeProductData[] prods = data.getSellingCodeProductData();

		SellingCodeCodeData[] codes;

		// Products are handled in document order, and an exception for one product ends the loop,
		// so the codes of earlier products have already been dispatched.
		for (int x=0; x<prods.length; x++)
		{			
			// prodSku is set before the lookup so that both error messages below can name it.
			prodSku = prods[x].getSku();
			
			try
			{
				IDProduct [] product = productLookup.fetchBySku(prodSku);
				
				// When several products share the SKU, the first one returned is used; no match at
				// all is an error, not a skip.
				if (product.length > 0)
					prodId = product[0].getId();
				else
					throw new UpdateFailedException(getAdapterName() + " (cannot process SELLING_CODE - cannot find PRODUCT for SKU - " + prodSku + ")");
			}
			catch (VException ve)
			{
				throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot process SELLING_CODE - lookup of PRODUCT for SKU - " + prodSku + " failed)", ve));
			}
				
			// may be several codes to process	
			codes = prods[x].getSellingCodeCodeData();
	
			// Each code element goes to the inherited processLogicalRecord with prodId already
			// set, because insert, update and delete read that field instead of taking the product
			// as a parameter.
			for(int y=0; y<codes.length; y++)
				super.processLogicalRecord(codes[y]);
		}	
	}
		
	/**
	 * This method is used to handle the insertion of a single block of
	 * hierarchical data into the data repository.
	 * 
	 * @param theData The parsed and validated XML representing some data
	 * 
	 * @throws UpdateFailedException The common exception thrown by the update methods
	 */
	
	protected void insert(ICDBData theData)
		throws UpdateFailedException
	{
		// Rejects a duplicate (or hands it to update under post), requires a status, resolves each
		// optional reference before writing the selling code, and finally writes a product metric
		// row if any metric value was supplied.
		SellingCodeCodeData data = (SellingCodeCodeData)theData;
		
		// check for duplicate code
		String code = data.getSellingCode();
	
		IDSellingCode[] sellingCodes;
		BigDecimal uomId = null;
		// Set when any metric element is present; it decides whether the PRODUCT_METRIC row is
		// written at the end.
		boolean isProdMet = false;
		
		try
		{
			// Duplicates are matched on both code and product id, so the same code text under
			// another product does not count as a duplicate.
			sellingCodes = getSellingCode(code, prodId);

			// Any number of matches counts as existing here, whereas update and delete need
			// exactly one.
			if (sellingCodes.length > 0)
			{	
				if (!post)
					throw new UpdateFailedException(getAdapterName() + " (cannot insert SELLING_CODE - " + code + " - already exists)"); 
				else
				{
					// The flag is cleared before delegating, and post() clears it again in its
					// finally block.
					post = false;
					update(theData);
					return;
				}
			}
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert SELLING_CODE - " + code + ")", ve));
		}
		
		// Each presence check in this class sits directly after the getter whose element it tests,
		// so the status check must stay right after getStatus; the status value is kept in a local
		// and only turned into a validation code near the end.
		int status = data.getStatus();
		if (!data.isElementPresent())
			throw new UpdateFailedException(getAdapterName() + "(Cannot create Selling Code: " + code + " for Product: " + prodSku + " - Status MUST be supplied)");
			
		// create the object
		IDSellingCode sellCode = sellingCodeLookup.fetchEmpty();
		
		// generate unique ID
		BigDecimal sellCodeId = newId("SELLING_CODE");
		// The mask is always the constant N/A, and the product link comes from the shared prodId
		// set by processLogicalRecord.
		sellCode.setId(sellCodeId);
		sellCode.setCode(code);
		sellCode.setMask("N/A");
		sellCode.setProdId(prodId);

		String codeDesc = data.getSellingCodeDescription();
		// The description is optional; when it is absent the field keeps whatever fetchEmpty gave
		// it.
		if (data.isElementPresent())	
			sellCode.setDescription(codeDesc);
						
		String uom = data.getSaleUnitOfMeasure();
		// A unit-of-sale link is set only when both the unit of measure and the quantity elements
		// are present; a unit of measure without a quantity leaves the link unset.
		if (data.isElementPresent())
		{
			double unitOfSaleQty = data.getUnitOfSaleQty();
			if (data.isElementPresent()) // allow for quantity to be zero...
			{

				// BigDecimal.valueOf(double) uses the decimal string form of the value, so 0.1
				// gives 0.1. The quantity match
				// below compares against that value.
				BigDecimal quantity = BigDecimal.valueOf(unitOfSaleQty);
	
				// get Unit of Measure
				uomId = getUnitOfMeasure(uom, "insert()");	
				
				// using above get Product Unit of Sale Id
				sellCode.setProdUnitOfSaleId(savedPuosId);
	
				// The query needs unit of measure id, product id and quantity all to match; for
				// example quantity 6.5 becomes BigDecimal 6.5 and is matched together with the
				// resolved uom id and prodId. The first match wins, and no match stops the insert,
				// so the value set from savedPuosId just above is always replaced or abandoned.
				QQuery unitQuery = new QQuery();
				QCondition condition1 = new QCondition(new QField("IDProductUnitOfSale", "unitOfMeasureId"), 0, uomId);
				QCondition condition2 = new QCondition(new QField("IDProductUnitOfSale", "prodId"), 0, prodId);	
				QCondition condition3 = new QCondition(new QField("IDProductUnitOfSale", "quantity"), 0, quantity);
	
				QCondition condition4 = new QCondition(condition1, 8, condition2); 
				unitQuery.setCondition(new QCondition(condition3, 8, condition4));
			
				try
				{
					IDProductUnitOfSale[] puos = prodUnitOfSaleLookup.fetchQuery(unitQuery);

					if (puos.length > 0)
						sellCode.setProdUnitOfSaleId(puos[0].getId());
					else
						throw new UpdateFailedException(getAdapterName() + " (cannot insert SELLING_CODE - " + code + " cannot find PROD_UNIT_OF_SALE for unit of measure id - " + uomId + " and quanitiy - " + unitOfSaleQty + ")");
				}
				catch (VException ve)
				{
					throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert SELLING_CODE - " + code + " lookup of PROD_UNIT_OF_SALE for unit of measure id - " + uomId + " and quanitiy - " + unitOfSaleQty + " failed)", ve));
				}				
			}
		}
		
		String geoRegion = data.getCountryOfOrigin();
		// Country of origin is optional, but when supplied it must resolve to exactly one region;
		// zero or several matches both fail.
		if (data.isElementPresent())
		{
			try
			{	
				IDGeographicalRegion[] regions = geographicalRegionLookup.fetchByCode(geoRegion);

				if (regions.length == 1)
				{
					sellCode.setGeogRegionId(regions[0].getId());
				}
				else
					throw new UpdateFailedException(getAdapterName() + " (cannot insert SELLING_CODE - " + code + " cannot find GEOG_REGION for code - " + geoRegion + ")");
			}
			catch (VException ve)
			{
				throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert SELLING_CODE - " + code + " cannot find GEOG_REGION for code - " + geoRegion + ")", ve));
			}
		}

		try
		{
			// The selling code type is not optional: a null validation code id fails the insert.
			BigDecimal valcId = fetchValidationCode(110, data.getSellingCodeType(), null);
					
			if (valcId != null)
				sellCode.setValcId(valcId);
			else
				throw new UpdateFailedException(getAdapterName() + " (lookup of VALIDATION_CODE " + data.getSellingCodeType() + " failed)");
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert SELLING_CODE - " + code + " lookup of VALIDATION_CODE " + data.getSellingCodeType() + " failed)", ve));
		}	
		
		String sizeCode = data.getSizeCode();
		// Size code is optional; when present, the size is looked up by size code and the record's
		// geographic region code, and it must also be linked to this product.
		if (data.isElementPresent())
		{	
			IDProductSize[] productSize = null;			
			
			try
			{	
				// getProductSize first resolves the region code to exactly one region and throws
				// otherwise, so a bad region code fails here even if the size code exists.
				productSize = getProductSize(data.getSizeCode(), data.getGeogRegionCode());
	
				if (productSize.length == 0)
					throw new UpdateFailedException(getAdapterName() + " cannot insert SELLING_CODE - " + code + " (Size Code " + sizeCode + " does not exist)");
				
				// now make sure that this Product Size Code was declared for this product
				IDProdSizeLink[] prodSizeLink = null;
				QQuery linkQuery = new QQuery();
							
				QCondition condition1 = new QCondition(new QField("IDProdSizeLink", "productId"), 0, prodId);
				// If several sizes match the code and region, only the first one is checked for a
				// link and stored.
				QCondition condition2 = new QCondition(new QField("IDProdSizeLink", "productSizeId"), 0, productSize[0].getId());
										
				linkQuery.setCondition(new QCondition(condition1, 8, condition2));
				prodSizeLink = prodSizeLinkLookup.fetchQuery(linkQuery);
						
				// A size that exists but has no link row for this product is rejected.
				if (prodSizeLink.length == 0)
					throw new UpdateFailedException(getAdapterName() + " cannot insert SELLING_CODE - " + code + " (Size Code: " + sizeCode + " not linked to Product: " + prodSku + ")");
		
				sellCode.setProductSizeId(productSize[0].getId());
			}
			catch (VException ve)
			{
				throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert SELLING_CODE)", ve));
			}
		}
				
		// Status was checked for presence at the start, so its validation code is always set at
		// this point.
		sellCode.setValcIdStatus(fetchValidationCode(150, status, null));
		
		// do it
		try
		{
			// The selling code row is written before any metric value is read, so a failing
			// unit-of-measure lookup in the metric section below throws after this insert has
			// already been issued and recorded with saveData.
			sellingCodeLookup.insert(sellCode);
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert SELLING_CODE)", ve));
		}
		
		// remember the insert
		saveData(sellCode, 3);
	
		// set up to handle a product metric, same Product Id, same Selling Code
		IDProductMetric prodMetric = productMetricLookup.fetchEmpty();
		
		// generate ID
		BigDecimal prodMetricId = newId("PRODUCT_METRIC");
		// A metric id is generated on every insert, even when no metric value turns out to be
		// present and the object is never written.
		prodMetric.setId(prodMetricId );
		
		// Product Metric find out what got set
		
		double weight = data.getWeight();
		// Each metric value and each unit is copied only when its element is present, and any one
		// of them marks the metric for writing; zero is accepted as a value here, unlike in
		// update.
		if (data.isElementPresent())
		{	
			prodMetric.setWeight(weight);
			isProdMet = true;
		}

		String uomWeight = data.getWeightUnom();
		if (data.isElementPresent())
		{	
			// getUnitOfMeasure throws when the code is not in the data cache, so an unknown unit
			// fails the whole record.
			prodMetric.setWeightUom(getUnitOfMeasure(uomWeight, "insert()"));
			isProdMet = true;
		}	
		
		double dryWeight = data.getDryWeight();
		if (data.isElementPresent())
		{	
			prodMetric.setDryWeight(dryWeight);
			isProdMet = true;
		}
		
		String uomDryWeight = data.getDryWeightUnom();
		if (data.isElementPresent())
		{	
			prodMetric.setDryWeightUom(getUnitOfMeasure(uomDryWeight, "insert()"));
			isProdMet = true;
		}
		
		double volume = data.getVolume();
		if (data.isElementPresent())
		{	
			prodMetric.setVolume(volume);
			isProdMet = true;
		}
		
		String uomVolume = data.getVolumeUnom();
		if (data.isElementPresent())
		{	
			prodMetric.setVolumeUom(getUnitOfMeasure(uomVolume, "insert()"));
			isProdMet = true;
		}
		
		double shelfEdgePackQty = data.getShelfEdgePackQty();
		if (data.isElementPresent())
		{	
			prodMetric.setQuantity(shelfEdgePackQty);
			isProdMet = true;
		}
		
		String uomSel = data.getShelfEdgePackQtyUOM();
		if (data.isElementPresent())
		{	
			prodMetric.setUnitUom(getUnitOfMeasure(uomSel, "insert()"));
			isProdMet = true;
		}
		
		double perUnit = data.getPerUnit();
		if (data.isElementPresent())
		{	
			prodMetric.setPerUnit(perUnit);
			isProdMet = true;
		}
		
		String perUnitUom = data.getUnomPerUnit();
		if (data.isElementPresent())
		{	
			prodMetric.setPerUnitUom(getUnitOfMeasure(perUnitUom, "insert()"));
			isProdMet = true;
		}
		
		int labelQty = data.getLabelQuantity();
		if (data.isElementPresent())
		{	
			prodMetric.setNumberLabels(labelQty);
			isProdMet = true;
		}
		
		// Boolean
		boolean barcodeLocal = data.getBarcodeLocal();
		// An absent barcode flag defaults to false without marking the metric for writing, so that
		// default alone does not cause a metric row.
		if (data.isElementPresent())
		{	
			prodMetric.setBarcodeLocal(barcodeLocal);
			isProdMet = true;
		}
		else
			prodMetric.setBarcodeLocal(false); // default to false if no value supplied in the transaction
	
		double length = data.getLength();
		if (data.isElementPresent())
		{	
			prodMetric.setLength(length);
			isProdMet = true;
		}
		
		String lengthUom = data.getLengthUnom();
		if (data.isElementPresent())
		{	
			prodMetric.setLengthUom(getUnitOfMeasure(lengthUom, "insert()"));
			isProdMet = true;
		}
		
		double dimensionHeight = data.getDimensionHeight();
		if (data.isElementPresent())
		{	
			prodMetric.setDimHeight(dimensionHeight);
			isProdMet = true;
		}
		
		double dimensionWidth = data.getDimensionWidth();
		if (data.isElementPresent())
		{	
			prodMetric.setDimWidth(dimensionWidth);
			isProdMet = true;
		}
		
		double dimensionLength = data.getDimensionLength();
		if (data.isElementPresent())
		{	
			prodMetric.setDimLength(dimensionLength);
			isProdMet = true;
		}

		String dimensionUom = data.getDimensionUnom();
		if (data.isElementPresent())
		{	
			prodMetric.setDimUom(getUnitOfMeasure(dimensionUom, "insert()"));
			isProdMet = true;
		}
		
		double usage = data.getUsage();
		if (data.isElementPresent())
		{	
			prodMetric.setUsage(usage);
			isProdMet = true;
		}

		String usageUom = data.getUsageUnom();
		if (data.isElementPresent())
		{	
			prodMetric.setUsageUom(getUnitOfMeasure(usageUom, "insert()"));
			isProdMet = true;
		}
			
		// The metric row is tied to both the product and the new selling code id, and is written
		// only when at least one metric element was present.
		if (isProdMet)
		{
			prodMetric.setProdId(prodId);
			prodMetric.setSellingCodeId(sellCodeId);
			
			// do it
			try
			{
				productMetricLookup.insert(prodMetric);
			}
			catch (VException ve)
			{
				throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert PRODUCT_METRIC - " + prodMetric + ")", ve));
			}
			 
			saveData(prodMetric, 3);
			
			// reset Product Metrics flag
			isProdMet = false;
			
			// createProdLevelMetrics reuses and changes this object, so it must remain the last
			// use of prodMetric.
			if (createProductLevelData)
				createProdLevelMetrics(prodMetric);
		}
	}

	/**
	 * Adds a product-level metric row, one with no selling code, copied from the given metric
	 * unless the product already has one. It overwrites the id and clears the selling code id on
	 * the object passed in, so callers must not use that object afterwards.
	 */
	private void createProdLevelMetrics(IDProductMetric prodMetric) throws UpdateFailedException
	{		
		// fetch product level product metric records from the current product metric
		QQuery metricQuery = new QQuery();
		
		QCondition condition1 = new QCondition(new QField("IDProductMetric", "prodId"), 0, prodId);
		// A null selling code id marks a product-level row, and the query looks only for those
		// rows of this product.
		QCondition condition2 = new QCondition(new QField("IDProductMetric", "sellingCodeId"), 0, null);
				
		metricQuery.setCondition(new QCondition(condition1, 8, condition2));
		
		try
		{
			// Any existing product-level row, however many, means nothing is created, so the row
			// keeps the values of whichever metric first created it and later codes do not change
			// it.
			IDProductMetric [] pm = productMetricLookup.fetchQuery(metricQuery);
			
			// a product level metric already exists
			if (pm.length != 0)
				return;
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (PRODUCT_METRIC - lookup failed (looking for Product Level metric))", ve));
		}	

		// generate ID
		BigDecimal prodMetricId = newId("PRODUCT_METRIC");
		// A fresh id is needed because the object still carries the id of the selling-code-level
		// row the caller just wrote.
		prodMetric.setId(prodMetricId);
		prodMetric.setSellingCodeId(null);
		
		// fire it into the DB
		try
		{
			productMetricLookup.insert(prodMetric);
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert Product Level PRODUCT_METRIC for Sku Code: " + prodSku + ")", ve));
		}
		
		saveData(prodMetric, 3);
	}
		
	/**
	 * This method is used to handle the update of a single block of
	 * hierarchical data into the data repository.
	 * 
	 * @param theData The parsed and validated XML representing some data
	 * 
	 * @throws UpdateFailedException The common exception thrown by the update methods
	 */
	protected void update(ICDBData theData)
		throws UpdateFailedException
	{
		// Changes the existing selling code field by field, writes it only if it differs from a
		// clone taken beforehand, then reconciles the code's PRODUCT_METRIC row.
		SellingCodeCodeData sellingCodeCodeData = (SellingCodeCodeData)theData;
		
		IDSellingCode origSellingCode = null;
		IDSellingCode [] sellingCodes = null; 

		String code = sellingCodeCodeData.getSellingCode();
	
		try
		{
			// Exactly one code for this product must exist; zero or several both fail.
			sellingCodes = getSellingCode(code, prodId);
	
			// The clone is the unchanged copy later passed to updateRequired, so every edit below
			// goes to sellingCodes[0] only.
			if (sellingCodes.length == 1)
				origSellingCode = (IDSellingCode)sellingCodes[0].clone();	
			else
				throw new UpdateFailedException(getAdapterName() + " (cannot update SELLING_CODE - " + code + " - record does not exist)");
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update SELLING_CODE)", ve));
		}

		// Selling Code
		try
		{
			// The selling code type is required on update as on insert; a null id fails the
			// update.
			BigDecimal valcId = fetchValidationCode(110, sellingCodeCodeData.getSellingCodeType(), null);
					
			if (valcId != null)
				sellingCodes[0].setValcId(valcId);
			else
				throw new UpdateFailedException(getAdapterName() + " (cannot update SELLING_CODE - " + code + " lookup of VALIDATION_CODE " + sellingCodeCodeData.getSellingCodeType() + " failed)");
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update SELLING_CODE - " + code + " lookup of VALIDATION_CODE " + sellingCodeCodeData.getSellingCodeType() + " failed)", ve));
		}	
		
		String geoRegion = sellingCodeCodeData.getCountryOfOrigin();
		// When a country of origin is present, the region id is first set to 0 and then replaced
		// by the single match; anything other than one match throws, so the 0 never survives a
		// successful return.
		if (sellingCodeCodeData.isElementPresent())
		{
			// geography region
			sellingCodes[0].setGeogRegionId(new BigDecimal(0.0));
						
			try
			{	
				IDGeographicalRegion[] regions = geographicalRegionLookup.fetchByCode(geoRegion);
	
				if (regions.length == 1)
				{
					sellingCodes[0].setGeogRegionId(regions[0].getId());
				}
				else
					throw new UpdateFailedException(getAdapterName() + " (cannot update SELLING_CODE - " + code + " cannot find GEOG_REGION for code - " + geoRegion + ")");
			}
			catch (VException ve)
			{
				throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update SELLING_CODE - " + code + " lookup of GEOG_REGION for code - " + geoRegion + " failed)", ve));
			}
		}
		
		String uom = sellingCodeCodeData.getSaleUnitOfMeasure();
		// As in insert, the unit of sale is touched only when both the unit and the quantity
		// elements are present.
		if (sellingCodeCodeData.isElementPresent())
		{		
			double unitOfSaleQty = sellingCodeCodeData.getUnitOfSaleQty();
			if (sellingCodeCodeData.isElementPresent()) // allow for quantity to be zero...
			{
				// Unlike insert, which uses BigDecimal.valueOf, this constructor keeps the exact
				// binary value of the double: 12.0 becomes exactly 12, but 0.1 becomes
				// 0.1000000000000000055511151231257827021181583404541015625, and that is the value
				// compared in the quantity condition.
				BigDecimal quantity = new BigDecimal(unitOfSaleQty);
	
				// A zero quantity removes the unit-of-sale link instead of looking one up.
				if (uom.equals(null)||unitOfSaleQty == 0)
					sellingCodes[0].setProdUnitOfSaleId(null);
				else
				{			
					// get Unit of Measure
					BigDecimal uomId = getUnitOfMeasure(uom, "upDate()");	
					
					// using above get Product Unit of Sale Id
					sellingCodes[0].setProdUnitOfSaleId(savedPuosId);
					
					// Same three-way match as insert: the first matching unit of sale becomes the
					// link, and no match fails the update.
					QQuery unitQuery = new QQuery();
					QCondition condition1 = new QCondition(new QField("IDProductUnitOfSale", "unitOfMeasureId"), 0, uomId);
					QCondition condition2 = new QCondition(new QField("IDProductUnitOfSale", "prodId"), 0, prodId);
					QCondition condition3 = new QCondition(new QField("IDProductUnitOfSale", "quantity"), 0, quantity);
					
					QCondition condition4 = new QCondition(condition1, 8, condition2); 
					unitQuery.setCondition(new QCondition(condition3, 8, condition4));
				
					try
					{
						IDProductUnitOfSale[] puos = prodUnitOfSaleLookup.fetchQuery(unitQuery);
			
						if (puos.length > 0)
							sellingCodes[0].setProdUnitOfSaleId(puos[0].getId());
						else
							throw new UpdateFailedException(getAdapterName() + " (cannot update SELLING_CODE - " + code + " cannot find PROD_UNIT_OF_SALE for unit of measure  - " + uom + " and quanitiy - " + unitOfSaleQty + ")");
					}
					catch (VException ve)
					{
						throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update SELLING_CODE - " + code + " lookup of PROD_UNIT_OF_SALE for unit of measure - " + uom + " and quanitiy - " + unitOfSaleQty + " failed)", ve));
					}
				}
			}
		}
				
		// do Selling Code Description
		String codeDesc = sellingCodeCodeData.getSellingCodeDescription();
		// Description, size code and status are each changed only when their element is present;
		// absent elements keep the stored values.
		if (sellingCodeCodeData.isElementPresent())
			sellingCodes[0].setDescription(codeDesc);
		
		// Size Code
		String sizeCode = sellingCodeCodeData.getSizeCode();
		if (sellingCodeCodeData.isElementPresent())
		{	
			IDProductSize[] productSize = null;			
			
			try
			{	
				// The size checks mirror insert: the region code must resolve, the size must
				// exist, and it must be linked to this product.
				productSize = getProductSize(sizeCode, sellingCodeCodeData.getGeogRegionCode());
	
				if (productSize.length == 0)
					throw new UpdateFailedException(getAdapterName() + " cannot update SELLING_CODE - " + code + " (Size Code " + sizeCode + " does not exist)");

				// now make sure that this Product Size Code was declared for this product
				IDProdSizeLink[] prodSizeLink = null;
				QQuery linkQuery = new QQuery();
							
				QCondition condition1 = new QCondition(new QField("IDProdSizeLink", "productId"), 0, prodId);
				QCondition condition2 = new QCondition(new QField("IDProdSizeLink", "productSizeId"), 0, productSize[0].getId());
										
				linkQuery.setCondition(new QCondition(condition1, 8, condition2));
				prodSizeLink = prodSizeLinkLookup.fetchQuery(linkQuery);
						
				if (prodSizeLink.length == 0)
					throw new UpdateFailedException(getAdapterName() + " cannot update SELLING_CODE - " + code + " (Size Code: " + sizeCode + " not linked to Product: " + prodSku + ")");
				
				sellingCodes[0].setProductSizeId(productSize[0].getId());
			}
			catch (VException ve)
			{
				throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update SELLING_CODE)", ve));
			}
		}
		
		// Finally update Status	
		int status = sellingCodeCodeData.getStatus();
		if (sellingCodeCodeData.isElementPresent())
			sellingCodes[0].setValcIdStatus(fetchValidationCode(150, status, null));
		
		// Only a real change against the clone is written and recorded, so resending an unchanged
		// code produces no SELLING_CODE update.
		if (updateRequired(origSellingCode, sellingCodes[0]))
		{
			try
			{
				sellingCodeLookup.update(sellingCodes[0]);
			}
			catch (VException ve)
			{
				throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update SELLING_CODE)", ve));
			}
			
			saveData(sellingCodes[0], 2);
		}
		
		// now update the PRODUCT_METRIC	
		IDProductMetric[] pm = null;
		IDProductMetric origProdMetric = null;
		// The metric reconciliation below keys on this selling code id and the shared prodId.
		BigDecimal scId = sellingCodes[0].getId();
		
		// pmExists says a metric row was found; pmUpdates says the incoming data supplied at least
		// one usable metric value. Together they pick insert, delete or update at the end; with
		// neither, nothing is written and the generated id goes unused.
		boolean pmExists = false;
		boolean pmUpdates = false;
		
		QQuery unitQuery = new QQuery();
		QCondition condition1 = new QCondition(new QField("IDProductMetric", "prodId"), 0, prodId);
		QCondition condition2 = new QCondition(new QField("IDProductMetric", "sellingCodeId"), 0, scId);
			
		unitQuery.setCondition(new QCondition(condition1, 8, condition2));
		
		try
		{
			pm = productMetricLookup.fetchQuery(unitQuery);
			
			// Exactly one existing row is cloned and edited; with zero rows, or with several, an
			// empty metric with a new id is built instead, so several rows are treated as if none
			// existed.
			if (pm.length == 1)
			{	
				// Edits go to the clone, while pm[0] stays as fetched for the later updateRequired
				// comparison.
				origProdMetric = (IDProductMetric)pm[0].clone();
				pmExists = true;
			}
			else
			{
				origProdMetric = productMetricLookup.fetchEmpty();

				// generate ID
				BigDecimal prodMetricId = newId("PRODUCT_METRIC");
				origProdMetric.setId(prodMetricId);
			}
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (PRODUCT_METRIC - lookup failed)", ve));
		}
		
		double weight = sellingCodeCodeData.getWeight();
		// Most numeric values are applied only when present and non-zero, and units only when
		// present and non-empty; a zero or empty value leaves the stored field unchanged and does
		// not count as an update. For example, weight 0 keeps the old weight, while weight 2.5
		// sets it and sets pmUpdates.
		if (sellingCodeCodeData.isElementPresent()&&weight != 0)
		{	
			origProdMetric.setWeight(weight);
			pmUpdates = true;
		}

		String uomWeight = sellingCodeCodeData.getWeightUnom();
		if (sellingCodeCodeData.isElementPresent()&&uomWeight.length()>0)
		{	
			origProdMetric.setWeightUom(getUnitOfMeasure(uomWeight, "upDate()"));
			pmUpdates = true;
		}	
		
		double dryWeight = sellingCodeCodeData.getDryWeight();
		// Dry weight differs: a present zero stores Double.NEGATIVE_INFINITY without counting as
		// an update.
		if (sellingCodeCodeData.isElementPresent())
		{
			if (dryWeight != 0)
			{
				origProdMetric.setDryWeight(dryWeight);
				pmUpdates = true;
			}
			else if(dryWeight == 0 )
				origProdMetric.setDryWeight(Double.NEGATIVE_INFINITY);
		}
		
		String uomDryWeight = sellingCodeCodeData.getDryWeightUnom();
		if (sellingCodeCodeData.isElementPresent())
		{
			// A present but empty dry weight unit clears the stored unit to null, again without
			// counting as an update.
			if (uomDryWeight.length() > 0)
			{
				origProdMetric.setDryWeightUom(getUnitOfMeasure(uomDryWeight, "upDate()"));
				pmUpdates = true;
			}
			else
				origProdMetric.setDryWeightUom(null);
		}

		double volume = sellingCodeCodeData.getVolume();
		if (sellingCodeCodeData.isElementPresent()&&volume != 0)
		{	
			origProdMetric.setVolume(volume);
			pmUpdates = true;
		}
		
		String uomVolume = sellingCodeCodeData.getVolumeUnom();
		if (sellingCodeCodeData.isElementPresent()&&uomVolume.length()>0)
		{	
			origProdMetric.setVolumeUom(getUnitOfMeasure(uomVolume, "upDate()"));
			pmUpdates = true;
		}
		
		double shelfEdgePackQty = sellingCodeCodeData.getShelfEdgePackQty();
		if (sellingCodeCodeData.isElementPresent() && shelfEdgePackQty !=0)
		{	
			origProdMetric.setQuantity(shelfEdgePackQty);
			pmUpdates = true;
		}
		
		String uomSel = sellingCodeCodeData.getShelfEdgePackQtyUOM();
		if (sellingCodeCodeData.isElementPresent()&&uomSel.length()>0)
		{	
			origProdMetric.setUnitUom(getUnitOfMeasure(uomSel, "upDate()"));
			pmUpdates = true;
		}
		
		double perUnit = sellingCodeCodeData.getPerUnit();
		if (sellingCodeCodeData.isElementPresent()&&perUnit !=0)
		{
			origProdMetric.setPerUnit(perUnit);
			pmUpdates = true;
		}
		
		String perUnitUom = sellingCodeCodeData.getUnomPerUnit();
		if (sellingCodeCodeData.isElementPresent()&&perUnitUom.length()>0)
		{
			origProdMetric.setPerUnitUom(getUnitOfMeasure(perUnitUom, "upDate()") );
			pmUpdates = true;
		}
		
		int labelQty = sellingCodeCodeData.getLabelQuantity();
		// Label quantity and the barcode flag count as updates whenever they are present,
		// including 0 and false.
		if (sellingCodeCodeData.isElementPresent())
		{
			origProdMetric.setNumberLabels(labelQty);
			pmUpdates = true;
		}
		
		// Boolean
		boolean barcodeLocal = sellingCodeCodeData.getBarcodeLocal();
		if (sellingCodeCodeData.isElementPresent())
		{
			origProdMetric.setBarcodeLocal(barcodeLocal);
			pmUpdates = true;
		}
	
		double length = sellingCodeCodeData.getLength();
		if (sellingCodeCodeData.isElementPresent()&& length !=0)
		{
			origProdMetric.setLength(length);
			pmUpdates = true;
		}

		String lengthUom = sellingCodeCodeData.getLengthUnom();
		if (sellingCodeCodeData.isElementPresent()&&lengthUom.length()>0)
		{
			origProdMetric.setLengthUom(getUnitOfMeasure(lengthUom, "update()"));
			pmUpdates = true;
		}
	
		double dimensionHeight = sellingCodeCodeData.getDimensionHeight();
		if (sellingCodeCodeData.isElementPresent()&&dimensionHeight != 0)
		{
			origProdMetric.setDimHeight(dimensionHeight);
			pmUpdates = true;
		}
		
		double dimensionWidth = sellingCodeCodeData.getDimensionWidth();
		if (sellingCodeCodeData.isElementPresent()&&dimensionWidth != 0)
		{
			origProdMetric.setDimWidth(dimensionWidth);
			pmUpdates = true;
		}
		
		double dimensionLength = sellingCodeCodeData.getDimensionLength();
		if (sellingCodeCodeData.isElementPresent()&&dimensionLength != 0)
		{
			origProdMetric.setDimLength(dimensionLength);
			pmUpdates = true;
		}
		
		String dimensionUom = sellingCodeCodeData.getDimensionUnom();
		if (sellingCodeCodeData.isElementPresent()&&dimensionUom.length()>0)
		{
			origProdMetric.setDimUom(getUnitOfMeasure(dimensionUom, "update()"));
			pmUpdates = true;
		}
		
		double usage = sellingCodeCodeData.getUsage();
		if (sellingCodeCodeData.isElementPresent()&&usage != 0)
		{
			origProdMetric.setUsage(usage);
			pmUpdates = true;
		}

		String usageUom = sellingCodeCodeData.getUsageUnom();
		if (sellingCodeCodeData.isElementPresent()&&usageUom.length()>0)
		{
			origProdMetric.setUsageUom(getUnitOfMeasure(usageUom, "upDate()"));
			pmUpdates = true;
		}
			
		// Product and selling code ids are set on the metric in every case, so a newly built
		// metric is tied to this code if it gets inserted.
		origProdMetric.setProdId(prodId);
		origProdMetric.setSellingCodeId(scId);
		
		// not current, but xml data will create...
		if (!pmExists && pmUpdates)
		{
			// No single matching row but usable values came in: the new metric is inserted,
			// followed by the optional product-level copy.
			try
			{
				productMetricLookup.insert(origProdMetric);
			}
			catch (VException ve)
			{
				throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot insert PRODUCT_METRIC)", ve));
			}
			
			saveData(origProdMetric, 3);
			
			if (createProductLevelData)
				createProdLevelMetrics(origProdMetric);
		}
		
		// current but xml data supplies no metric values...
		if (pmExists && !pmUpdates)
		{
			// A row exists but no usable values came in, so it is deleted; a record whose metric
			// elements are absent, zero or empty, apart from label quantity and barcode flag,
			// removes the row.
			try
			{
				productMetricLookup.delete(origProdMetric);
			}
			catch (VException ve)
			{
				throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete PRODUCT_METRIC)", ve));
			}
			
			saveData(origProdMetric, 1);
		}
		
		// current and received....
		if (pmExists && pmUpdates)
		{
			// Both exist: the edited clone is compared with the row as fetched, and only a
			// difference leads to the update, the saveData record and the optional product-level
			// copy.
			if (updateRequired(origProdMetric, pm[0]))
			{
				try
				{
					productMetricLookup.update(origProdMetric);
				}
				catch (VException ve)
				{
					throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot update PRODUCT_METRIC)", ve));
				}
				
				saveData(origProdMetric, 2);
					
				if (createProductLevelData)
					createProdLevelMetrics(origProdMetric);
			}
		}

	}
		
	/**
	 * This method is used to handle the deletion of a single block of
	 * hierarchical data from the data repository.
	 * 
	 * @param theData The parsed and validated XML representing some data
	 * @throws UpdateFailedException The common exception thrown by the update methods
	 */

	protected void delete(ICDBData theData)
		throws UpdateFailedException
	{
		SellingCodeCodeData sellingCodeCodeData = (SellingCodeCodeData)theData;

		String code = sellingCodeCodeData.getSellingCode();

		BigDecimal sellingCodeId = null;
		
		try
		{		
			// Exactly one code for this product must exist; otherwise the delete fails.
			IDSellingCode[] sellingCodes = getSellingCode(code, prodId);
		
			if (sellingCodes.length == 1)
			{
				// remember Selling Code Id
				sellingCodeId = sellingCodes[0].getId();
				
				// The metric row tied to this code is removed before the code itself, so no metric
				// row is left carrying a deleted selling code id; a product-level row, which has
				// no selling code id, is not touched.
				QQuery unitQuery = new QQuery();
				QCondition condition1 = new QCondition(new QField("IDProductMetric", "prodId"), 0, prodId);
				QCondition condition2 = new QCondition(new QField("IDProductMetric", "sellingCodeId"), 0, sellingCodeId);
					
				unitQuery.setCondition(new QCondition(condition1, 8, condition2));
					
				try
				{
					IDProductMetric[] pm = productMetricLookup.fetchQuery(unitQuery);

					// Only a single matching metric is deleted; with none, or with several, the
					// code is still deleted below.
					if (pm.length == 1)
					{
						try
						{
							productMetricLookup.delete(pm[0]);
						}
						catch (VException ve)
						{
							throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete from PRODUCT_METRIC)", ve));
						}
						
						saveData(pm[0], 1);
					}	
				}
				catch (VException ve)
				{
					throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete from PRODUCT_METRIC)", ve));
				}

				try
				{
					sellingCodeLookup.delete(sellingCodes[0]);
				}
				catch (VException ve)
				{
					throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete SELLING_CODE))", ve));
				}
				
				saveData(sellingCodes[0], 1);
			}
			else
				throw new UpdateFailedException(getAdapterName() + " (cannot delete from SELLING_CODE - " + code + " - record does not exist)");
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot delete from SELLING_CODE - " + code + ")", ve));
		}
	}

	/**
	 * Inserts the record, falling back to an update when the selling code
	 * already exists.
	 */
	protected void post(ICDBData theData)
		throws UpdateFailedException
	{
		// The flag is set before insert and cleared in finally, so a failed insert cannot leave
		// later plain inserts treating duplicates as updates.
		post = true;
		try
		{
			insert(theData);
		}
		finally
		{
			post = false;
		}
	}
	
	/**
	 * Always returns null, whatever keys are passed.
	 */
	public Object fetchEqual(Object[] keys)
		throws UpdateFailedException
	{
		return null;
	}
	
	/**
	 * Also returns null for any keys.
	 */
	public Object fetchXML1(Object[] keys)
		throws UpdateFailedException
	{
		return null;
	}
	
	/**
	 * Resolves a unit-of-measure code to its id through the inherited dataCache; a null result
	 * throws, so callers never receive null. The action text appears only in the message for a
	 * failed lookup.
	 */
	private BigDecimal getUnitOfMeasure(String name, String action) throws UpdateFailedException
	{
		BigDecimal uomsId = null;
		
		try
		{
			uomsId = dataCache.getUnitOfMeasure(name);
			
			if (uomsId == null)
				throw new UpdateFailedException(getAdapterName() + "(lookup of UNIT_OF_MEASURE for CODE - " + name + " no record found)"); 
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " " + action + " (lookup of UNIT_OF_MEASURE for CODE - " + name + " failed)", ve)); 
		}

		return uomsId;
	}
	
	/**
	 * Returns every selling code matching both code and product id, possibly an empty array;
	 * callers apply their own count rule, any match for insert and exactly one for update and
	 * delete.
	 */
	private IDSellingCode[] getSellingCode(String code, BigDecimal prodId) throws UpdateFailedException
	{
		// does it already exists
		QQuery query = new QQuery();

		QCondition condition1 = new QCondition(new QField("IDSellingCode", "code"), 0, code);
		QCondition condition2 = new QCondition(new QField("IDSellingCode", "prodId"), 0, prodId);	
		query.setCondition(new QCondition(condition1, 8, condition2));	
		
		IDSellingCode[] sellingCode = null;
		
		try
		{
			sellingCode = sellingCodeLookup.fetchQuery(query);
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + "(cannot insert record - SELLING_CODE: " + code + ")", ve)); 
		}

		return sellingCode;
	}
	
	/**
	 * Resolves the region code first, storing the id in the geogId field, then returns the sizes
	 * matching both size code and region id; an empty array means no such size.
	 */
	private IDProductSize[] getProductSize(String sizeCode, String geogCode) throws UpdateFailedException
	{
		// where does Size Code exist for Product Size?
		// 1) get Geog ID		
		geogId = getGeogRegionId(geogCode);
	
		// 2) select match
		QQuery query = new QQuery();
			
		QCondition condition1 = new QCondition(new QField("IDProductSize", "code"), 0, sizeCode);
		QCondition condition2 = new QCondition(new QField("IDProductSize", "geogRegionId"), 0, geogId);	
		query.setCondition(new QCondition(condition1, 8, condition2));	
		
		IDProductSize[] productSize = null;
		
		try
		{
			productSize = productSizeLookup.fetchQuery(query);
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + "(cannot fetch PRODUCT_SIZE - " + sizeCode + " lookup failed)", ve));
		}
	
		return productSize;
	}
	
	/**
	 * Returns the id of the single region with this code; zero or several matches throw.
	 */
	private BigDecimal getGeogRegionId(String geogCode) throws UpdateFailedException
	{
		try
		{	
			IDGeographicalRegion[] regions = geographicalRegionLookup.fetchByCode(geogCode);

			if (regions.length == 1)
				return regions[0].getId();
			else
				throw new UpdateFailedException(getAdapterName() + " (cannot fetch GEOG_REGION - " + geogCode + " no record found.)");		
		}
		catch (VException ve)
		{
			throw new UpdateFailedException(createErrorMessage(getAdapterName() + " (cannot fetch GEOG_REGION - " + geogCode + " no record found.)", ve));		
		}
	}
}
