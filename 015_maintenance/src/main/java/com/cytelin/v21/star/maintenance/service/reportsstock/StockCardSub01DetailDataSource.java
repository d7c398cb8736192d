/*
 * Supplies the product lines for the stock card subreport as one Hashtable row per product.
 * initialize reads the week range, supplier, product group and flags from the init params into a
 * StockCardSub01Parameters, and obtains the subreport entity and the product metric manager.
 * execute runs the stock card report through the reporting manager with a map built from those
 * parameters, and hasNext and getNext walk the resulting maps. getNext builds a product group path
 * and sort key, a supplier type marker, a unit cost price and a status marker, and looks up the
 * pack size of each product. Calls run as initialize, then execute, then hasNext before each
 * getNext.
 */
package com.cytelin.v21.star.maintenance.service.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductMetricManager;
import com.cytelin.v21.star.domain.product.ProductGroupManagerHome;
import com.cytelin.v21.star.domain.product.ProductMetricManagerHome;
import com.cytelin.v21.star.domain.reports.IStockCardSub01;
import com.cytelin.v21.star.domain.reports.ReportingManagerHome;
import com.cytelin.v21.star.domain.reports.StockCardSub01Home;
import com.cytelin.v21.star.domain.reports.StockCardSub01Parameters;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.reports.ReportsHelper;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.sql.Date;
import java.text.SimpleDateFormat;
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
 * Subreport datasource to take care of multiple tables and formatting
 * 
 */
public class StockCardSub01DetailDataSource extends BaseDataSource {

    /**
     * The row count that fetchNextBlock compares the report result size against; it is not passed
     * to runReport.
     */
    private static final int BLOCK_SIZE = -1;

    protected Log log = LogFactory.getLog(getClass());

    /**
     * Not passed to the reporting call; only fetchNextBlock changes it.
     */
    private int nextBlockIndex = 1;

    /**
     * Set by fetchNextBlock and read by hasNext to decide whether to fetch again when the iterator
     * runs out.
     */
    private boolean fetchNextBlock = false;

    // Init variables
    private String weekFrom;

    private String weekTo;

    private String weekFromDisp;

    private String weekToDisp;

    private String supplierCode;

    private String supplierName;

    private String prgpCode;

    private String prgpName;

    private String incInactiveLines;

    private String primarySupplierOnly;

    // Globals
    private StockCardSub01Parameters params;

    private IStockCardSub01 stockCardSub01;

    /**
     * Used in getNext to look up the pack size of each product.
     */
    private IProductMetricManager productMetricManager;

    /**
     * Holds the unit cost price worked out for the most recent row, or null when it could not be
     * derived.
     */
    private BigDecimal supplierCostPrice;

    private String prodStatus;
    
    /**
     * Iterator over the current result maps, shared by fetchNextBlock, hasNext and getNext; null
     * means there are no rows.
     */
    private Iterator dataIterator;
    
    public StockCardSub01DetailDataSource() {

    }

