/*
 * Turns item sales rows from a data warehouse report into flat Hashtable rows for a report engine.
 * initialize reads and trims the filter parameters and gets the report business entity. execute
 * runs one query through fetchNextBlock, which builds the query map and keeps an iterator over the
 * results. The engine then alternates hasNext and getNext: getNext maps each result HashMap to
 * report fields and removes it from the list, and hasNext drops the iterator once it is exhausted.
 * getNext must therefore only follow a hasNext that returned true.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.product.IProductGroupManager;
import com.cytelin.v21.star.domain.product.ProductGroupManagerHome;
import com.cytelin.v21.star.domain.reports.IItemSalesReport;
import com.cytelin.v21.star.domain.reports.ItemSalesReportHome;
import com.cytelin.v21.star.domain.reports.ItemSalesReportParameters;
import com.cytelin.v21.star.domain.reports.ReportingManagerHome;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * Every filter field is written only by initialize. fetchNextBlock may replace empty range starts
 * and an empty limit with defaults before it queries.
 */
public class ItemSalesReportDetailDataSource extends BaseDataSource {
    
    /**
     * A further fetch is flagged only when a query returns exactly this many rows.
     */
    private final static int BLOCK_SIZE = -1;
    
    // get a log instance for this class
    protected Log log = LogFactory.getLog(getClass());
    
    /**
     * Advanced by BLOCK_SIZE only when fetchNextBlock flags a further block.
     */
    private int nextBlockIndex = 1;
    
    /**
     * Set by fetchNextBlock and read by hasNext to decide whether to query again once the current
     * iterator is exhausted.
     */
    private boolean fetchNextBlock = false;

    /**
     * Each field holds the trimmed value of its init param, or stays null when the key is absent.
     */
    private String orguCode;
    private String periodFrom;
    private String periodTo;
    private String productCodeFrom;
    private String productCodeTo;
    private String productNameFrom;
    private String productNameTo;
    private String productGroupLevel;
    private String productGroupCodeFrom;
    private String productGroupCodeTo;
    private String productGroupNameFrom;
    private String productGroupNameTo;
    private String productGroupType;
    private String supplierCodeFrom;
    private String supplierCodeTo;
    private String supplierNameFrom;
    private String supplierNameTo;
    private String reportLimit01;
    private String reportOption04;
    private String reportType05;
    private String reportSequence03;
    /**
     * Refreshed on every fetch and copied unchanged into the ProductGroupLevel field of every row.
     */
    private int productGroupTopLevel = 0;
    
    /** The Constant DECIMALFORMAT. */
    public final static String DECIMALFORMAT = "0"; //$NON-NLS-1$
    
    /**
     * Built in initialize from the inherited company and store getters. Only its company and store
     * codes go into the query.
     */
    private ItemSalesReportParameters params;
    private IItemSalesReport itemSalesReport;
    /**
     * Null means there are no rows to read: it is null before the first fetch, after a fetch with
     * no results, and after hasNext has seen the end.
     */
    private Iterator itemSalesReportIterator;
    
