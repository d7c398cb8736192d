/*
 * Supplies rows for a best/worst sellers report. initialize copies optional, trimmed string
 * parameters from the init-param table into fields. execute then runs a single reporting-manager
 * query through fetchNextBlock, and the caller drains the rows with hasNext and getNext.
 * fetchNextBlock sends company, store, date, supplier, product and report-type filters, plus a
 * product-group range, group type and row limit, and keeps the result list behind an iterator that
 * hasNext and getNext share. getNext turns each result map into a display row, using ReportsHelper
 * to derive pack size, cost price and two margin percentages. initialize and execute must both run
 * before any rows are read.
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
 * Data Source Class for Best/Worst Sellers Report.
 * 
 */
public class BestWorstSellersDataSource extends BaseDataSource
{
    /**
     * Compared with the size of each returned list in fetchNextBlock. Only an equal size sets
     * fetchNextBlock, which makes hasNext query again once the current rows run out.
     */
    private static final int BLOCK_SIZE = -1;

    protected Log log = LogFactory.getLog(this.getClass());

    /**
     * Decremented in fetchNextBlock when a returned list's size equals BLOCK_SIZE.
     */
    private int nextBlockIndex = 1;
    /**
     * Set on every successful fetchNextBlock. When true, hasNext refetches once the iterator is
     * exhausted instead of reporting the end of the data.
     */
    private boolean fetchNextBlock = false;

    // Context
    private String orguCode;


    // Report Parameters
    private String periodFrom;
    private String periodTo;
    private String productCodeFrom;
    private String productCodeTo;
    private String productNameFrom;
    private String productNameTo;
    
    /**
     * productGroupType and reportLimit01 arrive as strings and are parsed with Integer.parseInt in
     * fetchNextBlock. A missing or non-numeric value therefore fails there with
     * NumberFormatException, not during initialize.
     */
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
    private String allSuppliers;
    private String reportLimit01;
    private String reportOption02;
    private String reportType02;
    private String reportType14;
    private String currentDate;
    
    /**
     * Overwritten after each report query with the top-level product group type value from
     * ProductGroupManagerHome.
     */
    private int productGroupTopLevel = 0;

    public static final String DECIMALFORMAT = "0";
    
    // Iterator
    private Iterator priceMarginReportIterator;