    /**
     * Initialize the datasource with the parameters
     * 
     * @param dataSourceElement
     *            the datasource element from the report XML
     * @param initParams
     *            Hashtable with the InitParam values from the report XML
     * @param dataSourceProperties
     *            the datasource properties
     * 
     * @throws DataSourceInitializationException
     */
    public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties)
            throws DataSourceInitializationException {

        // The base class is initialised first, and its inherited session getters feed the
        // parameter object below.
        super.initialize(dataSourceElement, initParams, dataSourceProperties);

        // Init parameters

        try {
            // All eight values must be present and be Strings. A missing key gives a
            // NullPointerException that is not wrapped, and a value of another type gives the
            // ClassCastException handled below. Each value is trimmed.
            this.weekFrom = ((String) ((InitParam) initParams.get("week_from")).getValue()).trim();
            this.weekTo = ((String) ((InitParam) initParams.get("week_to")).getValue()).trim();
            this.weekFromDisp = ((String) ((InitParam) initParams.get("week_from_disp")).getValue()).trim();
            this.weekToDisp = ((String) ((InitParam) initParams.get("week_to_disp")).getValue()).trim();
            this.supplierCode = ((String) ((InitParam) initParams.get("supplier_code_from")).getValue()).trim();
            this.incInactiveLines = ((String) ((InitParam) initParams.get("inc_new_lines_yn")).getValue()).trim();
            this.primarySupplierOnly = ((String) ((InitParam) initParams.get("primary_supplier_only_yn")).getValue()).trim();
            this.prgpCode = ((String) ((InitParam) initParams.get("product_group_code_from")).getValue()).trim();
        } catch (ClassCastException cce) {
            throw new DataSourceInitializationException("Invalid class types found in InitParams. "
                    + "StockCardSub01DetailDataSource requires\n \"weekFrom\" (String)\n \"weekTo\" (String).", cce);
        }

        // Set the Ejb filter parameters
        this.params = new StockCardSub01Parameters();
        // fetchNextBlock later reads the store, company, week range, supplier, flags and product
        // group code back from this object to build the reporting call.
        this.params.setCompanyCode(getCompanyCode());// Session
        this.params.setCompanyKey(getCompanyKey());// Session
        this.params.setStoreCode(getStoreCode());// Session
        this.params.setStoreKey(getStoreKey());// Session
        this.params.setWeekFrom(this.weekFrom);
        this.params.setWeekTo(this.weekTo);
        this.params.setWeekFromDisp(this.weekFromDisp);
        this.params.setWeekToDisp(this.weekToDisp);
        this.params.setSupplierCodeFrom(this.supplierCode);
        this.params.setSupplierNameFrom(this.supplierName);
        this.params.setIncInactiveLines(this.incInactiveLines);
        this.params.setPrimarySupplierOnly(this.primarySupplierOnly);
        this.params.setPrgpCodeFrom(this.prgpCode);
        this.params.setPrgpNameFrom(this.prgpName);

        // Get the EJB
        try {
            // Both entities are created together, and a failure in either one stops initialisation
            // with the same message.
            this.stockCardSub01 = StockCardSub01Home.create();
            this.productMetricManager = ProductMetricManagerHome.create();
        } catch (RemoteException ex) {
            throw new DataSourceInitializationException("Error obtaing IReportProduct business entity", ex);
        } catch (BOException ex) {
            throw new DataSourceInitializationException("Error obtaing IReportProduct business entity", ex);
        }       
        
        //Check the values needed for this report
        if (getLastWeekNumber() == null) {
            // The report needs both calendar week numbers from the base class; if either is null,
            // initialisation ends with the same message.
            throw new DataSourceInitializationException("Calendar not set up");
        }            
        
        if (getThisWeekNumber() == null) {
            throw new DataSourceInitializationException("Calendar not set up");
        }            
    }

    /**
     * Fetch the first block of data
     */
    public void execute() throws DataSourceEvaluationException {

        // Loads the rows with one report run; they are then read through hasNext and getNext.
        fetchNextBlock();

    }

    /**
     * Fetch the next block of data
     */
    public void fetchNextBlock() throws DataSourceEvaluationException {
        // The iterator is cleared first, so a failed run leaves hasNext returning false.
        dataIterator = null;
        Collection dataList = null;
        Collection results = null;
        dataList = new ArrayList();
        boolean firstTimeThru = true;

        // The current time is formatted on the 24-hour clock (14:05 renders as 1405). The fixed
        // suffix is appended unchanged.
        try {

            // Load up the parameters and run the stock card report to give us the rows.
            String dateTime = new SimpleDateFormat("yyyyMMddHHmm").format(new Date(System.currentTimeMillis())) + "9999+0000";

            // Named parameters for the reporting manager, taken from the parameter object built in
            // initialize plus the timestamp above.
            HashMap paramsM = new HashMap();

            paramsM.put("storeId", this.params.getStoreKey());
            paramsM.put("companyId", this.params.getCompanyKey());
            paramsM.put("weekFrom", this.params.getWeekFrom());
            paramsM.put("weekTo", this.params.getWeekTo());
            paramsM.put("supplierCode", this.params.getSupplierCodeFrom());    
            paramsM.put("currentDateTime", dateTime);
            paramsM.put("incNewLines", this.params.getIncInactiveLines());
            paramsM.put("primarySupplierOnly", this.params.getPrimarySupplier());
            // The top-level product group type value is fetched on every run and passed, with the
            // product group code, to runReport for the report named runStockCardReport.
            int productGroupLevel =  ProductGroupManagerHome.create().getTopLevelProductGroupTypeValue();
            results = ReportingManagerHome.create().runReport(paramsM, "runStockCardReport", this.params.getPrgpCodeFrom(), null, productGroupLevel);
            if (results == null) {
                boolean error = true;
            }

        } catch (BOException e) {
            // Failures from either manager call are logged and rethrown; hasNext catches this type
            // and ends the data.
            log.error(e);
            throw new DataSourceEvaluationException("Caught BOException", e);
        } catch (RemoteException e) {
            log.error(e);
            throw new DataSourceEvaluationException("Caught RemoteException", e);
        }

        // A null result becomes a null list, which the check below handles like an empty one.
        if (results != null) {
            // The results are copied into a local ArrayList so that getNext can remove each row
            // through the iterator.
            dataList.addAll((Collection) results);
        } else {
            dataList = null;
        }

        // The paging flag is raised only when the result size equals BLOCK_SIZE. It is cleared
        // otherwise, and also when no rows came back.
        if (dataList != null && dataList.size() > 0) {
            dataIterator = dataList.iterator();

            if (dataList.size() == StockCardSub01DetailDataSource.BLOCK_SIZE) {
                fetchNextBlock = true;
                nextBlockIndex--;
            } else {
                fetchNextBlock = false;
            }
        } else {
            fetchNextBlock = false;
        }

    }

    /**
     * Do we have another row to send back?
     */
    public boolean hasNext() {
        // The iterator is null before execute or after the data has ended, so this returns false
        // without fetching.
        if (dataIterator == null) {
            return false;
        }
        boolean hasNext = dataIterator.hasNext();
        // Fetches again only when the current rows are used up and the paging flag is set.
        if (!hasNext && fetchNextBlock) {
            try {
                fetchNextBlock();
            } catch (DataSourceEvaluationException ex) {
                // A failure during the new fetch is logged and reported as the end of data,
                // because hasNext cannot throw the checked exception.
                log.error("Error in hasNext()", ex);
                hasNext = false;
                stockCardSub01 = null;
                dataIterator = null;
                return hasNext;
            }
            hasNext = (dataIterator != null && dataIterator.hasNext());
        }
        // At the end of data both references are dropped, so later calls return false at the first
        // check.
        if (!hasNext) {
            stockCardSub01 = null;
            dataIterator = null;
        }
        return hasNext;
    }

    /**
     * Get the next row from the Iterator
     * 
     * @return Hashtable of the next row
     */
    public Hashtable getNext() throws DataSourceEvaluationException {
        // Stays null if the pack size lookup fails, and then the PackSize column is left out of
        // the row.
        String packSize = null;
        Hashtable row = new Hashtable();

        // Each result row is a HashMap keyed by column names such as PROD_ID; call this only after
        // hasNext has returned true.
        HashMap map = (HashMap) dataIterator.next();
        
        // The product id comes as a BigDecimal and is wrapped in a SimplePrimaryKey to look up the pack size.
    	IProduct product = null;
    	BigDecimal productId = (BigDecimal) map.get("PROD_ID");
		
    	try {
			// Only BOException is caught here; it is printed and the row is still built.
			packSize = productMetricManager.getPackSize(new SimplePrimaryKey(productId), null);
		} catch (BOException e) {
			// Pack size is a label to aid the client in working out what order quantity should be put the supplier for their product. The report will still run if this value is null.
			e.printStackTrace();
		}
		
        // The levels are read from 5 down but are assembled below from level 1 up.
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

        // A level is added only when its name is non-null. It adds 'code name : ' to the
        // description, and its code, padded to 10 by ReportsHelper.padString, to the sort key.
        // With only levels 1 and 2, say 'A' Food and 'B' Dairy, the description is 'A Food : B
        // Dairy : ' and keeps the trailing separator; level 5 adds none.
        StringBuffer productGroupName = new StringBuffer();
        StringBuffer productGroupSort = new StringBuffer();
        if (level1Name != null) {
            productGroupName.append(level1Code).append(" ").append(level1Name).append(" : ");
            productGroupSort.append(ReportsHelper.padString(level1Code, 10));
        }
        if (level2Name != null) {
            productGroupName.append(level2Code).append(" ").append(level2Name).append(" : ");
            productGroupSort.append(ReportsHelper.padString(level2Code, 10));
        }
        if (level3Name != null) {
            productGroupName.append(level3Code).append(" ").append(level3Name).append(" : ");
            productGroupSort.append(ReportsHelper.padString(level3Code, 10));
        }
        if (level4Name != null) {
            productGroupName.append(level4Code).append(" ").append(level4Name).append(" : ");
            productGroupSort.append(ReportsHelper.padString(level4Code, 10));
        }
        if (level5Name != null) {
            productGroupName.append(level5Code).append(" ").append(level5Name);
            productGroupSort.append(ReportsHelper.padString(level5Code, 10));
        }

        row.put("ProductGroupDesc", productGroupName.toString());
        row.put("ProductGroupSort", productGroupSort.toString());

        // ReportsHelper.setRowValue copies PROD_NAME into ProductName with a null default
        // argument. QtySold and SupplierProdCode below use the same helper, and SupplierProdCode
        // has an empty-string default.
        ReportsHelper.setRowValue(row, "ProductName", map, "PROD_NAME", null);
        if (packSize != null) {
        	row.put("PackSize", packSize);
        }

        // compareTo ignores scale, so 1 and 1.00 both mark the preferred supplier as '(P)', and
        // any other value gives '(A)'. SOPL_PREFER_BUY must not be null.
        BigDecimal preferBuy = (BigDecimal) map.get("SOPL_PREFER_BUY");
        if (preferBuy.compareTo(BigDecimal.ONE) == 0) {
            row.put("SupplierType", "(P)");
        } else {
            row.put("SupplierType", "(A)");
        }

        // Case quantity and case size both come from SOPL_CONTENTS. The size goes into the row
        // through ReportsHelper.truncateBigDecimal, while the quantity divides the case price
        // below.
        BigDecimal caseQty = (BigDecimal) map.get("SOPL_CONTENTS");
        BigDecimal caseCostPrice = (BigDecimal) map.get("SOPP_PRICE");
        BigDecimal caseSize = (BigDecimal) map.get("SOPL_CONTENTS");
        row.put("CaseSize", ReportsHelper.truncateBigDecimal(caseSize));
     
        // Case price divided by units per case, kept to 2 decimals and rounded up, away from zero:
        // 10.00 / 3 = 3.333... gives 3.34. Zero contents, or a null price or contents, leave the
        // CostPrice column out of the row.
        if (caseCostPrice != null && caseQty != null && caseQty.signum() != 0) {
            supplierCostPrice = (caseCostPrice.divide(caseQty,2,BigDecimal.ROUND_UP));
            row.put("CostPrice", supplierCostPrice);
        } else {
            supplierCostPrice = null;
        }

        ReportsHelper.setRowValue(row, "QtySold", map, "TOT_WEEK_QTY", null);
        ReportsHelper.setRowValue(row, "SupplierProdCode", map, "SOL_PROD_CODE", "");
        
        // The seven FreeFormat columns all get the same constant pattern on every row.
        row.put("FreeFormat1", "__/__|__|__#");
        row.put("FreeFormat2", "__/__|__|__#");
        row.put("FreeFormat3", "__/__|__|__#");
        row.put("FreeFormat4", "__/__|__|__#");
        row.put("FreeFormat5", "__/__|__|__#");
        row.put("FreeFormat6", "__/__|__|__#");
        row.put("FreeFormat7", "__/__|__|__#");
        
        // VALC_DESC must be non-null because equals is called on it; only the exact string '10'
        // marks the product with an asterisk.
        String productStatus = (String) map.get("VALC_DESC");
        
        if (productStatus.equals("10")) {
            row.put("ProdStatus", "*");            
        } else {
        	row.put("ProdStatus", "");
        }

        // The row just read is removed from the local list, so the result shrinks as the subreport
        // reads it.
        dataIterator.remove();

        return row;
    }

    /**
     * Nothing to release here, because hasNext drops the references when the data ends.
     */
    public void close() {
        // Do nothing
    }

    /**
     * Returns null, so this source offers no key values.
     */
    public String getPossibleKeyValues() {
        return null;
    }

    /**
     * Does nothing, because rows come from the reporting manager rather than from a database
     * statement passed here.
     */
    public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {
        // Do nothing
    }

}
