/*
 * Builds the rows of a stock adjustment report for one store from one or two history queries,
 * stock movements and wastage movements, chosen by the report_include parameter. initialize reads
 * the report's string parameters and gets the remote services. execute runs the queries once
 * through fetchNextBlock, joins the results and marks each row that ends a product group. The
 * engine then alternates hasNext and getNext; getNext maps each raw row to named columns and keeps
 * running cost and retail totals in fields, emitted and reset at each group's last row, so the
 * calls must come in that order.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.reports.IStockAdjustments;
import com.cytelin.v21.star.domain.reports.PromotionDetailParameters;
import com.cytelin.v21.star.domain.reports.ReportingManagerHome;
import com.cytelin.v21.star.domain.reports.StockAdjustmentsHome;
import com.cytelin.v21.star.domain.stock.IProductQuantity;
import com.cytelin.v21.star.domain.stock.ProductQuantityHome;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.maintenance.service.product.IProductService;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * A datasource used for the Stock Adjustment Report
 * 
 */
public class StockAdjustmentsDataSource extends BaseDataSource{
    /**
     * Instance logger named after the runtime class; every failure in fetchNextBlock, hasNext and
     * getNext is written here before it is rethrown or swallowed.
     */
    protected Log log = LogFactory.getLog(getClass());

    /**
     * Block size to 'chop up' query into. Set to '-1' not to chop.
     */
    private static final int BLOCK_SIZE = -1;

    /**
     * Index of the next block to be read. That is, (nextBlockIndex - 1) blocks have been read so far.
     */
    private int nextBlockIndex = 1;

    /**
     * If true, there are more rows to fetch in the cursor (NOT IN USE YET).
     */
    private boolean fetchNextBlock = false;

    /**
     * Variables defined as InitParameters of this report
     */
    private String orguCode;
    /**
     * Expected as dd/MM/yyyy, because fetchNextBlock cuts it up by fixed character positions; a
     * shorter string makes substring throw there.
     */
    private String period_from;
    private String period_to;    
    private String reasonCodeFrom;
    private String reasonCodeTo;
    private String reasonDescFrom;
    private String reasonDescTo;
    private String wastageReasonCodeFrom;
    private String wastageReasonCodeTo;
    private String wastageReasonDescFrom;
    private String wastageReasonDescTo;
    private String productCodeFrom;
    private String productCodeTo;
    private String productNameFrom;
    private String productNameTo;    
    /**
     * Passed through Integer.parseInt for each query that runs, so it must hold a whole number
     * whenever report_include selects any query.
     */
    private String productGroupType;
    private String productGroupCodeFrom;
    private String productGroupCodeTo;
    private String productGroupNameFrom;
    private String productGroupNameTo;
    private String supplierCodeFrom;
    private String supplierCodeTo;
    private String supplierNameFrom;
    private String supplierNameTo;
    private String reportLevel01;
    /**
     * Picks the queries and their order: "SADJ" runs only the stock query, "WASTAGE" only the
     * wastage query, "BOTH" runs both; any other value leaves the report with no rows.
     */
    private String reportInclude;  
    /**
     * Filled in initialize from the base class's company and store values; fetchNextBlock only
     * reads the store key from it for the query map.
     */
    private PromotionDetailParameters params;
        
    /**
     * Variables defined as this report
     */        
    private String size = ""; // Product size (Pack)    
    /**
     * Reflects whether the row last returned by getNext closed a product group; it is written on
     * every row.
     */
    private boolean changed = false;
    private boolean detailReport = false;
    /**
     * Running cost total for the group in progress; getNext adds each row's cost to it and resets
     * it after the group's last row, so it carries over between calls.
     */
    private BigDecimal costTotal = new BigDecimal(0);
    /**
     * Running retail total, kept in step with costTotal and emitted and reset at the same rows.
     */
    private BigDecimal retailTotal = new BigDecimal(0);
    
    
    /**
     * The remote stockAdjustments object
     */    
    private IStockAdjustments stockAdjustments;

    /**
     * The saved row for totals
     */
    private HashMap savedRow = null;
    /**
     * Reason types passed to the reporting manager
     */
    
    private String stockMovementConstant = "10";
    /**
     * These two values go into the query map under "reasonType", the first for the stock
     * adjustment run and the second for the wastage run.
     */
    private String wastageMovementConstant = "29";
    