    /**
     * Initialize Data Source.
     * 
     * @param element
     *            dataSource Element
     * @param initParams
     *            Init Params Hashtable
     * @param dsp
     *            Application Properties
     * @throws DataSourceInitializationException
     *             when init params have invalid types
     */
    @Override
    public void initialize(Element element, Hashtable initParams, Properties dsp)
            throws DataSourceInitializationException
    {
        // Get the initialization parameters
        super.initialize(element, initParams, dsp);

        // Every key is optional, and a missing key leaves its field null. A present value is cast
        // to String and trimmed, so a non-String value throws ClassCastException, which is
        // converted below.
        try
        {
            // Context
            if (((InitParam) initParams.get("orgu_code")) != null)
                this.orguCode = ((String) ((InitParam) initParams.get("orgu_code")).getValue()).trim();

            if (((InitParam) initParams.get("period_from")) != null)
                this.periodFrom = ((String) ((InitParam) initParams.get("period_from")).getValue()).trim();

            if (((InitParam) initParams.get("period_to")) != null)
                this.periodTo = ((String) ((InitParam) initParams.get("period_to")).getValue()).trim();

            if (((InitParam) initParams.get("product_code_from")) != null)
                this.productCodeFrom = ((String) ((InitParam) initParams.get("product_code_from")).getValue()).trim();

            if (((InitParam) initParams.get("product_code_to")) != null)
                this.productCodeTo = ((String) ((InitParam) initParams.get("product_code_to")).getValue()).trim();

            if (((InitParam) initParams.get("product_name_from")) != null)
                this.productNameFrom = ((String) ((InitParam) initParams.get("product_name_from")).getValue()).trim();

            if (((InitParam) initParams.get("product_name_to")) != null)
                this.productNameTo = ((String) ((InitParam) initParams.get("product_name_to")).getValue()).trim();

            if (((InitParam) initParams.get("product_group_code_from")) != null)
                this.productGroupCodeFrom = ((String) ((InitParam) initParams.get("product_group_code_from")).getValue()).trim();

            if (((InitParam) initParams.get("product_group_code_to")) != null)
                this.productGroupCodeTo = ((String) ((InitParam) initParams.get("product_group_code_to")).getValue()).trim();

             if (((InitParam) initParams.get("product_group_name_from")) != null)
                 this.productGroupNameFrom = ((String) ((InitParam) initParams.get("product_group_name_from")).getValue()).trim();
    
             if (((InitParam) initParams.get("product_group_name_to")) != null)
                 this.productGroupNameTo = ((String) ((InitParam) initParams.get("product_group_name_to")).getValue()).trim();
    
            if (((InitParam) initParams.get("product_group_type")) != null)
                this.productGroupType = ((String) ((InitParam) initParams.get("product_group_type")).getValue()).trim();

            if (((InitParam) initParams.get("supplier_code_from")) != null)
                this.supplierCodeFrom = ((String) ((InitParam) initParams.get("supplier_code_from")).getValue()).trim();
    
            if (((InitParam) initParams.get("supplier_code_to")) != null)
                this.supplierCodeTo = ((String) ((InitParam) initParams.get("supplier_code_to")).getValue()).trim();

             if (((InitParam) initParams.get("supplier_name_from")) != null)
                 this.supplierNameFrom = ((String) ((InitParam) initParams.get("supplier_name_from")).getValue()).trim();
    
             if (((InitParam) initParams.get("supplier_name_to")) != null)
                 this.supplierNameTo = ((String) ((InitParam) initParams.get("supplier_name_to")).getValue()).trim();

             if (((InitParam) initParams.get("all_suppliers")) != null)
                 this.allSuppliers = ((String) ((InitParam) initParams.get("all_suppliers")).getValue()).trim();
    
             if (((InitParam) initParams.get("report_limit_01")) != null)
                 this.reportLimit01 = ((String) ((InitParam) initParams.get("report_limit_01")).getValue()).trim();
    
             if (((InitParam) initParams.get("report_option_02")) != null)
                 this.reportOption02 = ((String) ((InitParam) initParams.get("report_option_02")).getValue()).trim();
    
             if (((InitParam) initParams.get("report_type_02")) != null)
                 this.reportType02 = ((String) ((InitParam) initParams.get("report_type_02")).getValue()).trim();
    
             if (((InitParam) initParams.get("report_type_14")) != null)
                 this.reportType14 = ((String) ((InitParam) initParams.get("report_type_14")).getValue()).trim();

            if (((InitParam) initParams.get("current_date")) != null)
                this.currentDate = ((String) ((InitParam) initParams.get("current_date")).getValue()).trim();
        }
        catch (ClassCastException cce)
        {

            // Only the cast failure is translated. The original ClassCastException is kept as the
            // cause, so the offending parameter can be found from the stack trace.
            throw new DataSourceInitializationException("Invalid class types found in InitParams. PriceMarginDataSource requires\n "
                    + "\"orgu_code\" (String)\n " + "\"period_from\" (String)\n " + "\"period_to\" (String).", cce);
        }

    }

    /**
     * Perform the Query.
     */
    @SuppressWarnings("unchecked")
    public void execute() throws DataSourceEvaluationException
    {
        // The whole result is fetched in one call. hasNext calls fetchNextBlock again only if this
        // call set the fetchNextBlock flag.
        fetchNextBlock();
    }

