/*
 * Supplies the rows of an order book report. initialize copies the filter values from the init
 * params into fields and an OrderBookParameters object, then obtains the business objects. execute
 * runs one runOrderBookReport query through the reporting manager. The caller then loops
 * hasNext/getNext, and each row taken from the result list becomes a Hashtable of display values:
 * prices, margin, supplier type, average weekly quantity and cases needed for stock cover. Each
 * row is removed from the list once read. The iterator field is the state these methods share: it
 * stays null until execute runs and is cleared once the rows are used up.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductManager;
import com.cytelin.v21.star.domain.product.IProductMetricManager;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.product.ProductMetricManagerHome;
import com.cytelin.v21.star.domain.reports.IOrderBook;
import com.cytelin.v21.star.domain.reports.OrderBookHome;
import com.cytelin.v21.star.domain.reports.OrderBookParameters;
import com.cytelin.v21.star.domain.reports.ReportingManagerHome;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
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
 * Store and company keys and the calendar week lookups come from BaseDataSource; everything a
 * report run needs between calls is held in the instance fields below.
 */
public class OrderBookDetailDataSource extends BaseDataSource {

    /**
     * Compared with the size of each fetched result list to decide whether hasNext should request
     * another block.
     */
    private static final int BLOCK_SIZE = -1;
    protected Log log = LogFactory.getLog(getClass());
    private int nextBlockIndex = 1;
    /**
     * Read by hasNext once the current iterator is exhausted; set by fetchNextBlock after every
     * query.
     */
    private boolean fetchNextBlock = false;
    private String periodFrom;
    private String periodTo;
    private String currentMonthMinusOne;
    private String currentWeekMinusOne;
    private String currentWeekMinusNine;
    private String supplierCode;
    private String supplierName;
    private String prgpCode;
    private String prgpName;
    private String incInactiveLines;
    private String primarySupplierOnly;
    private OrderBookParameters params;
    private IOrderBook orderBook;

    private IProductMetricManager productMetricManager;
    private BigDecimal supplierCostPrice;
    private String prodStatus;
    private BigDecimal retailPrice;
    private BigDecimal retailPriceExcVat;
    private BigDecimal costPrice;
    private BigDecimal unitCostPriceExcVat;
    private BigDecimal unitCostPrice;
    private BigDecimal vatRate;
    private BigDecimal margin;
    private BigDecimal avgQty;
    private BigDecimal coverQtyCase;
    private String vatIncFlag;
    private String reportType;
    private String productGroupType;

    private IProduct product = null;
    private IProductManager productManager;
    private IOrganisationalUnit organisationalUnit;
    /**
     * Null before execute, after a failed re-fetch and after the last row is consumed, so hasNext
     * returns false in each of those states.
     */
    private Iterator dataIterator;