    /**
     * Commonly used product attributes.
     */
    private IProduct product;
    /**
     * Used by getNext to load the product for a SKU; the loaded product is cached in the product
     * field and reused while consecutive rows share the same SKU.
     */
    private IProductService productService;

    /**
     * Iterator for the list of stock adjustment rows.
     */
    private Iterator stockAdjustmentsIterator;
    private Iterator iterator;
    
    /**
    * Number formatting
    */
   public static final String  DECIMALFORMAT = "0.000";    
    
        /**
         * Initializes this dataSource based on its XML definition and the properties passed in. This should set any
         * necessary local parameters using the initParams passed in.
         *
         * @param dataSourceElement the element of the XML resource which defines this datasource
         * @param initParams a hashtable of initialization parameters
         * @param dataSourceProperties properties specific to this report's datasource.
         *
         * @throws DataSourceInitializationException if there is a problem initializing this dataSource. the report is
         * responsible for handling this scenario.
         */
        @Override
        public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties)
                        throws DataSourceInitializationException {
                // Runs first so that the company and store getters used below for params return
                // values set up by the base class.
                super.initialize(dataSourceElement, initParams, dataSourceProperties);
                
                // Every parameter is optional: a missing key leaves its field null, and a present
                // one is cast to String and trimmed of surrounding blanks.
                try {                      
                        if ((InitParam) initParams.get("orgu_code") != null) {
                            // A value that is not a String throws ClassCastException here, which
                            // the catch below turns into an initialization failure.
                            orguCode = ((String) (((InitParam) initParams.get("orgu_code")).getValue())).trim();
                            }     
                        if ((InitParam) initParams.get("period_from") != null) {
                            period_from = ((String) (((InitParam) initParams.get("period_from")).getValue())).trim();
                        }                     
                        if ((InitParam) initParams.get("period_to") != null) {
                            period_to = ((String) (((InitParam) initParams.get("period_to")).getValue())).trim();
                        }
                        if ((InitParam) initParams.get("reason_code_from") != null) {
                            reasonCodeFrom = ((String) (((InitParam) initParams.get("reason_code_from")).getValue())).trim();
                            }                            
                        if ((InitParam) initParams.get("reason_code_to") != null) {
                            reasonCodeTo = ((String) (((InitParam) initParams.get("reason_code_to")).getValue())).trim();
                            }        
                        if ((InitParam) initParams.get("reason_desc_from") != null) {
                            reasonDescFrom = ((String) (((InitParam) initParams.get("reason_desc_from")).getValue())).trim();
                            }                            
                        if ((InitParam) initParams.get("reason_desc_to") != null) {
                            reasonDescTo= ((String) (((InitParam) initParams.get("reason_desc_to")).getValue())).trim();
                            }
                       if ((InitParam) initParams.get("wastage_reason_code_from") != null) {
                            wastageReasonCodeFrom = ((String) (((InitParam) initParams.get("wastage_reason_code_from")).getValue())).trim();
                            }                            
                        if ((InitParam) initParams.get("wastage_reason_code_to") != null) {
                            wastageReasonCodeTo = ((String) (((InitParam) initParams.get("wastage_reason_code_to")).getValue())).trim();
                            }        
                        if ((InitParam) initParams.get("wastage_reason_desc_from") != null) {
                            wastageReasonDescFrom = ((String) (((InitParam) initParams.get("wastage_reason_desc_from")).getValue())).trim();
                            }                            
                        if ((InitParam) initParams.get("wastage_reason_desc_to") != null) {
                            wastageReasonDescTo= ((String) (((InitParam) initParams.get("wastage_reason_desc_to")).getValue())).trim();
                            }
                        if ((InitParam) initParams.get("product_code_from") != null) {
                            productCodeFrom = ((String) (((InitParam) initParams.get("product_code_from")).getValue())).trim();
                            }                            
                        if ((InitParam) initParams.get("product_code_to") != null) {
                            productCodeTo = ((String) (((InitParam) initParams.get("product_code_to")).getValue())).trim();
                            }        
                        if ((InitParam) initParams.get("product_name_from") != null) {
                            productNameFrom = ((String) (((InitParam) initParams.get("product_name_from")).getValue())).trim();
                            }                            
                        if ((InitParam) initParams.get("product_name_to") != null) {
                            productNameTo = ((String) (((InitParam) initParams.get("product_name_to")).getValue())).trim();
                            }
                        if ((InitParam) initParams.get("product_group_type") != null) {
                            productGroupType = ((String) (((InitParam) initParams.get("product_group_type")).getValue())).trim();
                            }
                        if ((InitParam) initParams.get("product_group_code_from") != null) {
                            productGroupCodeFrom = ((String) (((InitParam) initParams.get("product_group_code_from")).getValue())).trim();
                            }                            
                        if ((InitParam) initParams.get("product_group_code_to") != null) {
                            productGroupCodeTo = ((String) (((InitParam) initParams.get("product_group_code_to")).getValue())).trim();
                            }        
                        if ((InitParam) initParams.get("product_group_name_from") != null) {
                            productGroupNameFrom = ((String) (((InitParam) initParams.get("product_group_name_from")).getValue())).trim();
                            }                            
                        if ((InitParam) initParams.get("product_group_name_to") != null) {
                            productGroupNameTo = ((String) (((InitParam) initParams.get("product_group_name_to")).getValue())).trim();
                            }
                        if ((InitParam) initParams.get("supplier_code_from") != null) {
                            supplierCodeFrom = ((String) (((InitParam) initParams.get("supplier_code_from")).getValue())).trim();
                            }                            
                        if ((InitParam) initParams.get("supplier_code_to") != null) {
                            supplierCodeTo = ((String) (((InitParam) initParams.get("supplier_code_to")).getValue())).trim();
                            }        
                        if ((InitParam) initParams.get("supplier_name_from") != null) {
                            supplierNameFrom = ((String) (((InitParam) initParams.get("supplier_name_from")).getValue())).trim();
                            }                            
                        if ((InitParam) initParams.get("supplier_name_to") != null) {
                            supplierNameTo = ((String) (((InitParam) initParams.get("supplier_name_to")).getValue())).trim();
                            }
                        if ((InitParam) initParams.get("report_level_01") != null) {
                            reportLevel01 = ((String) (((InitParam) initParams.get("report_level_01")).getValue())).trim();
                            }    
                        if ((InitParam) initParams.get("report_include") != null) {
                            reportInclude = ((String) (((InitParam) initParams.get("report_include")).getValue())).trim();
                            }                             
                                                
                } catch (ClassCastException cce) {
                        // Wraps the cast failure so the report sees a
                        // DataSourceInitializationException and keeps the original exception as
                        // its cause.
                        throw new DataSourceInitializationException("Invalid class types found in InitParams. "
                                        + "PromotionDetailDataSource requires" + "\n \"period_from\" (String)" + "\n \"period_to\" (String)"
                                        + "\n \"campaign_code_from\" (String)" + "\n \"campaign_code_to\" (String)"
                                        + "\n \"report_type_10\" (String).", cce);
                }
                // Built after parameter parsing and before the remote lookups, so a bad parameter
                // fails before any remote call is made.
                params = new PromotionDetailParameters();
                params.setCompanyCode(this.getCompanyCode());
                params.setCompanyKey(this.getCompanyKey());
                params.setStoreCode(this.getStoreCode());
                params.setStoreKey(this.getStoreKey());

                try {
                        // Both remote objects are created once per data source; either
                        // RemoteException or BOException from these calls is rethrown as an
                        // initialization failure.
                        stockAdjustments = StockAdjustmentsHome.create();
                        productService = ProductServiceHome.create();
                } catch (RemoteException ex2) {
                        throw new DataSourceInitializationException("Error obtaing IReportProduct business entity", ex2);
                } catch (BOException ex2) {
                        throw new DataSourceInitializationException("Error obtaing IReportProduct business entity", ex2);
                }
        }

        /**
         * Tells the data source to execute. This may be an empty operation if you're returning very small record sets.
         * 
         * @throws DataSourceEvaluationException if there's an evaluation error. the report is responsible for
         *             catching/handling this error.
         */
        public void execute() throws DataSourceEvaluationException {
                // the first time this method is called we fetch for the next
                // block
                fetchNextBlock();
        }

        /**
         * Populates a result list for the next block and resets the iterator.
         * 
         * @throws DataSourceEvaluationException if there's an evaluation error. the report is responsible for
         *             catching/handling this error.
         */
        public void fetchNextBlock() throws DataSourceEvaluationException {
                
                // Cleared first so that if a query fails below, hasNext sees no iterator and
                // returns false.
                this.stockAdjustmentsIterator = null;
                Collection stockAdjustmentsList = new ArrayList();
                Collection tempList = null;
                Collection sadjList = null;
                Collection wastageList = null;
                
                /**
                 * Format date fields
                 * Date fields entered by user in format dd/MM/yyyy
                 * Date fields needed in format - yyyyMMdd
                 *
                 */  
                String dateFrom = period_from.substring(6,10) + period_from.substring(3,5)+ period_from.substring(0, 2) + "00000000" + "+0000";
                // The from date gets a zero suffix and "+0000" and the to date a nine suffix and
                // "+9999", giving the lowest and highest timestamp suffix for each of the two
                // days; for input dd/MM/yyyy the stem is yyyyMMdd.
                String dateTo = period_to.substring(6,10)+ period_to.substring(3,5)+ period_to.substring(0, 2) + "99999999" + "+9999";                
                
                // an empty lower bound is passed as a blank
                if ( productCodeFrom.equals(""))
                {
                    productCodeFrom =" ";
                }
                if (productGroupCodeFrom.equals(""))
                {
                    productGroupCodeFrom = " ";
                }      
                
                // Both queries share one parameter map; the stock run reads it first and the
                // wastage run then overwrites only the reason type and reason code range, keeping
                // store, dates and product range.
                try {
                        
                        /**
                         * Make stockAdjustments call to get the necessary data.
                         */
                        HashMap paramsM = new HashMap();                        
                        // The store key comes from params, set in initialize from the base class.
                        paramsM.put("storeId", params.getStoreKey());  // used for all queries
                        // Type "10" selects stock adjustment movements for the first run.
                        paramsM.put("reasonType", stockMovementConstant);  // stock adj set type to '10'                        
                        paramsM.put("stockMovementDateTimeFrom", dateFrom);
                        paramsM.put("stockMovementDateTimeTo", dateTo);                      
                        paramsM.put("reasonCodeFrom", reasonCodeFrom);
                        paramsM.put("reasonCodeTo", reasonCodeTo);                        
                        paramsM.put("productCodeFrom", productCodeFrom);
                        paramsM.put("productCodeTo", productCodeTo);
                        
                        // These parameters are included to allow extension of the query to include product hierarchy
    
                        if (reportInclude.equals("BOTH") || reportInclude.equals("SADJ"))
                        {                       
                        // Runs the stock adjustment query only for "BOTH" or "SADJ"; the product
                        // group range and the numeric group type are passed beside the map.
                        sadjList =  ReportingManagerHome.create().runReport(paramsM, "runStockAdjustmentsHistoryReport",  
                                productGroupCodeFrom, productGroupCodeTo,
                                Integer.parseInt(productGroupType));
                        }
                        
                        if (reportInclude.equals("BOTH") || reportInclude.equals("WASTAGE"))
                        {
                            // Changes the map after the stock run, so the stock run always uses
                            // its own reason codes; the wastage reason description bounds are not
                            // added to the map.
                            paramsM.put("reasonType", wastageMovementConstant);  // wastage set type to '29'                              
                            paramsM.put("reasonCodeFrom", wastageReasonCodeFrom);
                            paramsM.put("reasonCodeTo", wastageReasonCodeTo);                            
                            // A new reporting manager is created for each run, so each query is a
                            // separate remote call.
                            wastageList = ReportingManagerHome.create().runReport(paramsM, "runStockAdjustmentsHistoryReport",  
                                    productGroupCodeFrom, productGroupCodeTo,
                                    Integer.parseInt(productGroupType));
                        }
        
                    } catch (BOException e) {
                        // A failure in either query ends the whole fetch; rows from a stock run
                        // that already finished are dropped with it.
                        log.error(e);
                        throw new DataSourceEvaluationException("Caught BOException", e);
                } catch (RemoteException e) {
                        log.error(e);
                        throw new DataSourceEvaluationException("Caught RemoteException", e);
                }
                
                /**
                 * Combined list formatting
                 */
                
                if (reportInclude.equals("BOTH"))
                {                
                // For "BOTH" all stock rows come first and all wastage rows after, so a product
                // group present in both lists forms two separate groups in the report.
                stockAdjustmentsList.addAll(sadjList);
                stockAdjustmentsList.addAll(wastageList);
                }
                else if (reportInclude.equals("SADJ"))
                {               
                    stockAdjustmentsList.addAll(sadjList);                    
                }
                else if (reportInclude.equals("WASTAGE"))
                {                  
                    stockAdjustmentsList.addAll(wastageList);                    
                }
      
              if (stockAdjustmentsList != null && stockAdjustmentsList.size() > 0) {
                    // With BLOCK_SIZE at -1 no list size can match it, so the flag below is set
                    // false and hasNext never triggers a further fetch.
                    this.stockAdjustmentsIterator = stockAdjustmentsList.iterator();

                        // BLOCK_SIZE might be -1, that's all there is then.
                        if (stockAdjustmentsList.size() == BLOCK_SIZE) {
                                fetchNextBlock = true;
                                nextBlockIndex--;
                        } else {
                                fetchNextBlock = false;
                        }
                } else {
                        fetchNextBlock = false;
                }

                // Receives the rows in the same order, each with a CHANGED marker added.
                tempList = new ArrayList();

                /**
                 * iterates thru the rows and marks each one with CHANGED = "1"
                 * when the next row belongs to a different product group
                 */

                if (stockAdjustmentsIterator != null) {
                    // Each row is held back one step in savedRow until the next row's group is
                    // known. For groups A, A, B: the first A gets "0" because the next row is A,
                    // the second A gets "1" because the next row is B, and B gets "1" as the last
                    // row.
                    while (this.stockAdjustmentsIterator.hasNext()) {
                        HashMap row = (HashMap) stockAdjustmentsIterator.next();
                        
                        // The group codes are compared as Strings, so the helper must not return
                        // null for the next row or equals throws.
                        if (savedRow != null) {
                            String savedProductGroupCode = ReportsHelper.getProductGroupCode(savedRow) ;
                            String productGroupCode = ReportsHelper.getProductGroupCode(row);
                            if (productGroupCode.equals(savedProductGroupCode)) {
                                savedRow.put("CHANGED", "0");
                            } else {
                                savedRow.put("CHANGED", "1");
                            }
                            tempList.add(savedRow);
                        }
                        // savedRow is a field, so the held-back row is kept on the object rather
                        // than in a local variable.
                        savedRow = row;
                    }
                    // populate last row in report
                    savedRow.put("CHANGED", "1");
                    // The final row has no successor, so it always closes its group and its totals
                    // are emitted.
                    tempList.add(savedRow);
                }
                // final Combined list formatting
                stockAdjustmentsList = new ArrayList();
                // Copied into a fresh ArrayList so that getNext can remove rows through the
                // iterator as it returns them.
                stockAdjustmentsList.addAll(tempList);

                this.stockAdjustmentsIterator = stockAdjustmentsList.iterator();

        } // end fetchnextblock()

        /**
         * @return true if there are more records in the current block
         */
        public boolean hasNext() {
                // Returns false at once if execute never ran or an earlier call already found the
                // rows exhausted and cleared the iterator.
                boolean hasNext = false;
                
                if (this.stockAdjustmentsIterator == null){
                    return hasNext;
                }
                
                hasNext = this.stockAdjustmentsIterator.hasNext();
                // if no more records, fetch the next block if there is one

                if (!hasNext && this.fetchNextBlock) {
                        // Only reached when the flag is set; a failed fetch is logged and ends
                        // iteration instead of being thrown, since hasNext cannot throw it.
                        try {

                                fetchNextBlock();
                        } catch (DataSourceEvaluationException ex) {
                                log.error("Error in hasNext()", ex);

                                // stop trying to process
                                hasNext = false;
                                // Dropping both references on failure means later calls return
                                // false straight away.
                                stockAdjustments = null;
                                this.stockAdjustmentsIterator = null;
                                return hasNext;
                        }

                        // if this is all there is, jobs done
                        hasNext = this.stockAdjustmentsIterator != null && this.stockAdjustmentsIterator.hasNext();
                }

                // Once the rows run out both references are cleared, so getNext must not be called
                // after hasNext has returned false.
                if (!hasNext) {
                        stockAdjustments = null;
                        this.stockAdjustmentsIterator = null;
                }

                return hasNext;
        }

        /**
         * @return the next report view row
         * 
         * @throws DataSourceEvaluationException if there's an evaluation error. the report is responsible for
         *             catching/handling this error.
         */

        @SuppressWarnings("unchecked")
        public Hashtable getNext() throws DataSourceEvaluationException {
                try {
                        // A Hashtable rejects null values, so each optional column below is put
                        // only when its source value is present.
                        Hashtable row = new Hashtable();

                        // Assumes hasNext returned true just before; the rows must be read in
                        // order, because the group totals depend on it.
                        HashMap map = (HashMap) stockAdjustmentsIterator.next();
                        /**
                         * do the necessary mapping to fill in the columns
                         **/

                        // Product Get the product out
                        String prodSku = (String) map.get("PROD_SKU");
                        // Looks up the product only when the SKU differs from the previous row's
                        // product, so a run of rows for one product costs a single lookup.
                        if (this.product == null || !this.product.getCode().equals(prodSku)) {
                            this.product = productService.findByProductCode(prodSku, getOrgUnit());
                        }

                        // Holder for totals
                        BigDecimal retailPrice = new BigDecimal(0);
                        // Stay zero when the row has no price, so the running totals still add a
                        // value for every row.
                        BigDecimal costPrice = new BigDecimal(0);

                        // Product Code
                        row.put("ProductCode", prodSku);

                        // Cost price
                        BigDecimal movementCostPrice = (BigDecimal) map.get("SMOV_COST_PRICE");
                        // The movement quantity multiplies both the cost and the sell price, and
                        // is used for the stock-unit quantity when there is no document quantity.
                        BigDecimal quantity =  (BigDecimal)map.get("SMOV_MVMT_QTY");

                        if (movementCostPrice != null) {
                                // Line cost is unit cost times quantity, e.g. 1.50 × 4 gives 6.00;
                                // with no cost price the CostPrice column is left out and the row
                                // adds zero to the total.
                                costPrice = movementCostPrice.multiply(quantity);
                                row.put("CostPrice", costPrice);
                        }
                        
                        // Reason Code and Description
                        String reasonCode = (String) map.get("RESN_CODE");
                        String reasonDesc = (String) map.get("RESN_DESC");
                        row.put("ReasonCode", reasonCode);
                        row.put("ReasonDescription", reasonDesc);
                        // Combined column joining code and description with one space, for display
                        // or grouping.
                        row.put("Reason", reasonCode+" "+reasonDesc);
                        
                        //Movement date and time
                        String movementDateTime = (String)map.get("SMOV_DATE_TIME"); 
                        Date dateTime = null;
                        try {
                               // A date that cannot be parsed is logged as an error. The null
                               // Date it leaves is then refused by Hashtable.put below.
                               dateTime = PersistenceDates.date(movementDateTime);
                        }
                        catch (PersistenceException e) {
                               log.error("Unparseable movement date '" + movementDateTime + "' for product " + prodSku, e);
                        }
                        row.put("Date", dateTime);
                
                        
                        // Doc Ref
                        String docRef = (String)map.get("SMOV_DOCUMENT_REF");
                        // Left out of the row when absent, since Hashtable rejects null.
                        if (docRef != null) {
                                row.put("DocumentReference", docRef);                           
                        }

                        // Get Description  
                        String productName  = (String) map.get("PROD_NAME");
                        // Put without a null check, so the query is expected to return a product
                        // name for every row.
                        row.put("Description",productName);
                             
                        BigDecimal movementSellPrice = (BigDecimal) map.get("SMOV_SELL_PRICE");                        
                        if (movementSellPrice != null){
                            // Line retail value, worked out in the same way as the cost: sell
                            // price times movement quantity.
                            retailPrice = movementSellPrice.multiply(quantity);
                            row.put("RetailPrice",retailPrice);
                            }

                            

                        // Quantity and Product handling
                        BigDecimal docContents = new BigDecimal("1");
                        String unomCode = " ";
                        BigDecimal documentContentsQty = (BigDecimal) map.get("SMOV_DOC_CONTENTS");
                        // Document contents default to 1 and the unit code to a single blank when
                        // the row lacks them.
                        if (documentContentsQty != null){                            
                            docContents = documentContentsQty;
                            }
                        String documentContentsUnom = (String) map.get("UNOM_CODE");
                        if (documentContentsUnom != null){                            
                            unomCode = documentContentsUnom;
                            }                        
                        // set the Product Handling value
                        if (docContents.compareTo(new BigDecimal("1")) > 0) {
                            // need 2 elements of data
                            row.put("ProductHandling", docContents + unomCode);                            
                        } else {
                            // Contents above 1 are shown in front of the unit code, e.g. 12 with
                            // unit "EA" gives "12EA"; 1 or less shows the unit code alone.
                            row.put("ProductHandling", unomCode);                            
                        }                           

                        // get doc qty and doc type
                        String formattedQuantity = "";
                        // A document quantity, when present, is shown as its plain decimal text;
                        // otherwise the movement quantity is formatted in the product's stock
                        // recording unit through a product quantity object.
                        BigDecimal documentQty = (BigDecimal) map.get("SMOV_DOC_QTY");
                        if (documentQty != null) {
                            formattedQuantity = formattedQuantity + documentQty.toString();
                        } else {                      
                            // Uses the product cached above, so that lookup must have found the
                            // row's SKU.
                            IProductQuantity qty = ProductQuantityHome.create(product, quantity, product
                                    .getStockRecordingUnit());
                            
                            // show the stockrecording unit
                            formattedQuantity = qty.getFormattedQuantityStockReporting();
                          
                        }
                        // Always a String; it is empty only if the document quantity is null and
                        // the formatter also returns an empty value.
                        row.put("Quantity", formattedQuantity);

                        // Product group code and description
                        String productGroupCode = ReportsHelper.getProductGroupCode(map);
                        // Read through the same helper that fetchNextBlock used to mark group
                        // breaks, so the displayed group matches the break logic.
                        String productGroupName  = ReportsHelper.getProductGroupName(map);
                        row.put("ProductGroupCode", productGroupCode);
                        row.put("ProductGroupName", productGroupName);
                        row.put("ProductGroup", productGroupCode+" "+productGroupName);
                        
                          
                        /**
                         * Total values when a break is hit
                         */

                        String changedValue = (String) map.get("CHANGED");
                        // Every row carries "0" or "1" from fetchNextBlock. For group rows costing
                        // 2 and 3, the first ("0") leaves the total at 2; the second ("1") raises
                        // it to 5, puts 5 as CostTotal and starts the next group from zero.
                        if (changedValue.equals("1")) {
                                changed = true;
                                // The closing row's own price is added before the totals are put,
                                // so the group total includes its last row.
                                costTotal = costTotal.add(costPrice);
                                retailTotal = retailTotal.add(retailPrice);
                                
                                row.put("CostTotal", costTotal);
                                row.put("RetailTotal", retailTotal);                                    
                                
                                // now zero the running totals to start again
                                costTotal = new BigDecimal(0);
                                // Reset after emitting, so the next group starts from zero;
                                // CostTotal and RetailTotal appear only on closing rows.
                                retailTotal = new BigDecimal(0);
                                
                        }                
                        else {
                            // A row that does not close its group adds to the totals without
                            // emitting any.
                            changed = false;
                            costTotal = costTotal.add(costPrice);
                            retailTotal = retailTotal.add(retailPrice);
                        }

                        // Add other values for sorting/grouping   
                        row.put("Pack", product.getPackSize());
                        // Reason type as returned by the query, kept for sorting and grouping
                        // beside the pack size.
                        String reasonType = (String)map.get("RSTY_TYPE");
                        row.put("ReasonType", reasonType);
                                
                        // Removes the returned row from the backing list, so rows already handed
                        // to the report are not kept for the rest of the run.
                        stockAdjustmentsIterator.remove();
                       
                        return row;
                } catch (BOException e) {
                        // Product lookup and quantity formatting failures are logged and rethrown
                        // as evaluation errors; the row in progress is not removed in that case.
                        log.error(e);
                        throw new DataSourceEvaluationException("Caught BOException", e);
                } catch (RemoteException e) {
                        log.error(e);
                        throw new DataSourceEvaluationException("Caught RemoteException", e);
                }
        }

        /**
         * Nothing to close.
         * 
         */
        public void close() {
        }

        // another possible method: not used at the moment ...
        public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {
        }

        /**
         * Placeholder for possible key values
         */
        public String getPossibleKeyValues() {
                // Returns null as the placeholder value for possible keys.
                return null;
        }

} // end class