    /**
     * Perform next block query.
     * 
     * @throws DataSourceEvaluationException
     *             an data evaluation error occurred
     */
    @SuppressWarnings("unchecked")
    public void fetchNextBlock() throws DataSourceEvaluationException
    {

        // Cleared before anything can fail, so that if the query throws, hasNext reports no data
        // instead of replaying rows from an earlier run.
        priceMarginReportIterator = null;
        Collection list = new ArrayList();
        
        // Empty lower bounds are sent to the query as a single space. equals is called on these
        // three fields, so initialize must have assigned them, which means product_code_from,
        // product_group_code_from and supplier_code_from must all be present.
        if (productCodeFrom.equals("")) {productCodeFrom = " ";}
        if (productGroupCodeFrom.equals("")) {productGroupCodeFrom = " ";}
        if (supplierCodeFrom.equals("")) {supplierCodeFrom = " ";}
        
        
        Collection results;
        // Make function call
        try
        {
            // Named filter values for the report query. The company and store keys and codes come
            // from the base class, and the other entries come from the fields filled in
            // initialize.
            final HashMap paramsM = new HashMap();
            paramsM.put("companyCode", this.getCompanyCode());
            paramsM.put("companyId", this.getCompanyKey());
            paramsM.put("storeCode", this.getStoreCode());
            paramsM.put("storeId", this.getStoreKey());
            paramsM.put("dateFrom", this.periodFrom);
            paramsM.put("dateTo", this.periodTo);
            paramsM.put("currentDate", this.currentDate);
            paramsM.put("suppCodeFrom", this.supplierCodeFrom);
            paramsM.put("suppCodeTo", this.supplierCodeTo);
            paramsM.put("skuFrom", this.productCodeFrom);
            paramsM.put("skuTo", this.productCodeTo);
            paramsM.put("allSuppliers", this.allSuppliers);
            paramsM.put("reportType", this.reportType14);
            paramsM.put("reportType02", this.reportType02);
            paramsM.put("reportOption", this.reportOption02);
            
            // The group range, group type and row limit go as separate arguments rather than in
            // the map. For example, a product_group_type of "2" and a report_limit_01 of "50" send
            // 2 and 50.
            results = ReportingManagerHome.create().runDwReportWithLimit(paramsM, "runBestWorstSellersReport", this.productGroupCodeFrom, this.productGroupCodeTo, Integer.parseInt(this.productGroupType), Integer.parseInt(this.reportLimit01));

            // Read after the report call. Its own BOException and RemoteException are wrapped here
            // with a dedicated message, and the resulting DataSourceEvaluationException is not
            // caught by the outer handlers.
            try {
                productGroupTopLevel = ProductGroupManagerHome.create().getTopLevelProductGroupTypeValue();
            } catch (BOException e) {
                throw new DataSourceEvaluationException("Failed to get product group level", e);
            } catch (RemoteException e) {
                throw new DataSourceEvaluationException("Failed to get product group level", e);
            }           

        }
        catch (BOException e)
        {
            // Logged, then rethrown wrapped. priceMarginReportIterator stays null, so hasNext
            // returns false afterwards.
            log.error(e);
            throw new DataSourceEvaluationException("Caught BOException", e);
        }
        catch (RemoteException e)
        {
            log.error(e);
            throw new DataSourceEvaluationException("Caught RemoteException", e);
        }

        // Build the iterator
        if (results != null) {
            // The results are copied into an ArrayList, whose iterator supports the remove call
            // made in getNext.
            list.addAll(results);
        } else {
            // A null result is handled the same way as an empty one, leaving no iterator and no
            // further fetch.
            list = null;
        }
        // For example, a result of 40 maps gives an iterator over those 40 and leaves
        // fetchNextBlock false, because 40 differs from BLOCK_SIZE.
        if (list != null && list.size() > 0)
        {
            priceMarginReportIterator = list.iterator();
            if (list.size() == BLOCK_SIZE)
            {
                fetchNextBlock = true;
                // Decrement result index (we have to resend the same request)
                nextBlockIndex--;
            }
            else
            {
                fetchNextBlock = false;
            }
        }
        else
        {
            fetchNextBlock = false;
        }

    }

    /**
     * Checks for data to display.
     * 
     * @return has data been found
     */
    public boolean hasNext()
    {
        // A null iterator means execute has not run, the last query failed or returned nothing, or
        // every row has already been read.
        if (priceMarginReportIterator == null)
        {
            return false;
        }
        boolean hasNext = priceMarginReportIterator.hasNext();
        if (!hasNext && fetchNextBlock)
        {
            try
            {
                // Refetches only when the current rows are used up and the last fetch asked for
                // more. A failure here is logged and turned into a false result rather than being
                // thrown.
                fetchNextBlock();
            }
            catch (DataSourceEvaluationException ex)
            {
                log.error("Error in hasNext()", ex);
                hasNext = false;
                priceMarginReportIterator = null;
                return hasNext;
            }
            // The fetch may have found nothing and left the iterator null, so the iterator is
            // checked before hasNext is called on it.
            hasNext = priceMarginReportIterator != null && priceMarginReportIterator.hasNext();
        }
        if (!hasNext)
        {
            // Dropping the exhausted iterator makes every later call return false straight away at
            // the null check.
            priceMarginReportIterator = null;
        }
        return hasNext;
    }