    @Override
    public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties)
            throws DataSourceInitializationException {
        // Runs first so the store and company getters used when building params below have their
        // values.
        super.initialize(dataSourceElement, initParams, dataSourceProperties);

        InitParam initParam;
        // Every key below must be present in initParams with a String value. A non-String value
        // becomes a DataSourceInitializationException, while an absent key fails with a
        // NullPointerException on getValue. Values are trimmed so stray blanks do not reach the
        // report query.
        try {
            initParam = (InitParam) initParams.get("period_from");
            periodFrom = ((String) initParam.getValue()).trim();

            initParam = (InitParam) initParams.get("period_to");
            periodTo = ((String) initParam.getValue()).trim();

            initParam = (InitParam) initParams.get("current_month_minus_1");
            currentMonthMinusOne = ((String) initParam.getValue()).trim();

            initParam = (InitParam) initParams.get("current_week_minus_1");
            currentWeekMinusOne = ((String) initParam.getValue()).trim();

            initParam = (InitParam) initParams.get("current_week_minus_9");
            currentWeekMinusNine = ((String) initParam.getValue()).trim();

            initParam = (InitParam) initParams.get("supplier_code_from");
            supplierCode = ((String) initParam.getValue()).trim();

            initParam = (InitParam) initParams.get("inc_new_lines_yn");
            incInactiveLines = ((String) initParam.getValue()).trim();

            initParam = (InitParam) initParams.get("primary_supplier_only_yn");
            primarySupplierOnly = ((String) initParam.getValue()).trim();

            initParam = (InitParam) initParams.get("product_group_code_from");
            prgpCode = ((String) initParam.getValue()).trim();

            initParam = (InitParam) initParams.get("report_type");
            reportType = ((String) initParam.getValue()).trim();

            initParam = (InitParam) initParams.get("product_group_type");
            productGroupType = ((String) initParam.getValue()).trim();

        } catch (ClassCastException cce) {
            // Only ClassCastException is translated here; other runtime failures from the lookups
            // above propagate unchanged.
            throw new DataSourceInitializationException("Invalid class types found in InitParams. StockCardSub01DetailDataSource requires\n \"weekFrom\" (String)\n \"weekTo\" (String).", cce);
        }

        // Create Parameter object..
        params = new OrderBookParameters();
        // params mirrors the same filter values for the domain layer; the query itself is built
        // from the individual fields in fetchNextBlock.
        params.setCompanyCode(getCompanyCode());
        params.setCompanyKey(getCompanyKey());
        params.setStoreCode(getStoreCode());
        params.setStoreKey(getStoreKey());

        params.setPeriodFrom(periodFrom);
        params.setPeriodTo(periodTo);
        params.setCurrentMonthMinusOne(currentMonthMinusOne);
        params.setCurrentWeekMinusOne(currentWeekMinusOne);
        params.setCurrentWeekMinusNine(currentWeekMinusNine);

        params.setSupplierCodeFrom(supplierCode);

        params.setSupplierNameFrom(supplierName);

        params.setIncInactiveLines(incInactiveLines);
        params.setPrimarySupplierOnly(primarySupplierOnly);

        params.setPrgpCodeFrom(prgpCode);

        params.setPrgpNameFrom(prgpName);

        try {
            // The homes are created once per initialize and reused for every row, so getNext does
            // not look them up again.
            organisationalUnit = OrganisationalUnitHome.create();
            productManager = ProductManagerHome.create();

            // Now the order book stuff
            orderBook = OrderBookHome.create();
            productMetricManager = ProductMetricManagerHome.create();
        } catch (RemoteException ex2) {
            throw new DataSourceInitializationException("Error obtaing IReportProduct business entity", ex2);
        } catch (BOException ex2) {
            throw new DataSourceInitializationException("Error obtaing IReportProduct business entity", ex2);
        }
        //if the reporting calendar is not set up then notify that the report is aborting
        if (getLastWeekNumber() == null) {
            throw new DataSourceInitializationException("Calendar not set up");
        }

        if (getThisWeekNumber() == null) {
            throw new DataSourceInitializationException("Calendar not set up");
        }

    }

    /**
     * Must be called after initialize and before the hasNext/getNext loop; without it dataIterator
     * stays null and hasNext reports no rows.
     */
    public void execute()
            throws DataSourceEvaluationException {
        fetchNextBlock();
    }

    /**
     * Replaces the current iterator with a fresh result list, so any unread rows from a previous
     * block are discarded.
     */
    public void fetchNextBlock()
            throws DataSourceEvaluationException {
        dataIterator = null;
        Collection dataList = new ArrayList();
        Collection results = null;
        dataList = new ArrayList();
        boolean firstTimeThru;
        firstTimeThru = true;

        try {
            //get the current date time as a string formatted yyyyMMddHHmm
            String dateTime = new SimpleDateFormat("yyyyMMddHHmm").format(new java.sql.Date(System.currentTimeMillis())) + "9999+0000";

            // Keys in this map are the parameter names expected by the runOrderBookReport query.
            // The week range runs from currentWeekMinusNine to currentWeekMinusOne, and the month
            // is currentMonthMinusOne.
            HashMap paramsM = new HashMap();
            paramsM.put("storeId", params.getStoreKey());
            paramsM.put("companyId", params.getCompanyKey());
            paramsM.put("supplierCode", supplierCode);
            paramsM.put("periodFrom", periodFrom);
            paramsM.put("periodTo", periodTo);
            paramsM.put("calMonth", currentMonthMinusOne);
            paramsM.put("calWeekFrom", currentWeekMinusNine);
            paramsM.put("calWeekTo", currentWeekMinusOne);
            paramsM.put("currentDate", dateTime);
            paramsM.put("incNewLines", incInactiveLines);
            paramsM.put("primarySupplier", primarySupplierOnly);

            // a product group code of "0" means no product group filter
            if (prgpCode.equals("0")) {
                prgpCode = null;
            }

            // prgpCode is passed as both ends of the product group range, so at most one group is
            // selected; null leaves the range open. productGroupType must be a decimal integer
            // string, otherwise parseInt throws NumberFormatException, which neither catch below
            // handles.
            results = com.cytelin.v21.star.domain.reports.ReportingManagerHome.create ().runReport (paramsM,"runOrderBookReport",prgpCode,prgpCode, Integer.parseInt(productGroupType));
            // An empty list is substituted so addAll below never receives null.
            if (results == null) {
                results = new ArrayList();
            }

        } catch (BOException e) {
            log.error(e);
            throw new DataSourceEvaluationException("Caught BOException", e);
        } catch (java.rmi.RemoteException e) {
            log.error(e);
            throw new DataSourceEvaluationException("Caught RemoteException", e);
        }

        dataList.addAll(results);

        //set the iterator to point to the next block of records
        if (dataList != null && dataList.size() > 0) {
            dataIterator = dataList.iterator();

            // Only a list of exactly BLOCK_SIZE rows marks more data as pending; any other size,
            // or an empty result, stops further fetching.
            if (dataList.size() == BLOCK_SIZE) {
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
     * When the iterator is drained and another block is pending, fetches it and checks the new
     * iterator. A fetch error is logged and treated as end of data rather than thrown.
     */
    public boolean hasNext()
    {
        if (dataIterator == null)
        {
            return false;
        }
        boolean hasNext = dataIterator.hasNext();
        if (!hasNext && fetchNextBlock)
        {
            try {
                fetchNextBlock();
            }
            catch (DataSourceEvaluationException ex)
            {
                log.error("Error in hasNext()", ex);
                hasNext = false;
                orderBook = null;
                dataIterator = null;
                return hasNext;
            }
            hasNext = (dataIterator != null) && dataIterator.hasNext();
        }
        // Clearing the iterator here makes repeated hasNext calls after the end cheap and
        // consistently false.
        if (!hasNext)
        {
            orderBook = null;
            dataIterator = null;
        }
        return hasNext;
    }

    /**
     * Call only after hasNext returned true; with a null or drained iterator, next() throws. Each
     * result element must be a HashMap of column name to value.
     */
    public Hashtable getNext() throws DataSourceEvaluationException {
        Hashtable row = new Hashtable();
        HashMap map = (HashMap) dataIterator.next();

        // The margin is worked out on prices with tax removed, using the TXLV_RATE column for both
        // retail and cost. The derived cost comes from ReportsHelper and is separate from the
        // SUPPLIERPRICE column shown as CostPrice further down.
        BigDecimal retailPrice = (BigDecimal) map.get ("RP");
        BigDecimal costPrice = ReportsHelper.calculateCostPrice(map);
        BigDecimal taxRate = (BigDecimal) map.get ("TXLV_RATE");
        BigDecimal rpExTax = ReportsHelper.calculatePriceExTax(retailPrice,taxRate);
        BigDecimal cpExTax = ReportsHelper.calculatePriceExTax(costPrice,taxRate);
        BigDecimal margin = ReportsHelper.calculateMargin(rpExTax,cpExTax);

        //get the product corresponding to the stock code
        try {
            // Runs two lookups per row, one for the store's org unit and one for the product by
            // PROD_ID, so a large report makes two remote calls for every line.
            IOrganisationalUnitBE orgUnit = organisationalUnit.fetchOrgUnitBE(getStoreKey());
            BigDecimal prodId = (BigDecimal) (map.get ("PROD_ID"));
            product = productManager.findByPrimaryKey(new SimplePrimaryKey(prodId),orgUnit);
        } catch (BOException ex) {
            throw new DataSourceEvaluationException("BOException caught", ex);
        } catch (RemoteException ex) {
            throw new DataSourceEvaluationException("RemoteException caught", ex);
        }

        // Hashtable rejects null values, which is why this and the other numeric columns fall back
        // to zero instead of storing null.
        if (margin != null) {
            row.put("MarginPercentage",margin);

        } else {
            row.put("MarginPercentage",new BigDecimal("0"));
        }


        // PackSize is the only value taken from the looked-up product; when it is null the key is
        // left out of the row altogether.
        String packSize = null;
        packSize = product.getPackSize();
        // set the pack size
        if (packSize != null) {
            row.put("PackSize",product.getPackSize());
        }

        // Department code and name come from ReportsHelper, which reads them from the result map.
        row.put("DeptCode", ReportsHelper.getProductGroupCode(map));
        row.put("DeptName",  ReportsHelper.getProductGroupName(map));

        ReportsHelper.setRowValue(row, "Level5Code", map, "LVL5CODE", null);
        ReportsHelper.setRowValue(row, "Level5Name", map, "LVL5NAME", null);
        ReportsHelper.setRowValue(row, "ProductSku", map, "SKU", null);
        ReportsHelper.setRowValue(row, "ProductName", map, "PROD_NAME", null);
        ReportsHelper.setRowValue(row, "ProdStatus", map, "PRODUCT_STATUS", null);
        ReportsHelper.setRowValue(row, "SupplierProdCode", map, "SUPPLIER_PRODUCT_CODE", null);

        if (retailPrice != null) {
            row.put("RetailPrice",retailPrice);
        } else {
            row.put("RetailPrice",new BigDecimal("0"));
        }

        // preferred (P) or alternative (A) supplier
        BigDecimal supplierType = (BigDecimal) map.get("PREFER_BUY");
        // PREFER_BUY must be present, since compareTo on null throws. compareTo ignores scale, so
        // both 1 and 1.0 give "(P)"; every other value, including 0 or 2, gives "(A)".
        if (supplierType.compareTo(new BigDecimal(1)) == 0) {
            row.put("SupplierType", "(P)");
        }else {
            row.put("SupplierType", "(A)");
        }

        // CASESIZE is also the divisor for CoverQtyCase below, so its raw value is kept here and
        // only the displayed copy is truncated.
        BigDecimal caseQty = (BigDecimal) map.get("CASESIZE");
        row.put("CaseSize", ReportsHelper.truncateBigDecimal(caseQty));

        // Cost Price

        BigDecimal supplierPrice = (BigDecimal) map.get("SUPPLIERPRICE");

        if (supplierPrice != null) {
            row.put("CostPrice",supplierPrice);
        } else {
            row.put("CostPrice",new BigDecimal("0"));
        }

        // The week counts arrive as Integer while the quantities are BigDecimal; a different type
        // in the map would throw ClassCastException here.
        BigDecimal hisAvgTotQty = (BigDecimal) map.get("OB_HIST_AVG_TOT_QTY");
        Integer hisAvgNoWeeks = (Integer) map.get("OB_HIST_AVG_NO_WEEKS");
        BigDecimal curAvgTotQty = (BigDecimal) map.get("OB_CURR_AVG_TOT_QTY");
        Integer curAvgNoWeeks = (Integer) map.get("OB_CURR_AVG_NO_WEEKS");
        BigDecimal stockCoverNoWeeks = (BigDecimal) map.get("OB_STOCK_COVER_NO_WEEKS");
        BigDecimal qtySoldLastMonth = (BigDecimal) map.get("OB_SALES_QTY_LAST_MONTH");
        BigDecimal qtySoldLastWeek = (BigDecimal) map.get("OB_SALES_QTY_LAST_WEEK");

        if (hisAvgTotQty != null) {
            row.put("HistAvgTotQty",hisAvgTotQty);
        } else {
            row.put("HistAvgTotQty",new BigDecimal("0"));
        }

        // reportType "HISTORICAL" takes the average from the historical totals; any other value
        // uses the current-period totals. The average is total quantity over number of weeks at
        // two decimals, always rounded up: a total of 25 over 8 weeks gives 3.125, shown as 3.13.
        if (reportType.equals("HISTORICAL")) {
            // A zero or missing total or week count yields an average of 0 and also guards against
            // division by zero.
            if (hisAvgTotQty != null && hisAvgTotQty.compareTo(new BigDecimal("0")) != 0 && hisAvgNoWeeks != null && hisAvgNoWeeks.intValue() != 0) {
                avgQty = hisAvgTotQty.divide(new BigDecimal(hisAvgNoWeeks.intValue()),2,BigDecimal.ROUND_CEILING);
                row.put("AvgQty",avgQty);
            } else {
                avgQty = new BigDecimal("0");
                row.put("AvgQty",new BigDecimal("0"));
            }
        } else {
            if (curAvgTotQty != null && curAvgTotQty.compareTo(new BigDecimal("0")) != 0 && curAvgNoWeeks != null && curAvgNoWeeks.intValue() != 0) {
                avgQty = curAvgTotQty.divide(new BigDecimal(curAvgNoWeeks.intValue()),2,BigDecimal.ROUND_CEILING);
                row.put("AvgQty",avgQty);
            } else {
                avgQty = new BigDecimal("0");
                row.put("AvgQty",new BigDecimal("0"));
            }
        }

        // CoverQtyCase is the cases needed to cover stockCoverNoWeeks weeks at the average rate.
        // divide(caseQty, 2) uses rounding mode 2, which is ROUND_CEILING, and keeps the scale of
        // the product. With an average of 3.13, 4 weeks of cover and a case size of 6: 12.52 / 6 =
        // 2.0866…, rounded up to 2.09. A zero or missing cover or case size gives 0.
        if (stockCoverNoWeeks != null && stockCoverNoWeeks.compareTo(new BigDecimal("0")) != 0 && caseQty != null && caseQty.compareTo(new BigDecimal("0")) != 0) {
            coverQtyCase = avgQty.multiply(stockCoverNoWeeks).divide(caseQty,2);
            row.put("CoverQtyCase",coverQtyCase);
        } else {
            coverQtyCase = new BigDecimal("0");
            row.put("CoverQtyCase",coverQtyCase);
        }

        if (qtySoldLastMonth != null) {
            row.put("QtySoldLastMonth",qtySoldLastMonth);
        } else {
            row.put("QtySoldLastMonth",new BigDecimal("0"));
        }

        if (qtySoldLastWeek != null) {
            row.put("QtySoldLastWeek",qtySoldLastWeek);
        } else {
            row.put("QtySoldLastWeek",new BigDecimal("0"));
        }

        // Remove from the iterator
        dataIterator.remove();
        return row;
    }

    /**
     * Nothing is held open between calls, so there is nothing to release.
     */
    public void close() {
        return;
    }

    /**
     * No key values are offered to the reporting framework for this source.
     */
    public String getPossibleKeyValues() {
        return null;
    }

    /**
     * The connection arguments are ignored because rows come from the reporting manager's
     * runReport call rather than from a statement run here.
     */
    public void initializeDatabaseConnection(java.lang.String statement, DBParamsReportDataSource dbParamsDataSource) {
        return;
    }
}