    /**
     * {@inheritDoc}
     */
    public void initialize(Element dataSourceElement, Hashtable initParams,
            Properties dataSourceProperties) throws DataSourceInitializationException {
        // Runs first, so the inherited company and store getters used below are called only after
        // the base class has processed the same arguments.
        super.initialize(dataSourceElement, initParams, dataSourceProperties);
        
        // extract the init params
        try {
            // Every key is optional and absent keys leave the field null. A present value must be
            // an InitParam holding a String, and any other type is reported through the
            // ClassCastException handler below.
            if(initParams.get("orgu_code") != null) {
                orguCode = ((String)((InitParam)initParams.get("orgu_code")).getValue()).trim();
            }
            if(initParams.get("period_from") != null) {
                periodFrom = ((String)((InitParam)initParams.get("period_from")).getValue()).trim();
            }
            if(initParams.get("period_to") != null) {
                periodTo = ((String)((InitParam)initParams.get("period_to")).getValue()).trim();
            }
            if(initParams.get("product_code_from") != null) {
                productCodeFrom = ((String)((InitParam)initParams.get("product_code_from")).getValue()).trim();
            }
            if(initParams.get("product_code_to") != null) {
                productCodeTo = ((String)((InitParam)initParams.get("product_code_to")).getValue()).trim();
            }
            if(initParams.get("product_name_from") != null) {
                productNameFrom = ((String)((InitParam)initParams.get("product_name_from")).getValue()).trim();
            }
            if(initParams.get("product_name_to") != null) {
                productNameTo = ((String)((InitParam)initParams.get("product_name_to")).getValue()).trim();
            }
            if(initParams.get("product_group_level") != null) {
                productGroupLevel = ((String)((InitParam)initParams.get("product_group_level")).getValue()).trim();
            }
            if(initParams.get("product_group_code_from") != null) {
                productGroupCodeFrom = ((String)((InitParam)initParams.get("product_group_code_from")).getValue()).trim();
            }
            if(initParams.get("product_group_code_to") != null) {
                productGroupCodeTo = ((String)((InitParam)initParams.get("product_group_code_to")).getValue()).trim();
            }
            if(initParams.get("product_group_name_from") != null) {
                productGroupNameFrom = ((String)((InitParam)initParams.get("product_group_name_from")).getValue()).trim();
            }
            if(initParams.get("product_group_name_to") != null) {
                productGroupNameTo = ((String)((InitParam)initParams.get("product_group_name_to")).getValue()).trim();
            }
            if(initParams.get("product_group_type") != null) {
                productGroupType = ((String)((InitParam)initParams.get("product_group_type")).getValue()).trim();
            }
            if(initParams.get("supplier_code_from") != null) {
                supplierCodeFrom = ((String)((InitParam)initParams.get("supplier_code_from")).getValue()).trim();
            }
            if(initParams.get("supplier_code_to") != null) {
                supplierCodeTo = ((String)((InitParam)initParams.get("supplier_code_to")).getValue()).trim();
            }
            if(initParams.get("supplier_name_from") != null) {
                supplierNameFrom = ((String)((InitParam)initParams.get("supplier_name_from")).getValue()).trim();
            }
            if(initParams.get("supplier_name_to") != null) {
                supplierNameTo = ((String)((InitParam)initParams.get("supplier_name_to")).getValue()).trim();
            }
            if(initParams.get("report_limit_01") != null) {
                reportLimit01 = ((String)((InitParam)initParams.get("report_limit_01")).getValue()).trim();
            }
            if(initParams.get("report_option_04") != null) {
                reportOption04 = ((String)((InitParam)initParams.get("report_option_04")).getValue()).trim();
            }
            if(initParams.get("report_type_05") != null) {
                reportType05 = ((String)((InitParam)initParams.get("report_type_05")).getValue()).trim();
            }
            if(initParams.get("report_sequence_03") != null) {
                reportSequence03 = ((String)((InitParam)initParams.get("report_sequence_03")).getValue()).trim();
            }
            
        } catch (ClassCastException cce) {
            throw new DataSourceInitializationException("Invalid class types found in InitParams. SalesByTankDetailDataSource requires\n \"orgu_code\" (String)\n \"period_from\" (String)\n \"period_to\" (String).", cce);
        }
        
        // The parameters object depends only on inherited company and store data, so it is the
        // same for every fetch.
        params = new ItemSalesReportParameters();
        params.setCompanyCode(getCompanyCode());
        params.setCompanyKey(getCompanyKey());
        params.setStoreCode(getStoreCode());
        params.setStoreKey(getStoreKey());
        
        // get the business entities
        try {
            // Creation failures of either kind are wrapped, so the engine sees only
            // DataSourceInitializationException.
            itemSalesReport = ItemSalesReportHome.create();
        } catch (RemoteException ex2) {
            throw new DataSourceInitializationException("Error obtaing ISalesByTank business entity", ex2);
        } catch (BOException ex2) {
            throw new DataSourceInitializationException("Error obtaing ISalesByTank business entity", ex2);
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public void execute() throws DataSourceEvaluationException {
        // The whole result set is loaded here, before the first hasNext call.
        fetchNextBlock();
    }
    
    /**
     * Fetch next block.
     * 
     * @throws DataSourceEvaluationException the data source evaluation exception
     */
    public void fetchNextBlock() throws DataSourceEvaluationException {
    	
    	// Cleared first, so if the query throws, hasNext reports no rows instead of replaying an
    	// earlier iterator.
    	itemSalesReportIterator = null;
        Collection itemSalesReportList = new ArrayList();
        
        //Create from and to date in format that can be called from rundwreport
        String dateFrom = periodFrom.substring(6,10) + periodFrom.substring(3,5) + periodFrom.substring(0,2);
        // Both periods must be strings of at least ten characters in day, month, year order.
        // Characters 7 to 10, then 4 to 5, then 1 to 2 give a year-month-day string with the
        // separators dropped. A shorter or null period throws before any query runs.
        String dateTo = periodTo.substring(6,10) + periodTo.substring(3,5) + periodTo.substring(0,2);
        
        // Only the exact type HIGH_RISK_ITEM_SALES sends "1". A null or any other type sends "0".
        String highRisk = "";
        if(reportType05 != null && reportType05.equals("HIGH_RISK_ITEM_SALES")){
        	highRisk = "1";
        }else{
        	highRisk = "0"; 
        }
        
        // These three range starts are dereferenced here, so their init params must have been
        // supplied. An empty start becomes a single space. The range end fields are passed through
        // unchanged, even when null.
        if(productCodeFrom .equals("")){
        	productCodeFrom  = " ";
        }
        if(productGroupCodeFrom .equals("")){
        	productGroupCodeFrom  = " ";
        }
        if (supplierCodeFrom .equals("")){
        	supplierCodeFrom  = " ";
        }
        
        // Use reportLimit01 parameter
        if(reportLimit01 == null || reportLimit01.equals("")){
         // A missing or empty limit becomes "0" before it is parsed as an int below.
         reportLimit01 = "0";
        }
        
        // Get data from database
		try {
	        // The keys of this map are the names the runItemSalesReport query reads, so renaming
	        // one breaks the binding.
	        HashMap paramsM = new HashMap();

			paramsM.put("companyCode",params.getCompanyCode());
			paramsM.put("storeCode",params.getStoreCode());
			paramsM.put("dateFrom",dateFrom);
			paramsM.put("dateTo",dateTo);
			paramsM.put("suppCodeFrom",supplierCodeFrom);
			paramsM.put("suppCodeTo",supplierCodeTo);
			paramsM.put("skuFrom",productCodeFrom);
			paramsM.put("skuTo",productCodeTo);
			paramsM.put("highRisk",highRisk);
			paramsM.put("mode",reportSequence03);
			
			// productGroupType and reportLimit01 must parse as ints. Otherwise
			// NumberFormatException escapes, because only BOException and RemoteException are
			// caught here.
			Collection results = ReportingManagerHome.create().runDwReportWithLimit(paramsM, "runItemSalesReport", productGroupCodeFrom, productGroupCodeTo, Integer.parseInt(productGroupType), Integer.parseInt(reportLimit01));
        
			try {
	            // Looked up after the report query on each fetch, so a failure here discards rows
	            // that were already retrieved.
	            IProductGroupManager pgmHome = ProductGroupManagerHome.create();
	            productGroupTopLevel =  pgmHome.getTopLevelProductGroupTypeValue();
	        } catch (BOException e) {
	            throw new DataSourceEvaluationException("Failed to get product group level", e);
	        } catch (RemoteException e) {
	            throw new DataSourceEvaluationException("Failed to get product group level", e);
	        }
			
			// A null result leaves the list null, and the checks below then treat it like an empty
			// result.
			if (results != null) {
	        	itemSalesReportList.addAll(results);
	        } else {
	        	itemSalesReportList = null;
	        }
        	
        } catch (BOException e) {
			log.error(e);
			throw new DataSourceEvaluationException("Caught BOException", e);
		} catch (RemoteException e) {
			log.error(e);
			throw new DataSourceEvaluationException("Caught RemoteException", e);
		}
        
        // With no rows the iterator stays null from the reset above, so hasNext returns false at
        // once.
        if (itemSalesReportList != null && itemSalesReportList.size() > 0) {
        	itemSalesReportIterator = itemSalesReportList.iterator();
            // When the row count equals BLOCK_SIZE, a further fetch is flagged and the index is
            // moved on. Any other count makes this fetch the last.
            if (itemSalesReportList.size() == BLOCK_SIZE) {
                fetchNextBlock = true;
                nextBlockIndex += BLOCK_SIZE;
            } else {
                fetchNextBlock = false;
            }
        } else {
            fetchNextBlock = false;
        }
    }
    
    /**
     * {@inheritDoc}
     */
    public boolean hasNext() {
        // Covers both the state before execute and the state after the end was reached. getNext
        // has no such guard.
        if (itemSalesReportIterator == null) {
            return false;
        }
        
        boolean hasNext = itemSalesReportIterator.hasNext();
        // A further block is fetched only when the current rows are used up and the last fetch
        // returned exactly BLOCK_SIZE rows.
        if (!hasNext && fetchNextBlock) {
            try {
                fetchNextBlock(); // iterator is reset in fetchNextBlock()
            } catch (DataSourceEvaluationException ex) {
                log.error("Error in hasNext()", ex);
                hasNext = false;
                itemSalesReport = null;
                itemSalesReportIterator = null;
                return hasNext;
            }
            // The new fetch may have found nothing, and then its iterator is null.
            hasNext = (itemSalesReportIterator != null && itemSalesReportIterator.hasNext());
        }
        // At the end, both the business entity and the iterator are dropped, so a later getNext
        // call has no iterator to read.
        if (!hasNext) {
            itemSalesReport = null;
            itemSalesReportIterator = null;
        }
        
        return hasNext;
    }
   
    /**
     * {@inheritDoc}
     */
    public Hashtable getNext() throws DataSourceEvaluationException {
    
        // A Hashtable rejects null values, so every put below stores either a checked non-null
        // value or a built string.
        Hashtable row = new Hashtable();
        DecimalFormat df = new DecimalFormat(DECIMALFORMAT);
        
        // Each result row must be a HashMap keyed by the column names read below, or the cast
        // fails.
        HashMap map = (HashMap) itemSalesReportIterator.next();
           
        String level5Code = (String) map.get("LVL5CODE");
        String level5Name = (String) map.get("LVL5NAME");
        String level4Code = (String) map.get("LVL4CODE");
        String level4Name = (String) map.get("LVL4NAME");
        String level3Code = (String) map.get("LVL3CODE");
        String level3Name = (String) map.get("LVL3NAME");
        String level2Code = (String) map.get("LVL2CODE");
        String level2Name = (String) map.get("LVL2NAME");
        String level1Code = (String) map.get("LVL1CODE");
        String level1Name = (String) map.get("LVL1NAME");
         
        // Work out top level
        row.put("ProductGroupLevel", productGroupTopLevel);
        
        // Populate all level codes accordingly
        row.put("Level1Code", "IGNORE");
        // Every level code defaults to IGNORE, and the branch below overwrites only the levels
        // that have data.
        row.put("Level2Code", "IGNORE");
        row.put("Level3Code", "IGNORE");
        row.put("Level4Code", "IGNORE");
        row.put("Level5Code", "IGNORE");
        
        // reportSequence03 must be non-null here. In any mode other than PRODUCT_DESCRIPTION or
        // PRODUCT_GROUP, all five levels are forced to IGNORE with empty names.
        if (!(reportSequence03.equals("PRODUCT_DESCRIPTION")) && !(reportSequence03.equals("PRODUCT_GROUP"))) {
            // Ignore product groups if sequence mode of Product Description or Product Group not active
            row.put("Level1Code",  "IGNORE");
            row.put("Level1Name",  "");
            row.put("Level2Code",  "IGNORE");
            row.put("Level2Name",  "");
            row.put("Level3Code",  "IGNORE");
            row.put("Level3Name",  "");
            row.put("Level4Code",  "IGNORE");
            row.put("Level4Name",  "");
            row.put("Level5Code",  "IGNORE");
            row.put("Level5Name",  "");
            
        } else {
            // Only levels with a non-null code get a name field, written as code, dash, name. A
            // null name from the query shows as the text "null", because string concatenation
            // turns it into that text.
            if (level1Code != null) {
                row.put("Level1Code", level1Code);
                row.put("Level1Name", level1Code + " - " + level1Name);
            }
            
            if (level2Code != null) {
                row.put("Level2Code", level2Code);
                row.put("Level2Name", level2Code + " - " + level2Name);
            }
            
            if (level3Code != null) {
                row.put("Level3Code", level3Code);
                row.put("Level3Name", level3Code + " - " + level3Name);
            }
            
            if (level4Code != null) {
                row.put("Level4Code", level4Code);
                row.put("Level4Name", level4Code + " - " + level4Name);
            }
            
            if (level5Code != null) {
                row.put("Level5Code", level5Code);
                row.put("Level5Name", level5Code + " - " + level5Name);
            }
        }
        
        // The description column is copied through the shared helper with null as its final
        // argument.
        ReportsHelper.setRowValue(row, "Description", map, "DESCRIPTION", null);
        
        // Get pack quantity and pack units fields and join together
        BigDecimal packQuantity = (BigDecimal) map.get("PACKQTY");
        // These defaults make Pack an empty string when both parts are missing. With units but no
        // quantity, Pack is a space followed by the units.
        String packQuantityString = "";
        String packUnits = (String) map.get("PACKUNIT");
        String size = "";
       
        if (packQuantity != null) {
                    packQuantityString = ReportsHelper.truncateBigDecimal(packQuantity);
        }
               
        // For example, a truncated quantity of "500" and units "ML" give "500 ML".
        if (packUnits != null && packQuantityString != null) {
                size = packQuantityString + " " + packUnits;
        }
               
        row.put("Pack", size);
        
        // get retail value and sales quantity
        BigDecimal retailValue = (BigDecimal) map.get("RETAILVALUE");
        // RetailValue keeps its BigDecimal form. SalesQuantity is rounded half up to a whole
        // number and stored as text, so 12.5 becomes "13" and 12.4 becomes "12".
        BigDecimal salesQuantity = (BigDecimal) map.get("SALESQUANTITY");
        
        if (retailValue != null) {
        	row.put("RetailValue", retailValue);
        }
        
        if (salesQuantity != null) {
        	row.put("SalesQuantity", salesQuantity.setScale(0, BigDecimal.ROUND_HALF_UP).toString());
        }
        
        // DeptsAndSku is only set when the row has a SKU.
        String sku = (String) map.get("SKU");
        if (sku != null) {
        	row.put("Sku", sku);
        	
    		// This logic sets value for sort of departments and SKU
    		StringBuffer productGroupSort = new StringBuffer();
    		
    		// Each non-null level code is run through padString with 10 before it is appended, in
    		// level order from 1 to 5. The SKU then goes at the end to form one sort key.
    		if (level1Code != null){
    			productGroupSort.append(ReportsHelper.padString(level1Code, 10));
    		} 
    		if (level2Code != null){
    			productGroupSort.append(ReportsHelper.padString(level2Code, 10));
    		} 
    		if (level3Code != null){
    			productGroupSort.append(ReportsHelper.padString(level3Code, 10));
    		} 
    		if (level4Code != null){
    			productGroupSort.append(ReportsHelper.padString(level4Code, 10));
    		} 
    		if (level5Code != null){
    			productGroupSort.append(ReportsHelper.padString(level5Code, 10));
    		} 
    		// Put on the SKU too
            row.put("DeptsAndSku", productGroupSort.toString() + sku);
        }
        
        // SupplierCodeSku joins the supplier code and the SKU into one sort key. A missing
        // supplier becomes a single space in both fields.
        String suppCode = (String) map.get("SUPPCODE");
        if (suppCode != null) {
        	row.put("SupplierCode", suppCode);
        	
        	// put in supplier code and sku together to sort on both fields together
            row.put("SupplierCodeSku", suppCode + sku);
            
        } else {
        	row.put("SupplierCode", " ");
            row.put("SupplierCodeSku", " " + sku);
        }
        
        ReportsHelper.setRowValue(row, "SupplierName", map, "SUPPNAME", null);
        
        // Removes the consumed map from the result list, so the list shrinks as the report is
        // read.
        itemSalesReportIterator.remove(); // remove current item before moving onto next
        return row;
    }
    
    
    /**
     * {@inheritDoc}
     */
    public void close() {
        // Holds no resources of its own to release.
        return;
    }
    
    /**
     * {@inheritDoc}
     */
    public void initializeDatabaseConnection(String statement,
            DBParamsReportDataSource dbParamsDataSource) {
    }
    
    /**
     * {@inheritDoc}
     */
    public String getPossibleKeyValues() {
        // Offers no key values to the caller.
        return null;
    }
    
}
