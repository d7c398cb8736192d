/*
 * Imports price documents for one product at a time into PRICE rows and their PRICE_CONTROL
 * records, through insert, update, delete and post entry points. Each entry point resolves the SKU
 * to a product id, checks the from date, then walks every Prices element and its price details,
 * handing failures of a single detail to markException so the other details still run. Each detail
 * becomes ids for price code, price band, unit of sale, unit of purchase and selling code, and
 * most of that working state is kept in instance fields shared by the helpers, so a helper often
 * reads what an earlier step left behind rather than a parameter. Prices with code 99001 may also
 * produce a code 3 price, depending on update and processing control values found on product/org
 * unit links or by walking product group structures. Post runs update in a mode where a missing
 * price is inserted instead of failing.
 */
package com.cytelin.v21.dataDistribution.server.dataImport;

import com.cytelin.v21.dataDistribution.server.common.ConfigManager;
import com.cytelin.v21.dataDistribution.server.common.UpdateFailedException;
import com.cytelin.v21.dataDistribution.server.dataImport.data.ICDBData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.PriceData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.PriceDetailData;
import com.cytelin.v21.dataDistribution.server.dataImport.data.PricesData;
import com.cytelin.v21.dataDistribution.server.util.ValidateXMLDates;
import com.cytelin.v21.iface.IDOrgUnit;
import com.cytelin.v21.iface.IDOrgUnitBoKeyLookup;
import com.cytelin.v21.iface.IDOrgUnitProdGroupLink;
import com.cytelin.v21.iface.IDOrgUnitProdGroupLinkLookup;
import com.cytelin.v21.iface.IDPrice;
import com.cytelin.v21.iface.IDPriceBandBoKeyLookup;
import com.cytelin.v21.iface.IDPriceCodeConstantIndexLookup;
import com.cytelin.v21.iface.IDPriceControl;
import com.cytelin.v21.iface.IDPriceControlLookup;
import com.cytelin.v21.iface.IDPriceLookup;
import com.cytelin.v21.iface.IDProdUnitOfPurch;
import com.cytelin.v21.iface.IDProdUnitOfPurchLookup;
import com.cytelin.v21.iface.IDProduct;
import com.cytelin.v21.iface.IDProductBoKeyLookup;
import com.cytelin.v21.iface.IDProductGroupStructureLink;
import com.cytelin.v21.iface.IDProductGroupStructureLinkLookup;
import com.cytelin.v21.iface.IDProductOrgUnitLink;
import com.cytelin.v21.iface.IDProductOrgUnitLinkLookup;
import com.cytelin.v21.iface.IDProductProdGroupLink;
import com.cytelin.v21.iface.IDProductProdGroupLinkLookup;
import com.cytelin.v21.iface.IDProductUnitOfSale;
import com.cytelin.v21.iface.IDProductUnitOfSaleLookup;
import com.cytelin.v21.iface.IDSellingCode;
import com.cytelin.v21.iface.IDSellingCodeBoKeyLookup;
import com.cytelin.v21.iface.IDSellingCodeLookup;

import java.math.BigDecimal;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import org.w3c.dom.Document;

import uk.co.calvanex.system.base.BeansApplet;
import uk.co.calvanex.system.error.VException;
import uk.co.calvanex.system.iface2.IInstanceComponent;
import uk.co.calvanex.system.query.QCondition;
import uk.co.calvanex.system.query.QField;
import uk.co.calvanex.system.query.QFields;
import uk.co.calvanex.system.query.QQuery;
import uk.co.calvanex.system.util.DateString;
import uk.co.calvanex.util.LocalDateTime;
import uk.co.calvanex.util.LocalTimestamp;

public class PriceAdapter extends CDBAdapter {
	   
	String message;

	/**
	 * The lookups below stay null until initializeAdapter fetches them by name, and the insert,
	 * update and delete paths call them, so initializeAdapter must run before any document is
	 * processed.
	 */
	IDProductBoKeyLookup productBoKeyLookup = null;
	IDPriceLookup priceLookup = null;
	IDPriceControlLookup priceControlLookup = null;
	IDPriceCodeConstantIndexLookup priceCodeConstantIndexLookup = null;
	IDPriceBandBoKeyLookup priceBandBoKeyLookup = null;
	IDProductUnitOfSaleLookup productUnitOfSaleLookup = null;
	IDProductOrgUnitLinkLookup productOrgUnitLinkLookup = null;
	IDSellingCodeBoKeyLookup sellingCodeBoKeyLookup = null;
	IDSellingCodeLookup sellingCodeLookup = null;
	IDOrgUnitBoKeyLookup orgUnitBoKeyLookup = null;
	IDOrgUnitProdGroupLinkLookup orgUnitProdGroupLinkLookup = null;
	IDProductProdGroupLinkLookup productProdGroupLinkLookup = null;
	IDProdUnitOfPurchLookup prodUnitOfPurchLookup = null;
	IDProductGroupStructureLinkLookup productGroupStructureLinkLookup = null;
	/**
	 * True only while post is running update. In that mode insertPrices skips its price band,
	 * selling code and duplicate checks and uses pribId and sellingCodeId as updatePrices left
	 * them; the finally block in post clears it again.
	 */
	private boolean postMethod = false;

	/**
	 * Price band id of the detail being processed. It starts at zero and is not cleared between
	 * details; each path either stores a new band id or throws, and in post mode insertPrices
	 * reuses the value updatePrices stored.
	 */
	protected BigDecimal pribId = new BigDecimal("0");     
	/**
	 * Price code id of the current detail. createRetailPrice and priceUpdateAllowed overwrite it
	 * with the id of code 3, so any step after them in the same detail sees that id.
	 */
	protected BigDecimal prcc_Id = null;
	/**
	 * Product id from the SKU lookup of the current document. createProdLevelPrice,
	 * generateLocalPrice and priceUpdateAllowed read this field rather than a parameter, so it
	 * must be set before they run.
	 */
	protected BigDecimal prodId = new BigDecimal("0");   
	protected BigDecimal prgpId = null;
	/**
	 * Unit of sale and unit of purchase ids for the current detail; each path resets them to null
	 * per detail, and they stay null when a detail omits both of the matching measure and quantity
	 * elements.
	 */
	protected BigDecimal puosId = null;
	protected BigDecimal puopId = null;
	protected int cons = 3;
	/**
	 * Selling code id of the current detail, or null when the detail has no selling code element;
	 * the price queries are given this value as it stands, null included.
	 */
	protected BigDecimal sellingCodeId = null;
	protected String parentCompanyCode = null;
	protected String priceBandCode = null;
	protected String storeCode = null;
	/**
	 * Set by validatePricesParams when the Prices element names a parent company together with a
	 * price band or a store. While true, the detail-level codes are not read and every detail of
	 * that element uses the Prices-level codes.
	 */
	protected boolean paramsSupplied = false;
	/**
	 * Becomes true once createPriceControl has inserted a control. insert and post reset it per
	 * document, and together with a non-zero priceControlStatus it triggers the final status
	 * update of that control.
	 */
	protected boolean priceControlCreated = false;
	/**
	 * Control values found by createOtherPrice for the current 99001 detail; zero means no link or
	 * product group supplied one.
	 */
	protected int priceUpdateControl = 0;
	protected int priceProcessingControl = 0;
	/**
	 * Only createPriceControl resets this to 0. createOtherPrice and generateLocalPrice raise 0 to
	 * 2, createRetailPrice sets 1, and the value left at the end of insert or post is written to
	 * the control made for the document. For example a detail that sets 2 followed by one that
	 * reaches the end of createRetailPrice leaves 1.
	 */
	protected int priceControlStatus = 0;	// 0=Auto processing 1=Load for review  2=Leave for review
	/**
	 * Parsed from date of the current document, shared by all its details; deletePrices parses it
	 * into this field itself because delete does not.
	 */
	protected LocalTimestamp fromDate = null;
	protected BigDecimal companyId = null;
	protected BigDecimal storeId = null;
	/**
	 * Time at which the current insert or update started. New prices and controls use it as their
	 * created time, and getCurrDay derives the start of the current day from it.
	 */
	protected LocalTimestamp now = null; 
	/**
	 * Raw from date text of the current document; getCurrDay copies its time zone part from
	 * position 16.
	 */
	protected String fromDateString = null;
	/**
	 * Product code of the current document, used in the error and log messages of the helpers.
	 */
	protected String sku = null;
	/**
	 * When true, a code 3 price stored with a selling code also gets a twin row with a null
	 * selling code through createProdLevelPrice.
	 */
	private boolean createProductLevelData = false;
	/**
	 * Set by generateLocalPrice to the existing code 3 row that has the same from date as the new
	 * price, or null. createRetailPrice updates that row when set and inserts a new one when null.
	 */
	IDPrice retailPrice = null;

	Hashtable promotions;  
	/**
	 * Start of the current day as built by getCurrDay, compared with from dates in
	 * priceUpdateAllowed.
	 */
	LocalTimestamp currDay = null;

    /**
     * Keys of the PRICE rows that existed for the product at the document's from date. It is
     * cleared at the start of insert and update, loaded by the first insertPrices call outside
     * post mode, and scanned by doesPriceExist; rows inserted afterwards are not added to it.
     */
    private Vector priceCache = new Vector();
    /**
     * The last selling code resolved by insertPrices, its id and its product. They are kept across
     * details and documents and compared on the code and product, so a repeated code for the same
     * product skips the SELLING_CODE query.
     */
    private String lastSellingCode = null;
    private BigDecimal lastSellingCodeId = null;
    private BigDecimal lastSellingProdId = null;
    /**
     * Key and result of the last product/org unit link lookup in determinePuosId: the product id,
     * the org unit code it was asked for (a store or a parent company code) and the link id, which
     * is null when no link was found. Like the selling code fields they persist across documents.
     */
    private BigDecimal lastProdId = null;
    private String lastParentCompanyCode = null;
    private BigDecimal savedProdOrgu = null;
    /**
     * Id of the control made by createPriceControl. It is assigned only there, so with
     * initialDataLoad set it stays null and new prices carry no control id.
     */
    protected BigDecimal priceControlId = null;
	/**
	 * Read once from the initialDataLoad setting; when true no price controls are created.
	 */
	protected boolean initialLoad = false;

        /**
         * Runs its body once: after the base class has been initialized, later calls return at
         * once. It reads the two flags from ConfigManager and fetches every lookup by name from
         * the base class, casting each to its interface.
         */
        public void initializeAdapter(IInstanceComponent instance)
                throws VException
        {
                if (super.initialized)
                        return;
                super.initializeAdapter(instance);
                initialLoad = ConfigManager.getBoolean("initialDataLoad");
                createProductLevelData = ConfigManager.getBoolean("createProductLevelData");
                productBoKeyLookup = (IDProductBoKeyLookup)super.getLookup("DProductBoKeyLookup");
                priceCodeConstantIndexLookup = (IDPriceCodeConstantIndexLookup)super.getLookup("DPriceCodeConstantIndexLookup");
                priceLookup = (IDPriceLookup)super.getLookup("DPriceLookup");
                priceControlLookup = (IDPriceControlLookup)super.getLookup("DPriceControlLookup");
                priceBandBoKeyLookup = (IDPriceBandBoKeyLookup)super.getLookup("DPriceBandBoKeyLookup");
                orgUnitBoKeyLookup = (IDOrgUnitBoKeyLookup)super.getLookup("DOrgUnitBoKeyLookup");
                productUnitOfSaleLookup = (IDProductUnitOfSaleLookup)super.getLookup("DProductUnitOfSaleLookup");
                productOrgUnitLinkLookup = (IDProductOrgUnitLinkLookup)super.getLookup("DProductOrgUnitLinkLookup");
                sellingCodeBoKeyLookup = (IDSellingCodeBoKeyLookup)super.getLookup("DSellingCodeBoKeyLookup");
                sellingCodeLookup = (IDSellingCodeLookup)super.getLookup("DSellingCodeLookup");
                orgUnitProdGroupLinkLookup = (IDOrgUnitProdGroupLinkLookup)super.getLookup("DOrgUnitProdGroupLinkLookup");
                productProdGroupLinkLookup = (IDProductProdGroupLinkLookup)super.getLookup("DProductProdGroupLinkLookup");
                prodUnitOfPurchLookup = (IDProdUnitOfPurchLookup)super.getLookup("DProdUnitOfPurchLookup");
                productGroupStructureLinkLookup = (IDProductGroupStructureLinkLookup)super.getLookup("DProductGroupStructureLinkLookup");
        }