    /**
     * Get the next Data.
     * 
     * @return the next row
     * @throws DataSourceEvaluationException
     *             an data evaluation error occurred
     */
    public Hashtable getNext() throws DataSourceEvaluationException
    {
        // Precondition: hasNext has just returned true. Otherwise the iterator may be null, or
        // next may throw NoSuchElementException.
        Hashtable row = new Hashtable();
        HashMap map = (HashMap) priceMarginReportIterator.next();
        
        
ReportsHelper.setRowValue(row, "prodName", map, "PMR_PROD_NAME", null);

    BigDecimal taxRate = (BigDecimal) map.get("TAXRATE");
    BigDecimal packQuantity = (BigDecimal) map.get("PMR_PACK_QTY");
    String packQuantityString = "";
    String packUnits = (String) map.get("PMR_PACK_UNIT");
    String size = "";
    // Trailing zeros are dropped from the quantity: 12.00 gives "12", and 1.5 gives "1.5".
    if (packQuantity != null) {
        packQuantityString = packQuantity.stripTrailingZeros().toPlainString();
    }
    // packQuantityString is never null, so only PMR_PACK_UNIT decides whether Pack is filled. A
    // quantity of 12.00 with the unit "EA" gives "12 EA". A missing quantity with a unit present
    // gives " EA", and a missing unit gives an empty string.
    if ((packUnits != null) && (packQuantityString != null)) {
        size = packQuantityString + " " + packUnits;
    }
    row.put("Pack", size);

ReportsHelper.setRowValue(row, "prodSku", map, "PMR_PROD_SKU", null);

// Two cost figures are taken. costPrice decides whether a cost is shown and is displayed, while
// the variant requested with the flag false is the one that feeds the current margin.
BigDecimal costPrice = ReportsHelper.calculateCostPrice(map);
BigDecimal costPriceExTax = ReportsHelper.calculateCostPrice(map, false);

                BigDecimal marginPercentage;
                // compareTo treats 0 and 0.00 alike as zero. A null or zero cost leaves CostPrice
                // blank, and the margin then comes from getNotionalMargin instead of from prices.
                if ((costPrice != null) && (costPrice.compareTo(new BigDecimal(0)) != 0)) {
                    row.put("CostPrice", ReportsHelper.truncateBigDecimal(costPrice, 2)); // Max 2 decimal places

                    BigDecimal retailPrice = (BigDecimal) map.get("PMR_CURRENT_RETAIL_PRICE");
                    // The row's TAXRATE is removed from the current retail price before the margin
                    // is taken, so the retail price is compared with the cost figure requested
                    // with the flag false.
                    BigDecimal retailPriceExTax = ReportsHelper.calculatePriceExTax(retailPrice, taxRate);

                    marginPercentage = ReportsHelper.calculateMargin(retailPriceExTax, costPriceExTax);
                } else {
                    // Notional Margin
                    marginPercentage = ReportsHelper.getNotionalMargin(map);
                    row.put("CostPrice", "");
                }
                row.put("CurrentMarginPct", marginPercentage);

ReportsHelper.setRowValue(row, "RetailPrice", map, "PMR_CURRENT_RETAIL_PRICE", null);
ReportsHelper.setRowValue(row, "SalesTaxRate", map, "PMR_SALES_TAX_RATE", null);
    BigDecimal salesQuantity = (BigDecimal) map.get("PMR_SALES_QTY");
        // Both SalesQuantity and CostValue pass through the one-argument truncateBigDecimal, while
        // CostPrice above uses two decimal places.
        row.put("SalesQuantity", ReportsHelper.truncateBigDecimal(salesQuantity));

    BigDecimal costValue = (BigDecimal) map.get("PMR_COST_VALUE");
    BigDecimal retailValue = (BigDecimal) map.get("PMR_RETAIL_VALUE");
    // The sales margin comes from the period's retail and cost values. It is independent of the
    // current-price margin in CurrentMarginPct.
    BigDecimal marginPercent = (ReportsHelper.calculateMargin(retailValue, costValue));

        row.put("CostValue", ReportsHelper.truncateBigDecimal(costValue));
ReportsHelper.setRowValue(row, "RetailValue", map, "PMR_RETAIL_VALUE", null);

row.put("SalesMarginPct", marginPercent);

ReportsHelper.setRowValue(row, "MarginValue", map, "PMR_MARGIN_VALUE", null);
ReportsHelper.setRowValue(row, "Promo", map, "PMR_IS_ON_PROMOTION", null);
// The product group code and name come from ReportsHelper, reading the same result map.
row.put("ProductGroupCode", ReportsHelper.getProductGroupCode(map));
row.put("ProductGroupName", ReportsHelper.getProductGroupName(map));

        // The consumed map is removed from the list this instance owns, so rows already read are
        // not held for the rest of the iteration.
        priceMarginReportIterator.remove();
        return row;
    }



    /**
     * No resources to close.
     */
    public void close()
    {
    }

    /**
     * Required for Data Source Interface.
     * 
     * @return the possible key value
     */
    public String getPossibleKeyValues()
    {
        // No possible key values required
        return null;
    }

    /**
     * Required for Data Source Interface.
     * 
     * @param parent
     *            the statement
     * @param data
     *            parameters
     */
    public void initializeDatabaseConnection(String parent, DBParamsReportDataSource data)
    {

    }

 }
