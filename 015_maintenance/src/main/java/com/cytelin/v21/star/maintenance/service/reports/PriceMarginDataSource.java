/*
 * Supplies rows for a price margin report: initialize copies trimmed string parameters out of the
 * InitParam table, execute runs the warehouse report through the reporting manager and keeps its
 * rows behind an iterator, and the caller then alternates hasNext and getNext to turn each raw
 * HashMap row into a Hashtable of display columns. The iterator is the state shared by these
 * steps, and hasNext clears it once rows run out, so getNext must follow a hasNext that returned
 * true. Cost, margin and formatting rules come from ReportsHelper.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.product.ProductGroupManagerHome;
import com.cytelin.v21.star.domain.reports.ReportingManagerHome;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;

import java.math.BigDecimal;
import java.rmi.RemoteException;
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
 * DataSource for Price Margin Report
 */
public class PriceMarginDataSource
    extends BaseDataSource {
    private static final int BLOCK_SIZE = -1;
    
    /**
     * Named after the runtime class, so a subclass logs under its own name.
     */
    protected Log log = LogFactory.getLog(getClass());
    
    private int nextBlockIndex = 1;

    /**
     * Set by fetchNextBlock after each load and read by hasNext to decide whether an exhausted
     * iterator should trigger another load.
     */
    private boolean fetchNextBlock = false;

    // initialised parameters

    private String orguCode;

    /**
     * Trimmed copies of the init parameters; each field stays null when its key is absent from
     * initParams.
     */
    private String periodFrom;

    private String periodTo;

    /**
     * Sent as skuFrom; an empty value is replaced by a single space before the query runs.
     */
    private String productCodeFrom;

    private String productCodeTo;

    private String productNameFrom;

    private String productNameTo;

    private String productGroupLevel;

    /**
     * Passed to runDwReport as the lower product group bound, with an empty value replaced by a
     * single space.
     */
    private String productGroupCodeFrom;

    private String productGroupCodeTo;

    private String productGroupNameFrom;

    private String productGroupNameTo;

    /**
     * Parsed with Integer.parseInt in fetchNextBlock, so it must hold a decimal integer such as
     * "3"; the NumberFormatException from any other value is not caught there.
     */
    private String productGroupType;

    private String supplierCodeFrom;

    private String supplierCodeTo;

    private String supplierNameFrom;

    private String supplierNameTo;

    private String allSuppliers;

    private String reportLimit01;

    private String reportOption02;

    private String reportType02;

    /**
     * Sent as reportType, while reportType02 goes as reportType2 and reportOption02 as
     * reportOption.
     */
    private String reportType14;

    private String currentDate;

    /**
     * Refreshed from the product group manager on each fetchNextBlock that gets past the report
     * query.
     */
    private int productGroupTopLevel = 0;

    public static final String DECIMALFORMAT = "0";

    
    /**
     * Walks the current block; null before execute, after an empty or failed load, and once
     * hasNext finds no more rows.
     */
    private Iterator priceMarginReportIterator;
    @Override
    public void initialize(Element dataSourceElement,
                           Hashtable initParams,
                           Properties dataSourceProperties)
        throws DataSourceInitializationException {
        // Runs before any local field is read, so an exception from the base class stops
        // initialisation with every parameter field still unset.
        super.initialize(dataSourceElement, initParams, dataSourceProperties);
        // Each key is optional: a missing key leaves its field null, while a present key must hold
        // a String value, or the cast fails.
        try {

            if (initParams.get("orgu_code") != null) {
                orguCode =
                ((String)((InitParam)initParams.get("orgu_code")).getValue()).trim();
            }

            if (initParams.get("period_from") != null) {
                periodFrom =
                ((String)((InitParam)initParams.get("period_from")).getValue()).trim();
            }

            if (initParams.get("period_to") != null) {
                periodTo =
                ((String)((InitParam)initParams.get("period_to")).getValue()).trim();
            }

            if (initParams.get("product_code_from") != null) {
                productCodeFrom =
                ((String)((InitParam)initParams.get("product_code_from")).getValue()).trim();
            }

            if (initParams.get("product_code_to") != null) {
                productCodeTo =
                ((String)((InitParam)initParams.get("product_code_to")).getValue()).trim();
            }

            if (initParams.get("product_name_from") != null) {
                productNameFrom =
                ((String)((InitParam)initParams.get("product_name_from")).getValue()).trim();
            }

            if (initParams.get("product_name_to") != null) {
                productNameTo =
                ((String)((InitParam)initParams.get("product_name_to")).getValue()).trim();
            }

            if (initParams.get("product_group_code_from") != null) {
                productGroupCodeFrom = ((String)((InitParam)initParams.get("product_group_code_from")).getValue()).trim();
            }

            if (initParams.get("product_group_code_to") != null) {
                productGroupCodeTo =
                ((String)((InitParam)initParams.get("product_group_code_to")).getValue()).trim();
            }

            if (initParams.get("product_group_name_from") != null) {
                productGroupNameFrom = ((String)((InitParam)initParams.get("product_group_name_from")).getValue()).trim();
            }

            if (initParams.get("product_group_name_to") != null) {
                productGroupNameTo =
                ((String)((InitParam)initParams.get("product_group_name_to")).getValue()).trim();
            }

            if (initParams.get("product_group_type") != null) {
                productGroupType =
                ((String)((InitParam)initParams.get("product_group_type")).getValue()).trim();
            }

            if (initParams.get("supplier_code_from") != null) {
                supplierCodeFrom =
                ((String)((InitParam)initParams.get("supplier_code_from")).getValue()).trim();
            }

            if (initParams.get("supplier_code_to") != null) {
                supplierCodeTo =
                ((String)((InitParam)initParams.get("supplier_code_to")).getValue()).trim();
            }

            if (initParams.get("supplier_name_from") != null) {
                supplierNameFrom =
                ((String)((InitParam)initParams.get("supplier_name_from")).getValue()).trim();
            }

            if (initParams.get("supplier_name_to") != null) {
                supplierNameTo =
                ((String)((InitParam)initParams.get("supplier_name_to")).getValue()).trim();
            }
            if (initParams.get("all_suppliers") != null) {
                allSuppliers =
                ((String)((InitParam)initParams.get("all_suppliers")).getValue()).trim();
            }
            if (initParams.get("report_limit_01") != null) {
                reportLimit01 =
                ((String)((InitParam)initParams.get("report_limit_01")).getValue()).trim();
            }

            if (initParams.get("report_option_02") != null) {
                reportOption02 =
                ((String)((InitParam)initParams.get("report_option_02")).getValue()).trim();
            }

            if (initParams.get("report_type_02") != null) {
                reportType02 =
                ((String)((InitParam)initParams.get("report_type_02")).getValue()).trim();
            }

            if (initParams.get("report_type_14") != null) {
                reportType14 =
                ((String)((InitParam)initParams.get("report_type_14")).getValue()).trim();
            }

            if (initParams.get("current_date") != null) {
                currentDate =
                ((String)((InitParam)initParams.get("current_date")).getValue()).trim();
            }

        } catch (ClassCastException cce) {
            // Any parameter whose value is not a String ends here, not only the three named in the
            // message; the cast failure is kept as the cause.
            throw new DataSourceInitializationException("Invalid class types found in InitParams. PriceMarginDataSource requires\n " +
                                                        "\"orgu_code\" (String)\n " +
                                                        "\"period_from\" (String)\n " +
                                                        "\"period_to\" (String).", cce);
        }
    }

    /**
     * Loads the report data; until it runs the iterator is null, so hasNext returns false.
     */
    public void execute() throws DataSourceEvaluationException {
        fetchNextBlock();
    }

    /**
     *	Run JACK reporting manager to obtain report data
     **/
    public void fetchNextBlock() throws DataSourceEvaluationException {
        // Cleared first so that a failure below leaves hasNext reporting no rows.
        priceMarginReportIterator = null;
        Collection l = new ArrayList();
        // These equals calls need product_code_from, product_group_code_from and
        // supplier_code_from to have been supplied, since the fields are otherwise null; an empty
        // lower bound is sent as a single space, so "" becomes " " while "A10" passes unchanged.
        if ( productCodeFrom.equals("") ) { productCodeFrom = " "; }
        if ( productGroupCodeFrom.equals("") ) { productGroupCodeFrom = " "; }
        if ( supplierCodeFrom.equals("") ) { supplierCodeFrom = " "; }
        Collection reportData;
        try {
            // Keys are the names the runPricingMarginReport query reads; company and store values
            // come from the base class getters, the rest from the init parameters.
            HashMap paramsM = new HashMap();
            
            paramsM.put("companyCode", this.getCompanyCode());
            paramsM.put("companyId", this.getCompanyKey());
            paramsM.put("storeCode", this.getStoreCode());
            paramsM.put("storeId", this.getStoreKey());
            paramsM.put("dateFrom",     this.periodFrom);
            paramsM.put("dateTo",       this.periodTo);
            paramsM.put("currentDate",  this.currentDate);
            paramsM.put("suppCodeFrom", this.supplierCodeFrom);
            paramsM.put("suppCodeTo",   this.supplierCodeTo);
            paramsM.put("skuFrom",      this.productCodeFrom);
            paramsM.put("skuTo",        this.productCodeTo);
            paramsM.put("allSuppliers", this.allSuppliers);
            paramsM.put("reportType",   this.reportType14);
            paramsM.put("reportType2",  this.reportType02);
            paramsM.put("reportOption", this.reportOption02);
            
            // Product group bounds and type travel as separate arguments rather than in the map;
            // Integer.parseInt throws an unchecked NumberFormatException for a missing or
            // non-numeric type, which escapes this method.
            reportData = ReportingManagerHome.create().runDwReport(paramsM, "runPricingMarginReport", this.productGroupCodeFrom, this.productGroupCodeTo, Integer.parseInt(this.productGroupType));
            // Runs after the report query, so a failure here discards the rows already read; its
            // DataSourceEvaluationException passes the outer catches, which handle only
            // BOException and RemoteException.
            try {
                productGroupTopLevel = ProductGroupManagerHome.create().getTopLevelProductGroupTypeValue();
            }   catch (BOException ex) {
                throw new DataSourceEvaluationException("Failed to get product group level", ex);
            } catch (RemoteException e) {
                throw new DataSourceEvaluationException("Failed to get product group level", e);
            }
        } catch (BOException ex) {
            // Logged and then wrapped, so callers see only DataSourceEvaluationException.
            log.error(ex);
            throw new DataSourceEvaluationException("Caught BOException", ex);
        } catch (RemoteException ex) {
            log.error(ex);
            throw new DataSourceEvaluationException("Caught RemoteException", ex);
        }
        // A null result and an empty one both end with no iterator and fetchNextBlock false.
        if(reportData!=null)
            l.addAll(reportData);
        else
            l=null;
        if (l != null && l.size() > 0) {
            priceMarginReportIterator = l.iterator();
            if (l.size() == BLOCK_SIZE) {
                this.fetchNextBlock = true;
                this.nextBlockIndex--;
            } else {
                this.fetchNextBlock = false;
            }
        } else {
            this.fetchNextBlock = false;
        }
    }

    public boolean hasNext() {
        // Null means execute has not run, the last load failed or found nothing, or the rows were
        // already used up.
        if (priceMarginReportIterator == null) {
            return false;
        }
        boolean next = priceMarginReportIterator.hasNext();
        // Only an exhausted iterator with fetchNextBlock set triggers a reload, and the reload
        // replaces the iterator field.
        if (!next && this.fetchNextBlock) {
            //try and fetch next block of data
                try {
                    fetchNextBlock();
                } catch (DataSourceEvaluationException ex) {
                    // A failed reload is logged and reported as end of data instead of thrown,
                    // since hasNext declares no checked exception.
                    log.error("Error in hasNext()", ex);
                        next = false;
                    priceMarginReportIterator=null;
                    return next;
                }

                next = priceMarginReportIterator != null && priceMarginReportIterator.hasNext();
        }
        // Dropping the exhausted iterator makes later calls return false at once.
        if (!next) priceMarginReportIterator = null;
        return next;
    }

    /**
     * Must follow a hasNext that returned true, otherwise the iterator may be null or exhausted;
     * each call consumes one source row and builds one output row.
     */
    public Hashtable getNext() throws DataSourceEvaluationException {
        BigDecimal bigDecimal;
        BigDecimal costPrice;
        BigDecimal costPriceExTax;
        BigDecimal margin;
        BigDecimal priceExTax;
        BigDecimal costValue;
        BigDecimal retailValue;
        Hashtable row = new Hashtable();

        // Elements are expected to be HashMaps keyed by column name; any other element type fails
        // with ClassCastException.
        HashMap reportRow = (HashMap)priceMarginReportIterator.next();
        
        ReportsHelper.setRowValue(row,"Description",reportRow,"PMR_PROD_NAME",null);
        // TAXRATE feeds the ex-tax retail price below, while PMR_SALES_TAX_RATE is only copied to
        // the row.
        BigDecimal taxRate =    (BigDecimal)reportRow.get("TAXRATE");
        BigDecimal packQty =    (BigDecimal)reportRow.get("PMR_PACK_QTY");
        String packQtyStr =     "";
        String packUnit =       (String)reportRow.get("PMR_PACK_UNIT");
        // Stays empty when PMR_PACK_UNIT is null, so the Pack column is then blank rather than
        // absent.
        String packSize =       "";
        
        // Trailing zeros are dropped from the quantity: 6.00 gives "6", and 1.5 gives "1.5".
        if (packQty!=null){
            // toPlainString avoids scientific notation: 100.00 strips to 1E+2 but prints as "100",
            // and with unit "kg" the Pack column reads "100 kg".
            packQtyStr=packQty.stripTrailingZeros().toPlainString();
        }
        if (packUnit!=null && packQtyStr!=null){
            packSize = packQtyStr + " " + packUnit;
        }
        row.put( "Pack", packSize );
        
        
        ReportsHelper.setRowValue(row,"Sku",reportRow,"PMR_PROD_SKU",null);
        // The inc-tax cost decides the branch below and is displayed; the ex-tax cost feeds the
        // current margin.
        costPrice =     ReportsHelper.calculateCostPrice(reportRow); //inc tax
        costPriceExTax =  ReportsHelper.calculateCostPrice(reportRow,false); //ex tax

        // compareTo treats 0 and 0.00 alike, which equals would not; with no usable cost the
        // CostPrice column is blank and the margin comes from the row's notional margin instead.
        if ( costPrice==null || costPrice.compareTo(new BigDecimal(0))==0 ) {
            BigDecimal notionalMargin = ReportsHelper.getNotionalMargin(reportRow);
            row.put( "CostPrice", "" );
            row.put( "CurrentMarginPct", notionalMargin );
        } else {
            row.put( "CostPrice", ReportsHelper.truncateBigDecimal(costPrice,2) ); //inc tax
            // Retail price is brought to ex-tax with TAXRATE, so both sides of the current margin
            // exclude tax.
            bigDecimal = (BigDecimal)reportRow.get("PMR_CURRENT_RETAIL_PRICE");
            priceExTax =  ReportsHelper.calculatePriceExTax(bigDecimal,taxRate);
            margin = ReportsHelper.calculateMargin(priceExTax,costPriceExTax);
            row.put( "CurrentMarginPct", margin );
        }

        ReportsHelper.setRowValue(row,"RetailPrice",reportRow,"PMR_CURRENT_RETAIL_PRICE",null);

        ReportsHelper.setRowValue(row,"SalesTaxRate",reportRow,"PMR_SALES_TAX_RATE",null);
        // The quantity uses the one-argument truncate, while the cost price above is cut to two
        // decimal places.
        bigDecimal = (BigDecimal)reportRow.get("PMR_SALES_QTY");
        row.put( "SalesQuantity", ReportsHelper.truncateBigDecimal(bigDecimal) );
        
        // Sales margin comes from the period's retail and cost values, separate from the current
        // price margin above; the two values are also copied to the row as they are.
        costValue = (BigDecimal)reportRow.get("PMR_COST_VALUE");
        retailValue = (BigDecimal)reportRow.get("PMR_RETAIL_VALUE");
        margin = ReportsHelper.calculateMargin( retailValue, costValue );
        ReportsHelper.setRowValue(row,"CostValue",reportRow,"PMR_COST_VALUE",null);
        ReportsHelper.setRowValue(row,"RetailValue",reportRow,"PMR_RETAIL_VALUE",null);
        row.put( "SalesMarginPct", margin);
        ReportsHelper.setRowValue(row,"MarginValue",reportRow,"PMR_MARGIN_VALUE",null);
        ReportsHelper.setRowValue(row,"Promo",reportRow,"PMR_IS_ON_PROMOTION",null);
        row.put( "ProductGroupCode", ReportsHelper.getProductGroupCode(reportRow) );
        row.put( "ProductGroupName", ReportsHelper.getProductGroupName(reportRow) );

        // Removes the consumed element from the list built in fetchNextBlock, a separate
        // ArrayList, so the collection returned by the reporting manager is left as it was.
        priceMarginReportIterator.remove();

        return row;
    }

    /**
     * Nothing to release: rows are held in memory and hasNext drops the iterator once they are
     * used up.
     */
    public void close() {
    }

    public String getPossibleKeyValues() {
        return null;
    }

    /**
     * Left empty because rows come from the reporting manager, not from a statement or connection
     * passed here.
     */
    public void initializeDatabaseConnection(String statement,
            DBParamsReportDataSource DBParamsDataSource) {
    }

}