        /**
         * Wraps the incoming DOM document in a PriceData, which insert, update, delete and post
         * cast the data back to.
         */
        public ICDBData createData(Document doc)
        {

                PriceData data = new PriceData();
                data.setData(doc);
                return data;
        }

        /**
         * Inserts every price detail of one document. It resolves the SKU, checks and parses the
         * from date, gives every price the same far-future to date, empties the duplicate cache,
         * then runs insertPrices for each detail. A price control is created by the first detail
         * that needs one, and its status is written back at the end only when a control was
         * created and the status is no longer 0.
         */
        protected void insert(ICDBData theData)
                throws UpdateFailedException
        {
                PriceData data = (PriceData)theData;
                // Reset per document so the first qualifying detail creates a new control instead
                // of using the previous document's.
                priceControlCreated = false;

                // Stored before any lookup because insertPrices and the helpers after it put this
                // field in their messages.
                sku = data.getSku();
                // Retrieve the ProdId from the Product Table
                IDProduct products[] = null;

                try
                {
                        products = productBoKeyLookup.fetchBySku(data.getSku());
                }
                catch(VException ve)
                {
                        throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " (cannot fetch PRODUCT - " + data.getSku() + " Product lookup failed", ve));
                }

                // Only the first product returned for the SKU is used; an empty result fails the
                // whole document before any detail runs.
                if(products.length > 0)
                {
                        prodId = products[0].getId();
                        sku  = data.getSku();
                }
                else
                        throw new UpdateFailedException(getAdapterName() + " (cannot fetch PRODUCT - " + data.getSku() + " record not found)");

		ValidateXMLDates vDate = new ValidateXMLDates();
		fromDateString = data.getFromDate();
		boolean validDateTime = vDate.checkDate(fromDateString,true);
                // Every inserted price gets this fixed end, so new prices are open-ended; it is
                // parsed only after the from date passed the check.
                String toDateString = "9999123023595900+0000";
		LocalTimestamp toDate = null; 
		if(validDateTime)
		{
			toDate = DateString.parseLocalTimestamp(toDateString);
                	fromDate = DateString.parseLocalTimestamp(fromDateString);
			// One timestamp for the whole document, so all its new prices and its control share
			// the same created time.
			now = new LocalTimestamp(new java.sql.Timestamp((new java.util.Date()).getTime()));

                	PricesData pricesData[] = data.getPrices();
			// The cache belongs to one product and from date, so it is emptied here and reloaded
			// on first use by insertPrices.
			priceCache.clear();
                	for(int loop = 0; loop < pricesData.length; loop++)
                	{
				// Reset per Prices element so complete codes from an earlier element do not
				// suppress the detail-level codes of this one.
				paramsSupplied = false;
                        	validatePricesParams(pricesData[loop]);
                       		PriceDetailData priceData[] = pricesData[loop].getPriceDetails();
				for(int y = 0; y < priceData.length; y++)
				{
					try
					{
						// A failing detail goes to markException with its index and the loop
						// carries on, so one bad detail does not stop the rest of the document.
						insertPrices(priceData[y],prodId,fromDate,toDate,now);
					}
					catch (UpdateFailedException sqle)
					{
						super.markException(sqle, priceData[y], y, data.getSku());
					}
				}
			}
                        // With status 0 the control keeps the 0 it was inserted with; otherwise it
                        // is read back by id and given the final status, e.g. 1 when any detail
                        // reached the end of createRetailPrice.
                        if(priceControlCreated && priceControlStatus != 0)
                        {
                                IDPriceControl priceControl = null;

                                try
                                {
                                        priceControl = priceControlLookup.fetchEqual(priceControlId);
                                        priceControl.setStatus(priceControlStatus);
                                        priceControlLookup.update(priceControl);
                                }
                                catch(VException ve)
                                {
                                        throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " cannot update PRICE_CONTROL - Id = " + priceControlId + " (Price Control update failed)", ve));
                                }
                                // saveData is given 3 after inserts, 2 after updates and 1 after
                                // deletes throughout this class.
                                super.saveData(priceControl, 2);
                        }
		}
		else
			throw new UpdateFailedException(getAdapterName() + " (cannot fetch LOCAL_TIME_STAMP - " + toDateString + " From Date invalid)");
        }

        /**
         * Inserts a new PRICE_CONTROL stamped with the current change request's file ref, batch id
         * and document number, then marks it created. With initialDataLoad set it returns at once,
         * so priceControlCreated stays false and insertPrices calls it again for each later
         * detail, each call doing nothing.
         */
        private void createPriceControl(LocalTimestamp now)
                throws UpdateFailedException
        {

		if(initialLoad)
			return;
                // Each new control starts the review status afresh; this is the only place
                // priceControlStatus goes back to 0.
                priceControlStatus = 0;
                IDPriceControl priceControl = null;

                priceControl = priceControlLookup.fetchEmpty();
                // The id is taken before the insert and kept in priceControlId, which insertPrices
                // copies onto every price it writes except code 99002.
                priceControlId = super.newId("PRICE_CONTROL");
                priceControl.setId(priceControlId);
                priceControl.setCreateDate(now);
                priceControl.setStatus(0);
                priceControl.setSourceType(1);
                priceControl.setChangeId(super.changeRequest.getFileRef());
		// setBatchNo is given text, so the batch id is turned into a String by concatenation.
		priceControl.setBatchNo(new String("" + super.changeRequest.getBatchId()));
                priceControl.setDocNo(super.changeRequest.getDocumentNo());

                try
                {
                        priceControlLookup.insert(priceControl);
                }
                catch(VException ve)
                {
                        throw new UpdateFailedException(super.createErrorMessage(	getAdapterName() + " cannot insert PRICE_CONTROL - Id = " + 
					priceControlId + " (Price Control insert failed)", ve));
                }

                super.saveData(priceControl, 3);
                // The flag is set only after the insert succeeded, so a failed insert leaves it
                // false and the next qualifying detail tries again.
                priceControlCreated = true;
        }

	/**
	 *
	 * Read the parent company, price band and store codes supplied at Prices level
	 */
	private void validatePricesParams(PricesData pricesData)
	{
		// Clears the three codes, then reads them in order: parent company, then price band, and
		// the store only when no band is present. isElementPresent is checked right after each
		// read, and paramsSupplied becomes true only for a parent company plus a band or a store;
		// in every other case the details read their own codes.
		parentCompanyCode = null;
		priceBandCode = null;
		storeCode = null;
		parentCompanyCode = pricesData.getParentCompanyCode();
		if(pricesData.isElementPresent())
		{
			priceBandCode = pricesData.getPriceBand();
			if(pricesData.isElementPresent())
				paramsSupplied = true;
        		else
			{
				storeCode = pricesData.getStore();
				if(pricesData.isElementPresent())
					paramsSupplied = true;
			}
		}
	}

	/**
	 *
	 * Read the parent company, price band and store codes supplied at Price Detail level
	 */
	private void validatePriceDetailParams(PriceDetailData priceData)
	{

		// Same reading order as validatePricesParams for a single detail, but no flag is set and
		// the early returns only stop reading. A detail without a parent company leaves all three
		// codes null; one with a band leaves storeCode null.
		parentCompanyCode = null;
		priceBandCode = null;
		storeCode = null;
		parentCompanyCode = priceData.getParentCompanyCode();
		if(priceData.isElementPresent())
		{
			priceBandCode = priceData.getPriceBandCode();
			if(priceData.isElementPresent())
				return;								
        		else
			{
				storeCode = priceData.getStore();
				if(priceData.isElementPresent())
					return;
			}
		}
	}

	/**
	 * Builds and inserts one PRICE row for a detail: it resolves the price code, unit of sale and
	 * unit of purchase, and outside post mode the price band, the selling code and a duplicate
	 * check, then inserts, optionally adds a product-level twin and hands the row to
	 * createOtherPrice. Missing or inconsistent input throws UpdateFailedException before the
	 * insert. Code 99002 details neither create a control nor get its id.
	 */
	private void insertPrices(PriceDetailData priceData, 
		BigDecimal prodId, 
		LocalTimestamp fromDate, 
		LocalTimestamp toDate,
		LocalTimestamp now
		)
		throws UpdateFailedException
        {
		IDOrgUnit orgUnits[] = null;

		// The control is made by the first detail of the document that needs one; a 99002 detail
		// never triggers it.
		if(!priceControlCreated && priceData.getPriceCode() != 99002)
		{
                	createPriceControl(now);
		}
		// Prices-level codes win when they were complete; otherwise this detail's own codes
		// replace them.
		if(!paramsSupplied) 
			validatePriceDetailParams(priceData);

		// Both ids are reset per detail and stay null when the matching code is absent;
		// createOtherPrice uses them to find the control values.
		companyId = null;
		storeId = null;
        	if(parentCompanyCode != null)
			companyId = super.orgUnitCache.getOrguId(parentCompanyCode);
        	if(storeCode != null)
			storeId = super.orgUnitCache.getOrguId(storeCode);

		                                prcc_Id = null;

                                                                		try
									{
                                                	                	// A lookup failure and an unknown code both fail the
                                                	                	// detail, so prcc_Id is non-null after this block.
                                                	                	prcc_Id = super.dataCache.getPriceCode(priceData.getPriceCode());
                                                	        	}
                                                	        	catch(VException ve)
                                                	        	{
                                                        	        	throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " (cannot fetch PRICE_CODE - " + priceData.getPriceCode() + " Price Code lookup failed)", ve));
                                                        		}

                                                        		if(prcc_Id == null)
                                                        		{
                                                                		throw new UpdateFailedException(getAdapterName() + " (cannot fetch PRICE_CODE - " + priceData.getPriceCode() + " no records found)");
                                                        		}
		puosId = null;
		boolean uomExists = false;
		boolean uosqExists = false;

                // Unit of sale needs both elements or neither: a quantity without a measure throws
                // here, while neither leaves puosId null so the price has no unit of sale.
                double unitOfSaleQty = priceData.getUnitOfSaleQty();
                uosqExists = priceData.isElementPresent();
                String unitOfMeasure = priceData.getUnitOfMeasure();
		uomExists = priceData.isElementPresent();

		if(uomExists != uosqExists)
        		throw new UpdateFailedException(getAdapterName() + " (cannot insert into PRICE: Must supply UNIT_OF_MEASURE and UNIT_OF_SALE_QTY");

		if(uomExists && uosqExists)
		{
			try
			{
				// With a store code, the store's unit of sale is tried first and the parent
				// company's is the fallback; each switch between the two codes makes
				// determinePuosId repeat its link query.
				if(storeCode != null)
				{
					puosId = determinePuosId(unitOfSaleQty, unitOfMeasure, prodId, storeCode);
					if(puosId == null)
					{
						puosId = determinePuosId(unitOfSaleQty, unitOfMeasure, prodId, parentCompanyCode);
                                        	if(puosId == null)
                                                	throw new UpdateFailedException(getAdapterName() + " (cannot fetch PRODUCT_UNIT_OF_SALE for PROD_ID - " + prodId + " record not found");
					}	
				}
				else
				{
					puosId = determinePuosId(unitOfSaleQty, unitOfMeasure, prodId, parentCompanyCode);
                                        if(puosId == null)
                                                throw new UpdateFailedException(getAdapterName() + " (cannot fetch PRODUCT_UNIT_OF_SALE for PROD_ID - " + prodId + " record not found");
				}	
			}	
			catch(VException ve)
			{
				throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " (cannot fetch PRODUCT_UNIT_OF_SALE for PROD_ID - " + prodId + " Product Unit Of Sale lookup failed)", ve));
                	}
		}

		puopId = null;
                // Unit of purchase follows the same both-or-neither rule, and a measure code that
                // dataCache does not know fails the detail.
                double unitOfPurchQty = priceData.getUnitOfPurchaseQty();
                boolean uopqExists = priceData.isElementPresent();
                String unitOfMeasurePurch = priceData.getUnitOfMeasurePurchase();
		boolean uomPurchExists = priceData.isElementPresent();

		if(uomPurchExists != uopqExists)
        		throw new UpdateFailedException(getAdapterName() + " (cannot insert PRICE for Product: " + sku + " - Must supply both UNIT_OF_MEASURE_PURCH and UNIT_OF_PURCHASE_QTY");

		if(uomPurchExists && uopqExists)
		{
			try
			{
				BigDecimal uomPurchId = super.dataCache.getUnitOfMeasure(unitOfMeasurePurch);
        			if(uomPurchId == null)
                		throw new UpdateFailedException(getAdapterName() + " (cannot insert PRICE for Product: " + sku + " - Unit Of Measure Purch: " + unitOfMeasurePurch + " not found");

				// fetchProdUnitOfPurch returns null unless exactly one row matches, so several
				// matching units also end in the not-found error.
				puopId = fetchProdUnitOfPurch(prodId, uomPurchId, unitOfPurchQty, "insert", sku);
				if(puopId == null)
                			throw new UpdateFailedException(getAdapterName() + " (cannot fetch PRODUCT_UNIT_OF_PURCH for PRODUCT: " + sku  + " - record not found");
			}
			catch(VException ve)
			{
				throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " (cannot fetch PRODUCT_UNIT_OF_PURCH for PRODUCT: " + sku + " Product Unit Of Purch lookup failed)", ve));
                	}
		}

		// skipped when called from post
                if(!postMethod)
                {
			// A price band code takes precedence; without one the band comes from the store's org
			// unit. In post mode this whole block is skipped and the pribId and sellingCodeId set
			// by updatePrices are used.
			if(priceBandCode != null)
			{
				try
				{
					pribId = super.dataCache.getPriceBandId(priceBandCode);
				}
				catch(VException ve)
				{

					throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " cannot fetch PRICE_BAND - " + priceBandCode + " Price Band lookup failed)", ve));
				}
			}
			else
			{
				orgUnits = null;
				try
				{
					// Reached only when no band code was read, so the store code must name an org
					// unit that has a band; the first org unit returned is used.
					orgUnits = orgUnitBoKeyLookup.fetchByCode(storeCode);
					if(orgUnits.length > 0)
                        		{
						// store exists so get the price band from the supplied store code
						pribId = orgUnits[0].getPriceBand();
						// A store without a band fails the detail rather than falling back to any
						// other band.
						if(pribId == null)
                				throw new UpdateFailedException(getAdapterName() + " cannot insert PRICE, Store: " + storeCode + " has no Price Band set up");
                        		}
					else
						throw new UpdateFailedException(getAdapterName() + " cannot insert PRICE, Store: " + storeCode + " does not exist");
				}
				catch(VException ve)
				{
                			throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " (cannot insert PRICE, Store: " + storeCode + " lookup failed", ve));
				}
			}
			// pribId can still be null here only when dataCache has no band for the supplied code.
			if(pribId == null)
		        {
				message = getAdapterName() + " (cannot fetch PRICE_BAND - " + priceBandCode + " no records found)";
				throw new UpdateFailedException(message);
			}

			// The cache loads on first use for the document; when the product has no prices at
			// that from date it stays empty and the query repeats for the next detail.
			if(priceCache.size() == 0)
				loadPriceCache(prodId,fromDate);

			sellingCodeId = null;
			IDSellingCode sellingCodes[] = null;
			String sellingCode = priceData.getSellingCode();
                	// A detail without a selling code element leaves sellingCodeId null, so the
                	// price is stored without one.
                	if(priceData.isElementPresent())
			{
				// The last resolved id is reused when both the code and the product match the
				// previous lookup, e.g. two details with the same selling code for one product
				// query SELLING_CODE once; the memo changes only on a successful lookup.
				if(!sellingCode.equals(lastSellingCode) || !prodId.equals(lastSellingProdId))
				{
                                	try
                                	{
                                        	sellingCodes = getSellingCode(sellingCode,prodId);
                                        	if (sellingCodes.length > 0)
                                        	{
                                                	sellingCodeId = sellingCodes[0].getId();
							lastSellingCode = sellingCode;
							lastSellingCodeId = sellingCodeId;
							lastSellingProdId = prodId;
                                        	}
						else
						{
				  			throw new UpdateFailedException(getAdapterName() + " cannot update PRICE, Could not find a selling code id for code=" + sellingCode);
						}
                                	}
				        		catch(VException ve)
                                	{
                                        	throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " (cannot fetch SELLING_CODE - " + sellingCode + " Selling Code lookup failed)", ve));
                                	}

					
				}
				else
					sellingCodeId = lastSellingCodeId;
			}

			// Compares the six-part key with the rows cached at load time; a match fails this
			// detail instead of writing a second price for the same key.
			if(doesPriceExist(prodId, sellingCodeId, pribId, puosId, prcc_Id, fromDate))
			{
				// The key's toString lists all six ids in the message.
				message = getAdapterName() + "cannot insert price. Price already exists for sku=" + sku + " " + new PriceCacheData(prodId, sellingCodeId, pribId, puosId, prcc_Id, fromDate);
				throw new UpdateFailedException(message);
			}
		}
		IDPrice price = null;

		price = priceLookup.fetchEmpty();
		BigDecimal prceId = super.newId("PRICE");
		price.setId(prceId);
		price.setProdId(prodId);									// PROD_ID
		price.setPriceBandId(pribId);							// PRICE_BAND_ID
		price.setPriceCodeId(prcc_Id);	// PRICE_CODE_ID
		price.setFromDate(fromDate);								// FROM_DATE
		price.setToDate(toDate);									// TO_DATE
		// The detail's price is turned into text by concatenation and parsed into a BigDecimal.
		price.setPrice(new BigDecimal("" + priceData.getProductPrice()));						// PRICE
		price.setCreatedDateTime(now);							// CREATED_DATE_TIME
		// New rows have no modified time; only the update paths set one.
		price.setModifiedDateTime(null);							// MODIFIED_DATE_TIME
		price.setTaxIncluded(priceData.getTaxIncluded());							// TAX_INCLUDED
		price.setUnitOfSaleId(puosId);							// UNIT_OF_SALE_ID
		price.setSellingCodeId(sellingCodeId);						// SELLING_CODE_ID
		// Rows written here are flagged as set centrally; generateLocalPrice later reads this flag
		// on the latest code 3 row.
		price.setSetCentral(true);									// CENTRAL
		// Only non-99002 prices are tied to the control, matching the check that kept 99002
		// details from creating one.
		if(priceData.getPriceCode() != 99002) 
			price.setPriceControlId(priceControlId);
		price.setUnitOfPurchaseId(puopId);

		try
		{
			priceLookup.insert(price);
		}
		catch(VException ve)
		{
                	throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " cannot insert PRICE - " + prceId + " Price insert failed)", ve));
		}

		super.saveData(price, 3);
      // Twins are made only for code 3 prices that carry a selling code. When createProdLevelPrice
      // inserts a twin it changes this object's id and selling code in place, so createOtherPrice
      // then receives those values.
      if(createProductLevelData && price.getSellingCodeId() != null && priceData.getPriceCode() == 3)
			createProdLevelPrice(price); 

		// Runs for every inserted price; it returns at once for codes below 99001.
		createOtherPrice(price, priceData.getPriceCode(), prodId, companyId, storeId);

	}

	/**
	 * Keeps a null-selling-code twin of a price. It looks for a row filtered on the product, band,
	 * unit of sale and price code held in the adapter fields, the passed price's from date and a
	 * null selling code. A found twin only takes the new price value and is written when that
	 * changes it; either way the method returns. Without a twin the passed object itself gets a
	 * new id and a null selling code and is inserted, so the caller's object changes.
	 */
	private void createProdLevelPrice(IDPrice price) 
		throws UpdateFailedException
	{

		QQuery priceQuery = new QQuery();
		QCondition condition1 = new QCondition(new QField("IDPrice", "prodId"), 0, prodId);
		QCondition condition2 = new QCondition(new QField("IDPrice", "priceBandId"), 0, pribId);
		QCondition condition3 = new QCondition(new QField("IDPrice", "unitOfSaleId"), 0, puosId);
		QCondition condition4 = new QCondition(new QField("IDPrice", "fromDate"), 0, price.getFromDate());
		QCondition condition5 = new QCondition(new QField("IDPrice", "priceCodeId"), 0, prcc_Id);
		QCondition condition6 = new QCondition(new QField("IDPrice", "sellingCodeId"), 0, null);
		QCondition condition7 = new QCondition(condition1, 8, condition2);
		QCondition condition8 = new QCondition(condition3, 8, condition4);
		QCondition condition9 = new QCondition(condition5, 8, condition6);
		QCondition condition10 = new QCondition(condition7, 8, condition8);
		priceQuery.setCondition(new QCondition(condition9, 8, condition10));                


		try
		{
			IDPrice[] prices = priceLookup.fetchQuery(priceQuery);
			if(prices.length != 0)
			{
				// The clone keeps the old values so updateRequired can compare before and after;
				// an unchanged twin is not written.
				IDPrice origPrice = (IDPrice) (prices[0].clone());
				prices[0].setPrice(price.getPrice());
				if(super.updateRequired(origPrice, prices[0]))
				{
					prices[0].setModifiedDateTime(new LocalTimestamp(new java.sql.Timestamp((new java.util.Date()).getTime())));
					priceLookup.update(prices[0]);
					super.saveData(prices[0], 2);
					return;
				}
				return;
			}
		}
        	catch(VException ve)
                {
                        throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " (PRICE - lookup failed (looking for Product Level price))", ve));
                }

		BigDecimal priceId = super.newId("PRICE");
		price.setId(priceId);
		// Clearing the selling code is what makes the reused object the product-level row.
		price.setSellingCodeId(null);                                             

		try
		{
			priceLookup.insert(price);
		}
		catch(VException ve)
		{
                	throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " (cannot insert Product Level PRICE for Sku Code: " + sku + ")", ve));
		}

		super.saveData(price, 3);
	}

	/**
	 *  Create the other price code 
	 */
	protected void createOtherPrice(IDPrice price, int priceCode, BigDecimal prodId, BigDecimal companyId, BigDecimal storeId)
		throws UpdateFailedException
	{

		// Decides whether a 99001 price also produces a code 3 price. The update control comes
		// from links or product groups, the processing control from the store link, then the
		// company link, and either one missing fails the detail. Qualifying pairs are update 1
		// with processing 99000 to 99003, update 2 with 99001 to 99003, and update 3 with any
		// value. Other pairs, and any code of 99001 or more other than 99001, raise status 0 to 2;
		// e.g. update 2 with processing 99000 writes no code 3 price and leaves status 2.
		if(priceCode < 99001)
			return;
		
		currDay = getCurrDay();

		if(priceCode == 99001)
        	{
			priceUpdateControl = fetchPriceUpdateControl(prodId, companyId, storeId);
			if(priceUpdateControl == 0) 
			{
				throw new UpdateFailedException(getAdapterName() + " (cannot insert Retail PRICE - Product: " + sku + " - No Price Update Control) ");
			}

			// The store link is tried first; a zero there, which includes a null store id, falls
			// back to the company link.
			priceProcessingControl = fetchPriceProcessingControl(prodId, storeId);
			if(priceProcessingControl == 0)
			{
				priceProcessingControl = fetchPriceProcessingControl(prodId, companyId);
				if(priceProcessingControl == 0)
				{
					throw new UpdateFailedException(getAdapterName() + " (cannot insert Retail PRICE - Product: " + sku + " - No Price Processing Control) ");
				}
			}

			if(priceUpdateControl == 1 &&
				(priceProcessingControl == 99000 || priceProcessingControl == 99001 || priceProcessingControl == 99002 || priceProcessingControl == 99003))
			{
				createRetailPrice(price, priceUpdateControl, priceProcessingControl);
				return;
			}
			else if(priceUpdateControl == 2 && (priceProcessingControl == 99001 || priceProcessingControl == 99002 || priceProcessingControl == 99003))
			{
				createRetailPrice(price, priceUpdateControl, priceProcessingControl);
				return;
			}
			else if(priceUpdateControl == 3)
			{
				createRetailPrice(price, priceUpdateControl, priceProcessingControl);
                        	return;
			}
		}

		if(priceControlStatus == 0)
			priceControlStatus = 2;
	}

	/**
	 * Writes the code 3 counterpart of a price. prcc_Id is switched to code 3's id, then
	 * generateLocalPrice decides whether to write and looks for a code 3 row with the same from
	 * date. Without one, the passed object gets a new id and code 3 and is inserted; with one,
	 * that row takes the new price value, but only if both rows carry the same control id.
	 * Reaching the end sets status 1 even when the value did not change.
	 */
	protected void createRetailPrice(IDPrice price, int priceUpdateControl, int priceProcessingControl)
		throws UpdateFailedException
	{

                try
                {
                	prcc_Id = super.dataCache.getPriceCode(3);
                }
                catch(VException ve)
                {
                        throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " (cannot fetch PRICE_CODE - " + 3 + " (Retail) " + " Price Code lookup failed)", ve));
                }

                if(prcc_Id == null)
                {
                        throw new UpdateFailedException(getAdapterName() + " (cannot fetch PRICE_CODE - " + 3 + " (Retail) " + " no records found)");
                }

		// A false result means the existing code 3 prices take priority; generateLocalPrice has
		// already raised a status of 0 to 2.
		if(!generateLocalPrice(price, priceProcessingControl, priceUpdateControl))
		{
			return;
		}

		IDPrice origRetailPrice = null;
		// retailPrice was just set by generateLocalPrice; null means no code 3 row has this from
		// date.
		if(retailPrice == null)
		{
			// Either it never existed at all or it existed but with a different from date

			BigDecimal prceId = super.newId("PRICE");
			// The object already inserted as the original price is reused, so afterwards it
			// carries the new row's id and code 3.
			price.setId(prceId);
			price.setPriceCodeId(prcc_Id);

			try
			{
				priceLookup.insert(price);
			}
			catch(VException ve)
			{
                		throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " cannot insert Retail PRICE - " + prceId + " Price insert failed)", ve));
			}
			super.saveData(price, 3);
      			// No price code check is needed here because the row now has code 3.
      			if(createProductLevelData && price.getSellingCodeId() != null)
				createProdLevelPrice(price);
		}
		else
		{
			// Two null control ids count as a match; otherwise they must be equal, e.g. a code 3
			// row under control 5 and a new price under control 7 fail the detail instead of
			// overwriting it.
			if(price.getPriceControlId() == null ? retailPrice.getPriceControlId() != null : !price.getPriceControlId().equals(retailPrice.getPriceControlId()))
				throw new UpdateFailedException(getAdapterName() + " cannot update Retail Price dated: " + retailPrice.getFromDate().toString() + 
					" for Product: " + sku + " (Price Control Id does not match CP dated: " + price.getFromDate().toString() + ")");
			origRetailPrice = (IDPrice) (retailPrice.clone());

			retailPrice.setPrice(price.getPrice());
			// updateRequired compares the clone with the changed row, so an unchanged price writes
			// nothing.
			if(super.updateRequired(origRetailPrice, retailPrice))
			{
				retailPrice.setModifiedDateTime(new LocalTimestamp(new java.sql.Timestamp((new java.util.Date()).getTime())));
				try
				{
					priceLookup.update(retailPrice);
				}
                		catch(VException ve)
                		{
                        		throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " cannot update Retail PRICE dated " + retailPrice.getFromDate().toString() + " for Product: " + sku + " (Price update failed)", ve));
                		}
				super.saveData(retailPrice, 2);
			}
      			if(createProductLevelData && price.getSellingCodeId() != null)
				createProdLevelPrice(retailPrice);
		}
		// Set whether the code 3 row was inserted, updated or left unchanged.
		priceControlStatus = 1;
	}

        /**
         * Updates the prices of one document: same SKU lookup, date check and per-detail loop as
         * insert, but each detail goes to updatePrices. It neither resets priceControlCreated nor
         * writes the control status; post does both around it.
         */
        protected void update(ICDBData theData)
                throws UpdateFailedException
        {
                PriceData data = (PriceData)theData;

                sku = data.getSku();
                // Retrieve the ProdId from the Product Table
                IDProduct products[] = null;

                try
                {
                        products = productBoKeyLookup.fetchBySku(data.getSku());
                }
                catch(VException ve)
                {
                	throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " (cannot fetch PRODUCT - " + data.getSku() + " Product lookup failed)", ve));
                }

                // Only the first product for the SKU is used, and no product fails the whole
                // document.
                if(products.length > 0)
                	prodId = products[0].getId();
                else
                        throw new UpdateFailedException(getAdapterName() + " (cannot fetch PRODUCT - " + data.getSku() + " no record found)");

		ValidateXMLDates vDate = new ValidateXMLDates();
                fromDateString = data.getFromDate();
		boolean validDateTime = vDate.checkDate(fromDateString,true);
                String toDateString = null;
		LocalTimestamp toDate = null; 
		if(validDateTime)
		{
                	// The to date is parsed only once the from date passed the check; in post mode
                	// insertPrices gives it to any price it creates.
                	toDateString = "9999123023595900+0000";
			toDate = DateString.parseLocalTimestamp(toDateString);
			fromDate = DateString.parseLocalTimestamp(fromDateString);
			now = new LocalTimestamp(new java.sql.Timestamp((new java.util.Date()).getTime()));

                	PricesData pricesData[] = data.getPrices();
			priceCache.clear();
                	for(int loop = 0; loop < pricesData.length; loop++)
                	{
				paramsSupplied = false;
                        	validatePricesParams(pricesData[loop]);
                       		PriceDetailData priceData[] = pricesData[loop].getPriceDetails();

				for(int y = 0; y < priceData.length; y++)
				{
					try
					{
						// As in insert, a failing detail goes to markException and the loop
						// carries on.
						updatePrices(priceData[y],prodId,fromDate,toDate,now);
					}
					catch(UpdateFailedException sqle)
					{
                                                super.markException(sqle, priceData[y], y, data.getSku());
					}
                                }
                        }
		}
		else
			throw new UpdateFailedException(getAdapterName() + " (cannot insert PRICE for FROM_DATE - " + data.getFromDate() + " FROM date invalid)");
        }
            
	/**
	 * Finds the existing PRICE row the detail names and changes its price, tax flag and selling
	 * code. The query filters on product, band, unit of sale, unit of purchase, from date, price
	 * code and selling code. No match fails the detail, except in post mode where insertPrices
	 * runs instead. A changed row re-stamps its control, and the same product-level and
	 * createOtherPrice steps as in insertPrices follow.
	 */
	private void updatePrices(PriceDetailData priceData, BigDecimal prodId, LocalTimestamp fromDate, LocalTimestamp toDate, LocalTimestamp now)
		throws UpdateFailedException
        {
		IDOrgUnit orgUnits[] = null;
		companyId = null;
		storeId = null;

		// Prices-level codes win when they were complete; otherwise the detail's own codes are
		// read.
		if(!paramsSupplied) 
			validatePriceDetailParams(priceData);

        	if(parentCompanyCode != null)
			companyId = super.orgUnitCache.getOrguId(parentCompanyCode);
        	if(storeCode != null)
			storeId = super.orgUnitCache.getOrguId(storeCode);

		IDPrice prices[] = null;
		String unitOfMeasure = null;
		double unitOfSaleQty = 0;
		// Get PriceBand Id
		if(priceBandCode != null)
		{
			// Same band resolution as insertPrices: a band code first, otherwise the band of the
			// store's first org unit.
			try
			{
				pribId = super.dataCache.getPriceBandId(priceBandCode);
			}
			catch(VException ve)
			{
				throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " cannot update PRICE - " + priceBandCode + " Price lookup failed)", ve));
                    	}
		}
		else
		{
			orgUnits = null;
			try
			{
				orgUnits = orgUnitBoKeyLookup.fetchByCode(storeCode);
                               	if(orgUnits.length > 0)
                               	{
                                       	// store exists so get the price band from the supplied store code
                                       	pribId = orgUnits[0].getPriceBand();
                                       	if(pribId == null)
                               			throw new UpdateFailedException(getAdapterName() + " cannot insert PRICE, Store: " + storeCode + " has no Price Band set up");
                               	}
				else
					throw new UpdateFailedException(getAdapterName() + " cannot insert PRICE, Store: " + storeCode + " does not exist");
			}
			catch(VException ve)
			{
	               		throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " (cannot insert PRICE, Store: " + storeCode + " lookup failed", ve));
			}
		}
		if(pribId == null)
		{
			message = getAdapterName() + " (cannot update PRICE for PRICE_BAND - " + pribId + " no records found)";
			throw new UpdateFailedException(message);
		}
        	try
		{
			prcc_Id = null;

			try
			{
                		prcc_Id = super.dataCache.getPriceCode(priceData.getPriceCode());
                	}
                	catch(VException ve)
                	{
                        	throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " (cannot fetch PRICE_CODE - " + priceData.getPriceCode() + " Price Code lookup failed)", ve));
                	}

                	if(prcc_Id == null)
                	{
                        	throw new UpdateFailedException(getAdapterName() + " (cannot fetch PRICE_CODE - " + priceData.getPriceCode() + " no records found)");
                	}
			// prcc_Id is non-null after the checks above, so this block always builds and runs the
			// query.
			if(prcc_Id != null)
			{
                		QQuery priceQuery = new QQuery();
                		QCondition condition1 = new QCondition(new QField("IDPrice", "prodId"), 0, prodId);
                		QCondition condition2 = new QCondition(new QField("IDPrice", "priceBandId"), 0, pribId);
                		unitOfSaleQty = priceData.getUnitOfSaleQty();
                		boolean uosqExists = priceData.isElementPresent();
                		unitOfMeasure = priceData.getUnitOfMeasure();
		boolean uomExists = priceData.isElementPresent();

		// Unit of sale and unit of purchase follow the same both-or-neither rules as insertPrices.
		if(uomExists != uosqExists)
        		throw new UpdateFailedException(getAdapterName() + " cannot update PRICE: Must supply UNIT_OF_MEASURE and UNIT_OF_SALE_QTY");

		puosId = null;

		if(uomExists && uosqExists)
		{
			try
			{
				// Store first with parent company fallback, as in insertPrices.
				if(storeCode != null)
				{
					puosId = determinePuosId(unitOfSaleQty, unitOfMeasure, prodId, storeCode);
					if(puosId == null)
					{
						puosId = determinePuosId(unitOfSaleQty, unitOfMeasure, prodId, parentCompanyCode);
                                        	if(puosId == null)
                                                	throw new UpdateFailedException(getAdapterName() + " (cannot fetch PRODUCT_UNIT_OF_SALE for PROD_ID - " + prodId + " record not found");
					}	
				}
				else
				{
					puosId = determinePuosId(unitOfSaleQty, unitOfMeasure, prodId, parentCompanyCode);
                                       	if(puosId == null)
                                               	throw new UpdateFailedException(getAdapterName() + " (cannot fetch PRODUCT_UNIT_OF_SALE for PROD_ID - " + prodId + " record not found");
				}	
			}	
			catch(VException ve)
			{
				throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " (cannot fetch PRODUCT_UNIT_OF_SALE for PROD_ID - " + prodId + " Product Unit Of Sale lookup failed)", ve));
                	}
		}

                		double unitOfPurchQty = priceData.getUnitOfPurchaseQty();
                		boolean uopqExists = priceData.isElementPresent();
                		String unitOfMeasurePurch = priceData.getUnitOfMeasurePurchase();
				boolean uomPurchExists = priceData.isElementPresent();

				if(uomPurchExists != uopqExists)
					throw new UpdateFailedException(getAdapterName() + " (cannot update PRICE for Product: " + sku + " - Must supply both UNIT_OF_MEASURE_PURCH and UNIT_OF_PURCHASE_QTY");

				puopId = null;

				if(uomPurchExists && uopqExists)
				{
					try
					{
						BigDecimal uomPurchId = super.dataCache.getUnitOfMeasure(unitOfMeasurePurch);
						if(uomPurchId == null)
							throw new UpdateFailedException(getAdapterName() + " (cannot update PRICE for Product: " + sku + " - Unit Of Measure Purch: " + unitOfMeasurePurch + " not found");

        					puopId = fetchProdUnitOfPurch(prodId, uomPurchId, unitOfPurchQty, "update", sku);
						if(puopId == null)
        						throw new UpdateFailedException(getAdapterName() + " (cannot fetch PRODUCT_UNIT_OF_PURCH for PRODUCT: " + sku  + " - record not found");
					}
					catch(VException ve)
					{
						throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " (cannot fetch PRODUCT_UNIT_OF_PURCH for PRODUCT: " + sku + " Product Unit Of Purch lookup failed)", ve));
                			}
				}
				// puosId and puopId go into the query as they stand, null included.
				QCondition condition3 = new QCondition(new QField("IDPrice", "unitOfSaleId"), 0, puosId);
				QCondition condition3a = new QCondition(new QField("IDPrice", "unitOfPurchaseId"), 0, puopId);
                		sellingCodeId = null;
                		IDSellingCode sellingCodes[] = null;
                		String sellingCode = priceData.getSellingCode();
                		// Unlike insertPrices, the selling code is looked up for every detail
                		// without reusing the last result.
                		if(priceData.isElementPresent())
                		{
                       			try
                       			{
                               			sellingCodes = getSellingCode(sellingCode,prodId);
                               			if (sellingCodes.length > 0)
	                                       	sellingCodeId = sellingCodes[0].getId();
						else
						{
				  			throw new UpdateFailedException(getAdapterName() + " cannot update PRICE, Could not find a selling code id for code=" + sellingCode);
						}
                       			}
                        		catch(VException ve)
                        		{
						throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " cannot fetch SELLING_CODE - " + sellingCode + " Selling Code lookup failed)", ve));
                        		}
                		}
                		QCondition condition4 = new QCondition(new QField("IDPrice", "fromDate"), 0, fromDate);
                		QCondition condition6 = new QCondition(new QField("IDPrice", "priceCodeId"), 0, prcc_Id);
                		QCondition condition7 = new QCondition(condition1, 8, condition2);
                		QCondition condition8 = new QCondition(condition3, 8, condition4);
                		QCondition condition10 = new QCondition(condition7, 8, condition8);
                		QCondition condition11 = new QCondition(condition6, 8, condition10);
                		QCondition condition11a = new QCondition(condition11, 8, condition3a);
                		// The two branches differ only in the selling code value passed: null or
                		// the resolved id.
                		if(sellingCodeId == null)
                		{
                        		QCondition condition12 = new QCondition(new QField("IDPrice", "sellingCodeId"), 0, null);
                        		priceQuery.setCondition(new QCondition(condition11a, 8, condition12));                        
                		}
                		else
                		{
                        		QCondition condition12 = new QCondition(new QField("IDPrice", "sellingCodeId"), 0, sellingCodeId);
                        		priceQuery.setCondition(new QCondition(condition11a, 8, condition12));                        
                		}
                		prices = priceLookup.fetchQuery(priceQuery);
			}

        		// In post mode a missing price becomes an insert of the same detail; insertPrices
        		// then uses pribId and sellingCodeId as set above, because post mode skips its own
        		// lookups.
        		if(prcc_Id == null || prices.length < 1)
        		{
				if(postMethod)
				{
					// no existing price to update, so create a new one
					insertPrices(priceData, prodId, fromDate, toDate, now);
					return;
				}

				message = getAdapterName() + " (cannot update PRICE for PROD_ID - " + prodId + " Price lookup failed)";
								
				throw new UpdateFailedException(message);
        		}
        	}
       		catch(VException ve)
       		{
			throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " (cannot update PRICE for PROD_ID - " + prodId + " Price lookup failed)", ve));
        	}

		// A refused update is logged and skipped without an exception, so markException never sees
		// it.
		if(!priceUpdateAllowed(prices[0], priceData))
		{
			((BeansApplet)this).log.logAlert(getAdapterName() + "  ***** Update not allowed on old Prices - Product: " + sku);
			return;
		}
		IDPrice price = null;
		IDPrice originalPrice = null;

		try
		{
			// The first matched row is read again by id, and its clone holds the old values for
			// updateRequired.
			price = priceLookup.fetchEqual(prices[0].getId());
			originalPrice = (IDPrice) (price.clone());
		}
		catch(VException ve)
		{
			throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " cannot fetch PRICE for ID - " + prices[0].getId() + " Price lookup failed)", ve));
		}
		
		// The detail's price goes through text into a BigDecimal, as in insertPrices.
		price.setPrice(new BigDecimal("" + priceData.getProductPrice()));
		price.setTaxIncluded(priceData.getTaxIncluded());
		price.setSellingCodeId(sellingCodeId);

		// Only a real change is written; the control is re-stamped only for a written row that has
		// one.
		if(super.updateRequired(originalPrice, price))
		{
			price.setModifiedDateTime(new LocalTimestamp(new java.sql.Timestamp((new java.util.Date()).getTime())));

			try
			{
                		priceLookup.update(price);
			}
			catch(VException ve)
			{
				throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " (cannot update Price - " + prices[0].getId() + " Price update failed)", ve));
			}

			super.saveData(price, 2);

			if(price.getPriceControlId() != null)
				updatePriceControl(price.getPriceControlId());
		}
		// Same follow-up steps as insertPrices, and they run whether or not the row changed.
		if(createProductLevelData && price.getSellingCodeId() != null && priceData.getPriceCode() == 3)
			createProdLevelPrice(price); 
		createOtherPrice(price, priceData.getPriceCode(), prodId, companyId, storeId);
	}

	/**
	 * Re-stamps a price control with the current change request's file ref, batch id and document
	 * number, leaving its status unchanged, and records the update with saveData.
	 */
	protected void updatePriceControl(BigDecimal pconId)
		throws UpdateFailedException
	{

		IDPriceControl priceControl = null;

		try
		{
			priceControl = priceControlLookup.fetchEqual(pconId);
			priceControl.setChangeId(super.changeRequest.getFileRef());
			priceControl.setBatchNo(new String("" + super.changeRequest.getBatchId()));
			priceControl.setDocNo(super.changeRequest.getDocumentNo());
			priceControlLookup.update(priceControl);
		}
		catch(VException ve)
		{
			throw new UpdateFailedException(super.createErrorMessage(
				getAdapterName() + " cannot update PRICE_CONTROL - Id = " + priceControlId + " (Price Control update failed)", ve));
		}

		super.saveData(priceControl, 2);
	}

        /**
         * Deletes the prices a document names. The SKU and the from date are checked as in insert,
         * but the date is parsed per detail in deletePrices, and no price cache or control status
         * is involved.
         */
        protected void delete(ICDBData theData)
                throws UpdateFailedException
        {

                PriceData data = (PriceData)theData;

                sku = data.getSku();
                // Retrieve the ProdId from the Product Table
                IDProduct products[] = null;

                try
                {
                        products = productBoKeyLookup.fetchBySku(data.getSku());
                }
                catch(VException ve)
                {
			throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " (cannot fetch PRODUCT - " + data.getSku() + " Product lookup[ failed)", ve));
                }

                if(products.length > 0)
                	prodId = products[0].getId();
                else
                        throw new UpdateFailedException(getAdapterName() + " (cannot fetch PRODUCT - " + data.getSku() + " no record found)");

		ValidateXMLDates vDate = new ValidateXMLDates();
		boolean validDateTime = false;
		validDateTime = vDate.checkDate(data.getFromDate(), true);

		if(!validDateTime)
			throw new UpdateFailedException(getAdapterName() + " (cannot delete PRICE - " + data.getSku() + " FROM/TO dates invalid)");

                PricesData pricesData[] = data.getPrices();
                for(int loop = 0; loop < pricesData.length; loop++)
                {
			// Reset per Prices element, as in insert and update.
			paramsSupplied = false;
                        validatePricesParams(pricesData[loop]);
                        PriceDetailData priceData[] = pricesData[loop].getPriceDetails();
			for(int y = 0; y < priceData.length; y++)
			{
				try
				{
					// A failing detail goes to markException and the remaining details still run.
					deletePrices(priceData[y],prodId,data);
				}
                                catch(UpdateFailedException sqle)
                                {
                                       	super.markException(sqle, priceData[y], y, data.getSku());
                        	}
			}
                }
        }

	/**
	 * Deletes at most one PRICE row, found with the same filters as updatePrices, and removes its
	 * price control when no price refers to it any more. It differs from update in three ways: the
	 * unit of sale is looked up only for the parent company, the selling code is found by code
	 * alone, and no match deletes nothing without any error.
	 */
	private void deletePrices(PriceDetailData priceData, BigDecimal prodId, PriceData data)
		throws UpdateFailedException
	{

		puosId = null;
                String unitOfMeasure = null;
                double unitOfSaleQty = 0;

		if(!paramsSupplied) 
			validatePriceDetailParams(priceData);

		// Get PriceBand Id
		if(priceBandCode != null)
		{
			try
			{
				pribId = super.dataCache.getPriceBandId(priceBandCode);
			}
			catch(VException ve)
			{
				throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " cannot fetch PRICE_BAND - " + priceBandCode + " Price Band lookup failed)", ve));
                    	}
		}
		else
		{
			IDOrgUnit orgUnits[] = null;
			try
			{
				orgUnits = orgUnitBoKeyLookup.fetchByCode(storeCode);
                               	if(orgUnits.length > 0)
                               	{
                                       	// store exists so get the price band from the supplied store code
                                       	pribId = orgUnits[0].getPriceBand();
                                       	if(pribId == null)
                               			throw new UpdateFailedException(getAdapterName() + " cannot delete PRICE, Store: " + storeCode + " has no Price Band set up");
                               	}
				else
					throw new UpdateFailedException(getAdapterName() + " cannot delete PRICE, Store: " + storeCode + " does not exist");
			}
			catch(VException ve)
			{
	               		throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " (cannot delete PRICE, Store: " + storeCode + " lookup failed", ve));
			}
		}
		if(pribId == null)
		{
			message = getAdapterName() + " (cannot fetch PRICE_BAND - " + priceBandCode + " no record found)";
			throw new UpdateFailedException(message);
		}

		prcc_Id = null;
        	try
		{
			try
			{
                		prcc_Id = super.dataCache.getPriceCode(priceData.getPriceCode());
                	}
			catch(VException ve)
                	{
                        	throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " (cannot fetch PRICE_CODE - " + priceData.getPriceCode() + " Price Code lookup failed)", ve));
                	}

                	if(prcc_Id == null)
                	{
                        	throw new UpdateFailedException(getAdapterName() + " (cannot fetch PRICE_CODE - " + priceData.getPriceCode() + " no records found)");
                	}

			if(prcc_Id == null)
				throw new UpdateFailedException(getAdapterName() + " (no rows deleted for " + data.getSku() + ")");

                	QQuery priceQuery = new QQuery();
                	QCondition condition1 = new QCondition(new QField("IDPrice", "prodId"), 0, prodId);
                	QCondition condition2 = new QCondition(new QField("IDPrice", "priceBandId"), 0, pribId);
                	unitOfSaleQty = priceData.getUnitOfSaleQty();
                	boolean uosqExists = priceData.isElementPresent();
                	unitOfMeasure = priceData.getUnitOfMeasure();
			boolean uomExists = priceData.isElementPresent();

			if(uomExists != uosqExists)
        			throw new UpdateFailedException(getAdapterName() + " cannot delete from PRICE: Must supply UNIT_OF_MEASURE and UNIT_OF_SALE_QTY");

			puosId = null;
			if(uomExists && uosqExists)
			{
				// Only the parent company is tried here, with no store-level lookup first.
				puosId = determinePuosId(unitOfSaleQty, unitOfMeasure, prodId, parentCompanyCode);
				if(puosId == null)
					throw new UpdateFailedException(getAdapterName() + " cannot fetch PROD_UNIT_OF_SALE - " + unitOfMeasure + " no record found)");
			}
                	double unitOfPurchQty = priceData.getUnitOfPurchaseQty();
                	boolean uopqExists = priceData.isElementPresent();
                	String unitOfMeasurePurch = priceData.getUnitOfMeasurePurchase();
			boolean uomPurchExists = priceData.isElementPresent();

			if(uomPurchExists != uopqExists)
				throw new UpdateFailedException(getAdapterName() + " (cannot delete PRICE for Product: " + sku + " - Must supply both UNIT_OF_MEASURE_PURCH and UNIT_OF_PURCHASE_QTY");

			puopId = null;
			if(uomPurchExists && uopqExists)
			{
				try
				{
					BigDecimal uomPurchId = super.dataCache.getUnitOfMeasure(unitOfMeasurePurch);
					if(uomPurchId == null)
						throw new UpdateFailedException(getAdapterName() + " (cannot delete PRICE for Product: " + sku + " - Unit Of Measure Purch: " + unitOfMeasurePurch + " not found");

        				puopId = fetchProdUnitOfPurch(prodId, uomPurchId, unitOfPurchQty, "delete", sku);
					if(puopId == null)
        					throw new UpdateFailedException(getAdapterName() + " (cannot fetch PRODUCT_UNIT_OF_PURCH for PRODUCT: " + sku  + " - record not found");
				}
				catch(VException ve)
				{
					throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " (cannot fetch PRODUCT_UNIT_OF_PURCH for PRODUCT: " + sku + " Product Unit Of Purch lookup failed)", ve));
                		}
			}
			QCondition condition3 = new QCondition(new QField("IDPrice", "unitOfSaleId"), 0, puosId);
			QCondition condition3a = new QCondition(new QField("IDPrice", "unitOfPurchaseId"), 0, puopId);

			ValidateXMLDates vDate = new ValidateXMLDates();
			boolean validDate = vDate.checkDate(data.getFromDate(),true);

			if(!validDate)
				throw new UpdateFailedException(getAdapterName() + " (cannot delete PRICE for FROM_DATE - " + data.getFromDate() + " From date invalid)");

			// The from date is checked again and parsed into the shared fromDate field, because
			// delete does not set it.
			fromDate = DateString.parseLocalTimestamp(data.getFromDate());

			sellingCodeId = null;
			IDSellingCode sellingCodes[] = null;
			String sellingCode = priceData.getSellingCode();
                	if(priceData.isElementPresent())
			{
                        	try
                        	{
					// fetchByCode is given the code alone, unlike getSellingCode, which also
					// filters on the product.
					sellingCodes = sellingCodeBoKeyLookup.fetchByCode(sellingCode);
                              		if (sellingCodes.length > 0)
                               		{
                                       		sellingCodeId = sellingCodes[0].getId();
					}
					else
					{
				  		throw new UpdateFailedException(getAdapterName() + " cannot update PRICE, Could not find a selling code id for code=" + sellingCode);
					}
				}
				catch(VException ve)
				{
					throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " cannot fetch SELLING_CODE PRICE - " + sellingCode + " Selling Code lookup failed)", ve));
				}
			}
                        QCondition condition4 = new QCondition(new QField("IDPrice", "fromDate"), 0, fromDate);
                        QCondition condition6 = new QCondition(new QField("IDPrice", "priceCodeId"), 0, prcc_Id);
                        QCondition condition7 = new QCondition(condition1, 8, condition2);
                        QCondition condition8 = new QCondition(condition3, 8, condition4);
                       	QCondition condition10 = new QCondition(condition7, 8, condition8);
                       	QCondition condition11 = new QCondition(condition6, 8, condition10);
                       	QCondition condition11a = new QCondition(condition11, 8, condition3a);
                       	if(sellingCodeId == null)
                       	{
                                QCondition condition12 = new QCondition(new QField("IDPrice", "sellingCodeId"), 0, null);
                                priceQuery.setCondition(new QCondition(condition11a, 8, condition12));                        
                        }
                        else
                   	{
                                QCondition condition12 = new QCondition(new QField("IDPrice", "sellingCodeId"), 0, sellingCodeId);
                               	priceQuery.setCondition(new QCondition(condition11a, 8, condition12));                        
                       	}

			IDPriceControl priceControl = null;
			IDPrice prices[] = null;
			prices = priceLookup.fetchQuery(priceQuery);
			// Only the first matching row is deleted.
			if(prices.length > 0)
			{
                        	try
                        	{
                                	// A price tied to a control is deleted only while that
                                	// control's status is 0; any other status fails the detail and
                                	// keeps the row.
                                	if(prices[0].getPriceControlId() != null)
                                	{
                                        	priceControl = priceControlLookup.fetchEqual(prices[0].getPriceControlId());
                                        	if(priceControl.getStatus() == 0)
                                        	{
                                                	priceLookup.delete(prices[0]);

                                        	}
 						else
							throw new UpdateFailedException(getAdapterName() + " (cannot delete Price - " + data.getSku() + " Price Control status changed)");
                                	}
                                	else
					{
                                        	priceLookup.delete(prices[0]);
					}
                        	}
                        	catch(VException ve)
                        	{
                               		throw new UpdateFailedException(getAdapterName() + " (cannot delete Price - " + data.getSku() + " Price delete failed)");
                        	}

				// Recorded after either delete branch; the control is checked for removal only
				// when one was read.
				super.saveData(prices[0], 1);
				if(priceControl != null)
					deletePriceControl(data.getSku(), priceControl);
			}

       		}
        	catch(VException ve)
       		{
               		throw new UpdateFailedException(getAdapterName() + " (no rows deleted for " + data.getSku() + ")");
        	}
	}

	/**
	 *  Delete the price control record associated with the deleted price if no prices still exist associated with it
	 */
	protected void deletePriceControl(String skuCode, IDPriceControl priceControl)
		throws UpdateFailedException
	{

                // Looks for prices still pointing at the control; when none remain the control is
                // deleted as well, e.g. deleting the last price of a document's control also
                // removes that control.
                QQuery priceQuery = new QQuery();

                QCondition condition1 = new QCondition(new QField("IDPrice", "priceControlId"), 0, priceControl.getId());
                priceQuery.setCondition(condition1);
                IDPrice prices[] = null;

		try
                {
                        prices = priceLookup.fetchQuery(priceQuery);

                        if(prices.length == 0)
                        {
                                priceControlLookup.delete(priceControl);
				super.saveData(priceControl, 1);
                        }
                }
                catch(VException ve)
                {
			throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " (cannot delete PRICE - " + skuCode + " Price Control lookup failed)", ve));
                }
	}

	/**
	 * Updates each detail's price, or inserts it when missing. The created flag is reset first,
	 * postMethod is set for the length of update and cleared in finally even when update throws,
	 * and afterwards a control made by any inserted price gets the final status, as in insert,
	 * when that status is not 0.
	 */
	protected void post(ICDBData theData)
		throws UpdateFailedException
        {
		priceControlCreated = false;
		postMethod = true;
		try {
			update(theData);
		} finally {
			postMethod = false;
		}
                // Only a control made during this post is updated here; prices that already had
                // one are re-stamped by updatePriceControl when their value changed.
                if(priceControlCreated && priceControlStatus != 0)
                {
                                IDPriceControl priceControl = null;

                                try
                                {
                                        priceControl = priceControlLookup.fetchEqual(priceControlId);
                                        priceControl.setStatus(priceControlStatus);
                                        priceControlLookup.update(priceControl);
                                }
                                catch(VException ve)
                                {
                                        throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " cannot update PRICE_CONTROL - Id = " + priceControlId + " (Price Control update failed)", ve));
                                }
                                super.saveData(priceControl, 2);
                }
	}

        /**
         * Finds the product unit of sale id for a measure code and quantity under a product and an
         * org unit code. The product/org unit link id is cached with its product and code, so
         * repeated calls for the same pair skip that query, and a cached miss returns null at
         * once. The measure code is then mapped through dataCache and the unit of sale is filtered
         * on link id, measure id and quantity; a missing org unit, link, measure or unit gives
         * null.
         */
        protected BigDecimal determinePuosId(double uos, String uom, BigDecimal prodId, String parentCompany)
                throws UpdateFailedException, VException
        {
                BigDecimal uomId = null;
                BigDecimal orgUnitId = null;

		// look up the product/org unit link again when the product or company changes
		if(!prodId.equals(lastProdId) || !parentCompany.equals(lastParentCompanyCode))
		{
			// The key is stored before the lookups, so a failed lookup is remembered as well, with
			// savedProdOrgu null recording the miss.
			lastProdId = prodId;
			lastParentCompanyCode = parentCompany;
			orgUnitId = super.orgUnitCache.getOrguId(parentCompany);
			if(orgUnitId == null)
			{
				savedProdOrgu = null;
				return null;
			}

			QQuery query = new QQuery();
			QCondition condition1 = new QCondition(new QField("IDProductOrgUnitLink", "prodId"), 0, prodId);
			QCondition condition2 = new QCondition(new QField("IDProductOrgUnitLink", "orguId"), 0, orgUnitId);
			query.setCondition(new QCondition(condition1, 8, condition2));
			IDProductOrgUnitLink productOrgUnitLinks[] = null;

			productOrgUnitLinks = productOrgUnitLinkLookup.fetchQuery(query);
			// we need the productOrgUnitLink Id
			if(productOrgUnitLinks.length == 0)
			{
				savedProdOrgu = null;
				return null;

			}
			// The first link is taken when several exist.
			savedProdOrgu = productOrgUnitLinks[0].getId();
		}
		else if(savedProdOrgu == null)
			return null;

		uomId = super.dataCache.getUnitOfMeasure(uom);
		if(uomId == null)
			return null;
		
		QQuery puosQuery = new QQuery();
		QCondition condition1 = new QCondition(new QField("IDProductUnitOfSale", "prodOrguId"), 0, savedProdOrgu);
		QCondition condition2 = new QCondition(new QField("IDProductUnitOfSale", "unitOfMeasureId"), 0, uomId);
		// The quantity goes through the double's text form, so 0.1 compares as 0.1.
		QCondition condition3 = new QCondition(new QField("IDProductUnitOfSale", "quantity"), 0, new BigDecimal("" + uos));
		QCondition condition4 = new QCondition(condition1, 8, condition2);
		puosQuery.setCondition(new QCondition(condition3, 8, condition4));

		IDProductUnitOfSale productUnitOfSales[] = productUnitOfSaleLookup.fetchQuery(puosQuery);

		if(productUnitOfSales.length > 0)
		{
			// The first unit of sale returned is used when several share these values.
			return productUnitOfSales[0].getId();
		}
		else
		{
                	return null;
		}
        }

	/**
	 * Linear scan of priceCache for the six-part key. The loop calls
	 * PriceCacheData.equals(PriceCacheData) directly; Vector.contains would call Object.equals,
	 * which PriceCacheData does not override.
	 */
	private boolean doesPriceExist(BigDecimal prodId, BigDecimal selcId, BigDecimal pribId, BigDecimal puosId, BigDecimal prccId, LocalTimestamp fromDate)
	{
		PriceCacheData data = new PriceCacheData(prodId, selcId, pribId, puosId, prccId, fromDate);

		Enumeration enumeration = priceCache.elements();
		PriceCacheData cache;
		while(enumeration.hasMoreElements())
		{
			cache = (PriceCacheData)enumeration.nextElement();
			if(data.equals(cache))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Looks up selling codes by code and product together, so the same code under another product
	 * is not found; a lookup failure becomes UpdateFailedException.
	 */
	private IDSellingCode[] getSellingCode(String code, BigDecimal prodId)
        	throws UpdateFailedException
    	{
		QQuery query = new QQuery();

        	QCondition condition1 = new QCondition(new QField("IDSellingCode", "code"), 0, code);
        	QCondition condition2 = new QCondition(new QField("IDSellingCode", "prodId"), 0, prodId);
        	query.setCondition(new QCondition(condition1, 8, condition2));

		IDSellingCode sellingCode[] = null;
		try
       		{
               		sellingCode = sellingCodeLookup.fetchQuery(query);
		}
		catch(VException ve)
                {
                        throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + "(cannot insert record - SELLING_CODE: " + code + ")", ve));
                }

		return sellingCode;	
	}

        /**
         * Finds a unit of purchase filtered on product, measure id and quantity, the quantity
         * passed as a Double rather than through text as in determinePuosId. The id comes back
         * only for exactly one match; none or several give null. legend only shapes the error
         * text, e.g. delete gives "cannot delete PRICE for Product".
         */
        private BigDecimal fetchProdUnitOfPurch(BigDecimal prodId, BigDecimal unomId, double qty, String legend, String productCode)
                throws UpdateFailedException
        {
                QQuery query = new QQuery();
                QCondition condition1 = new QCondition(new QField("IDProdUnitOfPurch", "productId"), 0, prodId);
                QCondition condition2 = new QCondition(new QField("IDProdUnitOfPurch", "unomId"), 0, unomId);
		QCondition condition3 = new QCondition(new QField("IDProdUnitOfPurch", "quantity"), 0, new Double(qty));
                QCondition condition4 = new QCondition(condition1, 8, condition2);
		query.setCondition(new QCondition(condition4, 8, condition3));

		try
		{
			IDProdUnitOfPurch prodPurchs[] = prodUnitOfPurchLookup.fetchQuery(query);
			if(prodPurchs.length == 1)
			{
				return prodPurchs[0].getId();
			}
			else
				return null;
                }
                catch(VException ve)
                {
                        throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " (cannot " + legend + " PRICE for Product: " + productCode +  " - ProdUnitOfPurch Lookup failed)", ve));
                }
        }

	/**
	 * Snapshots every PRICE row for the product and from date into PriceCacheData keys, replacing
	 * whatever the cache held.
	 */
	private void loadPriceCache(BigDecimal prodId, LocalTimestamp fromDate)
		throws UpdateFailedException
	{

		priceCache.clear();

		try
		{
			QQuery priceQuery = new QQuery();
			QCondition condition1 = new QCondition(new QField("IDPrice", "prodId"), 0, prodId);
			QCondition condition2 = new QCondition(new QField("IDPrice", "fromDate"), 0, fromDate);
			QCondition condition3 = new QCondition(condition1, 8, condition2);
			priceQuery.setCondition(condition3);

			IDPrice prices[] = priceLookup.fetchQuery(priceQuery);
			for(int x = 0; x < prices.length; x++)
			{
				PriceCacheData cache = new PriceCacheData(prices[x]);
				priceCache.addElement(cache);
			}
		}
		catch(VException ve)
		{
			throw new UpdateFailedException(getAdapterName() + " Failure reading Prices for prodId=" + prodId + ",fromDate=" + fromDate);
		}
	}

	/**
	 * Decides whether the code 3 price may be written and finds the existing code 3 row with the
	 * same from date. It queries rows for the product, band, unit of sale, the code 3 id that
	 * createRetailPrice just put in prcc_Id and the selling code, ordered by from date. A
	 * same-date row goes into retailPrice and is allowed, and no row at all is allowed. Otherwise
	 * the rules below compare the last row returned with the new price; a refusal raises status 0
	 * to 2 and returns false.
	 */
	private boolean generateLocalPrice(IDPrice price, int priceProcessingControl, int priceUpdateControl)
		throws UpdateFailedException
	{

		IDPrice prices[] = null;
		LocalTimestamp newFromDate = price.getFromDate();
		
		QQuery priceQuery = new QQuery();
               	QCondition condition1 = new QCondition(new QField("IDPrice", "prodId"), 0, prodId);
                QCondition condition2 = new QCondition(new QField("IDPrice", "priceBandId"), 0, pribId);
		QCondition condition3 = new QCondition(new QField("IDPrice", "unitOfSaleId"), 0, puosId);
		QCondition condition6 = new QCondition(new QField("IDPrice", "priceCodeId"), 0, prcc_Id);
        	QCondition condition7 = new QCondition(condition1, 8, condition2);
		QCondition condition9 = new QCondition(condition3, 8, condition6);
		QCondition condition10 = new QCondition(condition7, 8, condition9);
        	if(sellingCodeId == null)
                {
                	QCondition condition12 = new QCondition(new QField("IDPrice", "sellingCodeId"), 0, null);
                	priceQuery.setCondition(new QCondition(condition10, 8, condition12));                        
                }
                else
                {
                	QCondition condition12 = new QCondition(new QField("IDPrice", "sellingCodeId"), 0, sellingCodeId);
                        priceQuery.setCondition(new QCondition(condition10, 8, condition12));                        
                }
		priceQuery.setOrder(new QFields("IDPrice", "fromDate"));
		boolean localPriceExists = false;
		// Cleared on every call so a row found for an earlier detail is never updated for this
		// one.
		retailPrice = null;

        	try
       		{
			prices = priceLookup.fetchQuery(priceQuery);
			if(prices.length > 0)
			{
				localPriceExists = true;
				for(int z=0;z < prices.length; z++)
				{
					// The first row whose from date equals the new one is taken.
					if(((LocalDateTime)prices[z].getFromDate()).equals(newFromDate))
					{
						retailPrice = prices[z];				// update the price we found with the new price value
						return true;
					}
				}
			}
		}
                catch(VException ve)
                {
                        throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " cannot insert Retail PRICE - Retail Price lookup failed)", ve));
                }

		// No local price exists with this price code
		if(!localPriceExists)
		{
			return true;
		}

		// Past this point code 3 rows exist, but none on the new from date.
		if(priceProcessingControl == 99001)
		{
			return true;	// store simply receives Central Prices
		}
		if(priceUpdateControl == 1)
		{
			return true;	// store takes Central prices
		}

		if(priceProcessingControl == 99000 && priceUpdateControl == 3 && prices[prices.length-1].getSetCentral())
		{
			return true;	// latest price set by Central
		}

		if(priceProcessingControl == 99002 || priceProcessingControl == 99003)
		{
			// current price is the last one in the array of prices for the same prodId/priceband/puos/prcc
			// This is the one with the greatest fromDate
			if(priceUpdateControl == 3 && prices[prices.length-1].getSetCentral())
			{
				return true;	// latest price set by Central
			}
			// BigDecimal.compareTo returns -1, 0 or 1. E.g. processing 99002 with update 2, a
			// latest row of 1.50 and a new price of 1.75: compareTo gives 1, so the price is
			// written; 1.25 gives -1 and is refused.
			if(priceProcessingControl == 99002 && price.getPrice().compareTo(prices[prices.length-1].getPrice()) == 1) 
			{
				return true;	// latest price is less than the price being processed
			}
			if(priceProcessingControl == 99003 && price.getPrice().compareTo(prices[prices.length-1].getPrice()) == -1)
			{
				return true;	// latest price is greater than the price being processed
			}
			
		}
		// Raising only from 0 keeps a status of 1 set by an earlier detail.
		if(priceControlStatus == 0)
			priceControlStatus = 2;
		return false;
	}

        /**
         * Finds the update control for a product: first on the product's own org unit links, store
         * before company; then through the product's group links, each group walked up its
         * structure, trying the store on all groups before the company. The group queries include
         * a structure constant of 3. Zero means nothing was found.
         */
        private int fetchPriceUpdateControl(BigDecimal prodId, BigDecimal companyId, BigDecimal storeId)
                throws UpdateFailedException
        {

		int priceUC = 0;
		priceUC = fetchFromProdOrguLink(prodId, companyId, storeId);
                if(priceUC != 0)
                	return priceUC;

                QQuery prgpQuery = new QQuery();
                QCondition condition1 = new QCondition(new QField("IDProductProdGroupLink", "product"), 0, prodId);
                // These conditions relate fields of the three entities to each other rather than
                // to values.
                QCondition condition2 = new QCondition(new QField("IDProductProdGroupLink", "productGroup"), 0, new QField("IDProductGroupStructureLink", "child"));
                QCondition condition3 = new QCondition(new QField("IDProductGroupStructureLink", "productGroupStructure"), 0, new QField("IDProdGroupStructure", "id"));
                QCondition condition4 = new QCondition(new QField("IDProdGroupStructure", "constant"), 0, new Integer(3));
                QCondition condition5 = new QCondition(condition1, 8, condition2);
                QCondition condition6 = new QCondition(condition3, 8, condition4);
                QCondition condition7 = new QCondition(condition5, 8, condition6);
                prgpQuery.setCondition(condition7);
                IDProductProdGroupLink productProdGroupLinks[] = null;

                try
                {

                        productProdGroupLinks = productProdGroupLinkLookup.fetchQuery(prgpQuery);

			priceUC = processProdGroupLinks(productProdGroupLinks, storeId);
                	if(priceUC != 0)
                        	return priceUC;
			// The company is tried only after every group gave zero for the store.
			return priceUC = processProdGroupLinks(productProdGroupLinks, companyId);
                }
                catch(VException ve)
                {
                        throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " (cannot insert Retail PRICE - Prod/Prod Group Link lookup failed)", ve));
                }
        }

	/**
	 * Returns the first non-zero control from walking each of the product's groups, in the order
	 * the query returned the links.
	 */
	private int processProdGroupLinks(IDProductProdGroupLink[] productProdGroupLinks, BigDecimal orguId)
		throws UpdateFailedException, VException 
	{

		int priceUpdateControl = 0;
		for(int w=0; w < productProdGroupLinks.length; w++)
		{
			priceUpdateControl = walkStructureHierarchy(productProdGroupLinks[w].getProductGroup(), orguId);
			if(priceUpdateControl != 0)
				return priceUpdateControl;
		}
		return 0;
	}	

	/**
	 * Starting from a group, repeatedly finds the structure link whose child is that group, with a
	 * structure constant of 3, and checks the org unit/group link for a control. It stops with 0
	 * when no link exists or the link has no parent; otherwise the next round uses the link's
	 * productGroup value as the child. A null starting group returns 0 without a query.
	 */
	private int walkStructureHierarchy(BigDecimal childId, BigDecimal orguId)
		throws UpdateFailedException, VException 
	{

		int priceUpdateControl = 0;
                IDProductGroupStructureLink productGroupStructureLinks[] = null;
		while(childId != null)
		{

         		QQuery prgpQuery = new QQuery();
                	QCondition condition1 = new QCondition(new QField("IDProductGroupStructureLink", "child"), 0, childId);
                	QCondition condition2 = new QCondition(new QField("IDProductGroupStructureLink", "productGroupStructure"), 0, new QField("IDProdGroupStructure", "id"));
                	QCondition condition3 = new QCondition(new QField("IDProdGroupStructure", "constant"), 0, new Integer(3));
                	QCondition condition4 = new QCondition(condition1, 8, condition2);
                	QCondition condition5 = new QCondition(condition3, 8, condition4);
                	prgpQuery.setCondition(condition5);
                	productGroupStructureLinks = null;

                        productGroupStructureLinks = productGroupStructureLinkLookup.fetchQuery(prgpQuery);
			if(productGroupStructureLinks.length == 0)
				return 0;
                	priceUpdateControl = findPriceUpdateControl(productGroupStructureLinks[0].getChild(), orguId);
			if(priceUpdateControl != 0)
				return priceUpdateControl;
			if(productGroupStructureLinks[0].getParent() == null)
				return 0;
			childId = productGroupStructureLinks[0].getProductGroup();
		}
		return 0;
	}

	/**
	 * Store before company; a null id is skipped, and 0 means neither link has a control set.
	 */
	private int fetchFromProdOrguLink(BigDecimal productId, BigDecimal companyId, BigDecimal storeId)
		throws UpdateFailedException 
	{
		int priceUC = 0;
		if(storeId != null)
		{                               		
			priceUC = fetchPriceUC(productId, storeId);
                	if(priceUC != 0)
                        	return priceUC;
		}
		if(companyId != null)
		{
			priceUC = fetchPriceUC(productId, companyId);
                	if(priceUC != 0)
                        	return priceUC;
		}
		
		return 0;
	}

	/**
	 * Reads the control on the org unit/group link; a null org unit, a missing link or
	 * Integer.MIN_VALUE all give 0, so MIN_VALUE acts as the unset marker.
	 */
	private int findPriceUpdateControl(BigDecimal prodGroupId, BigDecimal orguId)
		throws UpdateFailedException, VException 
	{

		if(orguId == null)
			return 0;
                IDOrgUnitProdGroupLink orgUnitProdGroupLink = null;
               	orgUnitProdGroupLink = orgUnitProdGroupLinkLookup.fetchEqual(orguId, prodGroupId);
		if(orgUnitProdGroupLink != null && orgUnitProdGroupLink.getPriceUpdateControl() != Integer.MIN_VALUE)
			return orgUnitProdGroupLink.getPriceUpdateControl();
       		return 0;
	}

	/**
	 * Reads getPriceControl from the first product/org unit link for the pair; a null org unit, no
	 * link or Integer.MIN_VALUE give 0.
	 */
	private int fetchPriceProcessingControl(BigDecimal prodId, BigDecimal orguId)
        	throws UpdateFailedException 
	{

		if(orguId == null)
			return 0;
                QQuery query = new QQuery();
                QCondition condition1 = new QCondition(new QField("IDProductOrgUnitLink", "prodId"), 0, prodId);
                QCondition condition2 = new QCondition(new QField("IDProductOrgUnitLink", "orguId"), 0, orguId);
                query.setCondition(new QCondition(condition1, 8, condition2));
                IDProductOrgUnitLink productOrgUnitLinks[] = null;
                try
                {
                        productOrgUnitLinks = productOrgUnitLinkLookup.fetchQuery(query);
			if(productOrgUnitLinks.length == 0)
				return 0;
                }
                catch(VException ve)
                {
                        throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " (cannot get Price Processing Control - Product Org Unit Link lookup failed)", ve));
                }
		if(productOrgUnitLinks[0].getPriceControl() != Integer.MIN_VALUE)
			return productOrgUnitLinks[0].getPriceControl();
		return 0;
	}

	/**
	 * Same lookup as fetchPriceProcessingControl but reads the update control value; the same
	 * three cases give 0.
	 */
	private int fetchPriceUC(BigDecimal prodId, BigDecimal orguId)
		throws UpdateFailedException 
	{

		if(orguId == null)
			return 0;
                QQuery query = new QQuery();
                QCondition condition1 = new QCondition(new QField("IDProductOrgUnitLink", "prodId"), 0, prodId);
                QCondition condition2 = new QCondition(new QField("IDProductOrgUnitLink", "orguId"), 0, orguId);
                query.setCondition(new QCondition(condition1, 8, condition2));

                IDProductOrgUnitLink productOrgUnitLinks[] = null;
                try
                {

                        productOrgUnitLinks = productOrgUnitLinkLookup.fetchQuery(query);
			if(productOrgUnitLinks.length == 0)
				return 0;
                }
                catch(VException ve)
                {
                        throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " (cannot get Price Update Control - Product Org Unit Link lookup failed)", ve));
                }
		if(productOrgUnitLinks[0].getPriceUpdateControl() != Integer.MIN_VALUE)
			return productOrgUnitLinks[0].getPriceUpdateControl();
		return 0;
	}
	
	/**
	 * Can refuse only a 99001 price whose existing row starts before the current day. For those it
	 * looks for a code 3 row filtered on product, band, unit of sale, code 3 and selling code
	 * together with the from date and the existing row's control id, those two joined under a
	 * different operator code. If the first row returned also starts before the current day, the
	 * update is refused; everything else is allowed. Running the check leaves prcc_Id holding code
	 * 3's id.
	 */
	protected boolean priceUpdateAllowed(IDPrice priceCP, PriceDetailData priceData)
		throws UpdateFailedException
	{

                currDay = getCurrDay();
		if(priceData.getPriceCode() == 99001 && ((LocalDateTime)priceCP.getFromDate()).before(currDay))
		{
                	try
                	{
                       		prcc_Id = super.dataCache.getPriceCode(3);
                	}
                	catch(VException ve)
                	{
                        	throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " (cannot fetch PRICE_CODE - " + 3 + " (Retail) " + " Price Code lookup failed)", ve));
               		}

                	if(prcc_Id == null)
                	{
                        	throw new UpdateFailedException(getAdapterName() + " (cannot fetch PRICE_CODE - " + 3 + " (Retail) " + " no records found)");
                	}
			QQuery priceQuery = new QQuery();
                       	QCondition condition1 = new QCondition(new QField("IDPrice", "prodId"), 0, prodId);
                	QCondition condition2 = new QCondition(new QField("IDPrice", "priceBandId"), 0, pribId);
			QCondition condition3 = new QCondition(new QField("IDPrice", "unitOfSaleId"), 0, puosId);
			QCondition condition4 = new QCondition(new QField("IDPrice", "fromDate"), 0, fromDate);
			QCondition condition5 = new QCondition(new QField("IDPrice", "priceControlId"), 0, priceCP.getPriceControlId());
			QCondition condition6 = new QCondition(new QField("IDPrice", "priceCodeId"), 0, prcc_Id);
        		QCondition condition7 = new QCondition(condition1, 8, condition2);
			QCondition condition8 = new QCondition(condition7, 8, condition3);
			QCondition condition9 = new QCondition(condition4, 9, condition5);
			QCondition condition10 = new QCondition(condition8, 8, condition9);
			QCondition condition11 = new QCondition(condition6, 8, condition10);
        		if(sellingCodeId == null)
                	{
                        	QCondition condition12 = new QCondition(new QField("IDPrice", "sellingCodeId"), 0, null);
                        	priceQuery.setCondition(new QCondition(condition11, 8, condition12));                        
                	}
                	else
                	{
                        	QCondition condition12 = new QCondition(new QField("IDPrice", "sellingCodeId"), 0, sellingCodeId);
                        	priceQuery.setCondition(new QCondition(condition11, 8, condition12));                        
                	}
			IDPrice pricesRet[] = null;

			try
			{
				pricesRet = priceLookup.fetchQuery(priceQuery);
				// Only the first row returned is checked.
				if(pricesRet.length > 0 && ((LocalDateTime)pricesRet[0].getFromDate()).before(currDay))
					return false;
			}
			catch(VException ve)
			{
                		throw new UpdateFailedException(super.createErrorMessage(getAdapterName() + " cannot insert Retail PRICE - Retail Price lookup failed)", ve));
			}
		}
		return true;
	}

	/**
	 * Builds the start of the current day in the document's time zone: characters 0 to 3, 5 to 6
	 * and 8 to 9 of now's text, skipping positions 4 and 7, then eight zeros in place of the time,
	 * then fromDateString from position 16. For text laid out like the to date literal in insert,
	 * position 16 begins the +0000 part. It needs now and fromDateString, which insert and update
	 * set.
	 */
	private LocalTimestamp getCurrDay()
	{
                String newString = now.toString();
                String tempCurrDay = newString.substring(0,4) + newString.substring(5,7) + newString.substring(8,10) + "00000000" + fromDateString.substring(16);
                return DateString.parseLocalTimestamp(tempCurrDay);
	}

	/**
	 * Six-part key for a price: product, selling code, band, unit of sale, price code and from
	 * date. loadPriceCache builds it from stored rows and doesPriceExist from the values about to
	 * be inserted.
	 */
	class PriceCacheData
	{

		public BigDecimal prodId = null;
		public BigDecimal selcId = null;
		public BigDecimal pribId = null;
        	public BigDecimal puosId = null;
		public BigDecimal prccId = null;
		public LocalTimestamp fromDate = null;

		/**
		 * Copies the key fields from a stored row.
		 */
		public PriceCacheData(IDPrice price)
		{
			prodId = price.getProdId();
			selcId = price.getSellingCodeId();
			pribId = price.getPriceBandId();
			puosId = price.getUnitOfSaleId();
			prccId = price.getPriceCodeId();
			fromDate = price.getFromDate();
		}	

		/**
		 * Builds a key from values that are not yet stored.
		 */
		public PriceCacheData(BigDecimal prodId, BigDecimal selcId, BigDecimal pribId, BigDecimal puosId, BigDecimal prccId, LocalTimestamp fromDate)
		{

			this.prodId = prodId;
			this.selcId = selcId;
			this.pribId = pribId;
			this.puosId = puosId;
			this.prccId = prccId;
			this.fromDate = fromDate;
		}

		/**
		 * Product, band, price code and from date are compared by calling equals on this object's
		 * values, so those four must be non-null on the receiver. Unit of sale and selling code
		 * match when both are null or both equal, so a cached row with a selling code never
		 * matches a key without one. This overloads, not overrides, Object.equals.
		 */
		public boolean equals(PriceCacheData data)
		{

			if(data == null)
				return false;
			if(!prodId.equals(data.prodId))
				return false;
			if(!pribId.equals(data.pribId))
				return false;
			if(!prccId.equals(data.prccId))
				return false;
			if(!((LocalDateTime)fromDate).equals(data.fromDate))
				return false;
			if(puosId == null && data.puosId != null)
				return false;
			if(data.puosId == null && puosId != null)
				return false;
			if(puosId != null && !puosId.equals(data.puosId))
				return false;
			if(selcId == null && data.selcId != null)
				return false;
			if(data.selcId == null && selcId != null)
				return false;
			if(selcId != null && !selcId.equals(data.selcId))
				return false;
		
			return true;

		}

		/**
		 * Lists all six ids, as used in the duplicate-price message of insertPrices.
		 */
		public String toString()
		{
			return "prodId=" + prodId + ",selcId=" + selcId + ",pribId=" + pribId + ",puosId=" + puosId + ",prccId=" + prccId + ",fromDate=" + fromDate;
		}

	}
}
