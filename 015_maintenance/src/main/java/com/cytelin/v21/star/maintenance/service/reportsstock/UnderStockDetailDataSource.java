/*
 * Produces rows for products whose stock is low, either below their minimum shelf stock or below
 * expected sales for a set count of weeks. initialize turns the trimmed string InitParams into
 * BaseReportParameters filters and picks the mode from less_stock. execute loads the first block,
 * and hasNext and getNext walk it through an iterator, paging as fetchNextBlock allows. getNext
 * looks up stock, sales, stock profile and sizes for each record, and returns either a filled row
 * or an empty Hashtable for records it filters out. Calls must run initialize, execute, then
 * hasNext before each getNext.
 */
package com.cytelin.v21.star.maintenance.service.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductMetricManager;
import com.cytelin.v21.star.domain.product.ProductMetricManagerHome;
import com.cytelin.v21.star.domain.reports.BaseReportParameters;
import com.cytelin.v21.star.domain.reports.IReportProduct;
import com.cytelin.v21.star.domain.reports.ReportProductHome;
import com.cytelin.v21.star.domain.salesbasedordering.IDwActualSales;
import com.cytelin.v21.star.domain.salesbasedordering.IDwAverageSales;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.ReportProductDTO;
import com.cytelin.v21.star.persistence.salesbasedordering.DwActualSalesDTO;
import com.cytelin.v21.star.persistence.salesbasedordering.DwAverageSalesDTO;
import com.cytelin.v21.star.persistence.stock.ProductStockProfileDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * UnderStockDetailDataSource
 */
public class UnderStockDetailDataSource extends BaseDataSource {

    /**
     * BLOCK_SIZE
     */
    private static final int BLOCK_SIZE = -1;

    /**
     * Log
     */
    protected Log log = LogFactory.getLog(getClass());

    /**
     * nextBlockIndex
     */
    private int nextBlockIndex = 1;

    /**
     * fetchNextBlock
     */
    private boolean fetchNextBlock = false;

    /**
     * lessStock
     */
    private String lessStock;

    /**
     * noWeeksStockStr
     */
    private String noWeeksStockStr;

    /**
     * productCodeFrom
     */
    private String productCodeFrom;

    /**
     * productCodeTo
     */
    private String productCodeTo;

    /**
     * productGroupCodeFrom
     */
    private String productGroupCodeFrom;

    /**
     * productGroupCodeTo
     */
    private String productGroupCodeTo;

    /**
     * supplierCodeFrom
     */
    private String supplierCodeFrom;

    /**
     * supplierCodeTo
     */
    private String supplierCodeTo;

    /**
     * supplyType
     */
    private String supplyType;

    /**
     * productGroupType
     */
    private String productGroupType;

    /**
     * lastSku
     */
    private String lastSku = "";

    /**
     * lastCaseSize
     */
    private String lastCaseSize = "";

    /**
     * lastPackSize
     */
    private String lastPackSize = "";

    /**
     * params
     */
    private BaseReportParameters params;

    /**
     * noWeeksStock
     */
    private int noWeeksStock = 0;

    /**
     * weeks
     */
    private BigDecimal weeks = null;

    /**
     * minimumShelfStock
     */
    private boolean minimumShelfStock = false;

    /**
     * reportProduct
     */
    private IReportProduct reportProduct;

    /**
     * productIterator
     */
    private Iterator productIterator;

    /**
     * actualSales
     */
    private IDwActualSales actualSales;

    /**
     * averageSales
     */
    private IDwAverageSales averageSales;

    /**
     * productMetricManager
     */
    private IProductMetricManager productMetricManager;

    /**
     * zero
     */
    private static final BigDecimal ZERO = new BigDecimal("0");

    /**
     * Initialize implementation for solution data source.
     *
     * @param dataSourceElement      DataSourceElement XML Element containing information on
     *                               the data that needs to be collected by this XMLDataSource.
     * @param initParams             InitParams Hashtable containing InitParam objects
     * @param dataSourceProperties   DataSourceProperties Properties representing properties
     *                               of this XMLDataSource implementation
     * @throws DataSourceInitializationException Thrown when a problem arises
     *                                           during data source initialization.
     */
    public void initialize(Element dataSourceElement,
            Hashtable initParams,
            Properties dataSourceProperties)
            throws DataSourceInitializationException {
        // call super's version, which sets context-sensitive information.
        // See BaseDataSource documentation for more details.
        super.initialize(dataSourceElement, initParams, dataSourceProperties);


        // Each key is read as an InitParam, cast to String and trimmed. Only a ClassCastException
        // is wrapped; a missing key yields null from get and a NullPointerException from getValue
        // that is not wrapped.
        try {
            // set the initialization parameters
            lessStock
                    = ((String) ((InitParam) initParams.get("less_stock")).getValue()).trim();
            noWeeksStockStr
                    = ((String) ((InitParam) initParams.get("number_of_weeks")).getValue()).trim();
            productCodeFrom
                    = ((String) ((InitParam) initParams.get("product_code_from")).getValue()).trim();
            productCodeTo
                    = ((String) ((InitParam) initParams.get("product_code_to")).getValue()).trim();
            productGroupCodeFrom
                    = ((String) ((InitParam) initParams.get("product_group_code_from")).getValue()).trim();
            productGroupCodeTo
                    = ((String) ((InitParam) initParams.get("product_group_code_to")).getValue()).trim();
            supplierCodeFrom
                    = ((String) ((InitParam) initParams.get("supplier_code_from")).getValue()).trim();
            supplierCodeTo
                    = ((String) ((InitParam) initParams.get("supplier_code_to")).getValue()).trim();
            supplyType
                    = ((String) ((InitParam) initParams.get("supply_type")).getValue()).trim();
            productGroupType
                    = ((String) ((InitParam) initParams.get("product_group_type")).getValue()).trim();
        } catch (ClassCastException cce) {
            // wrap the ClassCastException in something meaningful that can be
            // caught and handled specifically
            throw new DataSourceInitializationException(
                    "Invalid class types found in InitParams. UnderStockDetailDataSource requires\n"
                    + " \"less_stock\" (String)\n"
                    + " \"supply_type\" (String)\n"
                    + " \"product_group_type\" (String)\n"
                    + " \"number_of_weeks\" (String)\n"
                    + " \"product_code_from\" (String)\n"
                    + " \"product_code_to\" (String)\n"
                    + " \"product_group_code_from\" (String)\n"
                    + " \"product_group_code_to\" (String)\n"
                    + " \"supplier_code_from\" (String)\n"
                    + " \"supplier_code_to\" (String).",
                    cce);
        }

        // Exactly "0" after trimming selects minimum-shelf mode; any other text, including blank,
        // selects weeks-of-supply mode.
        minimumShelfStock = lessStock.equals("0");

        // number_of_weeks is parsed only in weeks mode, where unparsable text is logged and
        // becomes 0. In minimum-shelf mode the count keeps its initial 0.
        if (!minimumShelfStock) {
            try {
                noWeeksStock = Integer.parseInt(noWeeksStockStr);
            } catch (NumberFormatException ex) {
                log.error("Error converting number of weeks stock", ex);
                noWeeksStock = 0;
            }
        }
        // The week count becomes a BigDecimal multiplier for the weeks-supply test; for example
        // "3" gives 3 with scale 0.
        weeks = new BigDecimal("" + noWeeksStock);

        // These parameters carry company, store, group, product, supplier and supply type but no
        // date range. They must be built after super.initialize sets the company and store
        // context.
        params = new BaseReportParameters();
        params.setCompanyCode(getCompanyCode());
        params.setCompanyKey(getCompanyKey());
        params.setStoreCode(getStoreCode());
        params.setStoreKey(getStoreKey());

        int prgpType = 0;
        try {
            // A blank or non-numeric product_group_type is logged and treated as 0, which sets no
            // group range below.
            prgpType = Integer.parseInt(productGroupType);
        } catch (NumberFormatException ex) {
            log.error("Error converting product group type", ex);
            prgpType = 0;
        }

        params.setProductGroupType(prgpType);

        // Types 1, 2 and 3 map the group code range to department, major and minor group; any
        // other value leaves the group range unset and only records the type.
        if (prgpType == 1) {
            params.setDepartmentGroupFrom(productGroupCodeFrom);
            params.setDepartmentGroupTo(productGroupCodeTo);
        } else if (prgpType == 2) {
            params.setMajorGroupFrom(productGroupCodeFrom);
            params.setMajorGroupTo(productGroupCodeTo);
        } else if (prgpType == 3) {
            params.setMinorGroupFrom(productGroupCodeFrom);
            params.setMinorGroupTo(productGroupCodeTo);
        }

        params.setSkuFrom(productCodeFrom);
        params.setSkuTo(productCodeTo);
        params.setSuppCodeFrom(supplierCodeFrom);
        params.setSuppCodeTo(supplierCodeTo);

        // Supply type falls back to 0 when it cannot be parsed, rather than failing
        // initialization.
        try {
            params.setSupplyType(Integer.parseInt(supplyType));
        } catch (NumberFormatException ex) {
            log.error("Error converting supply type", ex);
            params.setSupplyType(0);
        }

        try {
            // Only RemoteException and BOException are wrapped here; any other exception from
            // creation propagates unchanged.
            reportProduct = ReportProductHome.create();
        } catch (RemoteException ex) {
            throw new DataSourceInitializationException(
                    "Error obtaing IReportProduct business entity", ex);
        } catch (BOException ex) {
            throw new DataSourceInitializationException(
                    "Error obtaing IReportProduct business entity", ex);
        }
        try {
            // Unlike the call above, every exception raised while creating the metric manager is
            // wrapped.
            productMetricManager = ProductMetricManagerHome.create();
        } catch (Exception ex) {
            throw new DataSourceInitializationException(
                    "Error obtaing IProductMetricManager business entity", ex);
        }

        // Both week numbers are used later to split actual sales into this week and last week, so
        // a missing calendar fails initialization.
        if (getLastWeekNumber() == null) {
            throw new DataSourceInitializationException("Calendar not set up");
        }
        if (getThisWeekNumber() == null) {
            throw new DataSourceInitializationException("Calendar not set up");
        }
    }

    /**
     * execute
     *
     * @throws DataSourceEvaluationException DataSourceEvaluationException
     */
    public void execute() throws DataSourceEvaluationException {
        // Loads the first block; hasNext returns false until this has run.
        fetchNextBlock();  // fetch the report iterator
    }

    /**
     * fetchNextBlock
     *
     * @throws DataSourceEvaluationException DataSourceEvaluationException
     */
    public void fetchNextBlock() throws DataSourceEvaluationException {
        // Clearing the iterator first means a failed or empty fetch leaves nothing for hasNext to
        // read.
        productIterator = null;
        Collection productList = null;
        RecordBlock block = null;

        try {
            // Requests the block at nextBlockIndex with BLOCK_SIZE as its size; both checked
            // exceptions are logged and rethrown as DataSourceEvaluationException.
            block = reportProduct.findProducts(params, nextBlockIndex, BLOCK_SIZE);
        } catch (BOException e) {
            log.error(e);
            throw new DataSourceEvaluationException("Caught BOException", e);
        } catch (RemoteException e) {
            log.error(e);
            throw new DataSourceEvaluationException("Caught RemoteException", e);
        }

        // if query was successful setup productList
        if (block != null) {
            productList = block.getRecords();
        } else {
            productList = null;
        }

        // A null block or a null or empty record collection leaves the iterator null and ends
        // paging.
        if (productList != null && productList.size() > 0) {
            productIterator = productList.iterator(); // store iterator
            // check if we reached the maximum block size -> fetch more
            if (productList.size() == BLOCK_SIZE) {
                // The flag asks hasNext to fetch again only when this block held exactly
                // BLOCK_SIZE records.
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
     * hasNext
     *
     * @return boolean
     */
    public boolean hasNext() {
        // Null means execute did not run, the last fetch found nothing, or the end was already
        // reached.
        if (productIterator == null) {
            return false;
        }

        boolean hasNext = productIterator.hasNext();
        // A fresh block is fetched only when the current one is exhausted and more are expected;
        // the new iterator may still be null.
        if (hasNext != true && fetchNextBlock) {
            try {
                fetchNextBlock();
            } catch (DataSourceEvaluationException ex) {
                // Fetch failures are logged and reported as no more rows, because hasNext cannot
                // throw.
                log.error("Error in hasNext()", ex);
                hasNext = false;
                reportProduct = null;
                actualSales = null;
                averageSales = null;
                productIterator = null;
                return hasNext;
            }
            hasNext = productIterator != null && productIterator.hasNext();
        }

        // Once the data ends, entity, sales and iterator references are released, and later calls
        // return false through the null check.
        if (hasNext != true) {
            reportProduct = null;
            actualSales = null;
            averageSales = null;
            productIterator = null;
        }
        return hasNext;
    }

    /**
     * getNext
     *
     * @return Hashtable
     * @throws DataSourceEvaluationException DataSourceEvaluationException
     */
    public Hashtable getNext() throws DataSourceEvaluationException {
        Hashtable row = new Hashtable();
        // Assumes hasNext returned true just before; records are ReportProductDTO instances from
        // findProducts.
        ReportProductDTO dto = (ReportProductDTO) productIterator.next();

        // Case size is looked up before the duplicate check, so every record, including ones later
        // filtered out, costs this call.
        String caseSize = reportProduct.getCaseSize(dto);

        String packSize = null;
        BigDecimal currentStock = null;

        // a repeated SKU yields an empty row
        if (dto.getProductSku().equals(lastSku) && dto.getCompany()) {
            // The duplicate is still removed from the block, and the caller receives an empty
            // Hashtable rather than a skip to the next record.
            productIterator.remove();
            return row;
        }

        // The SKU is remembered before any stock test, so a product filtered out below still
        // counts as the last SKU for the next record's duplicate check.
        lastSku = dto.getProductSku();
        lastCaseSize = caseSize;
        lastPackSize = packSize;

        RecordBlock actSales = null;
        DwAverageSalesDTO averageSalesLastWeek = null;
        ProductStockProfileDTO profile = null;

        // In minimum-shelf mode the stock profile sets the threshold, and current stock is only
        // fetched when that profile has a positive minimum.
        if (minimumShelfStock) {
            try {
                profile = StockReportHelper.findProductStockProfile(
                        getCompanyKey(),
                        getStoreKey(),
                        dto.getPrimaryKey());

                // In minimum-shelf mode, a product with no profile, no old minimum shelf stock,
                // or no current minimum shelf stock, is skipped.
                if (profile == null || profile.getOldMinShelfStock() == null
                        || profile.getMinShelfStock() == null) {
                    // A product with no usable profile is consumed and returned as an empty row.
                    productIterator.remove();
                    return row;
                } else if (profile.getMinShelfStock().compareTo(ZERO) > 0) {

                    // The product is found by SKU within the org unit to read its available stock
                    // quantity. A null product or stock object raises a NullPointerException,
                    // which the RuntimeException handler below wraps.
                    IProduct product = ProductServiceHome.create().findByProductCode(
                            dto.getProductSku(),
                            getOrgUnit());
                    currentStock = product.getStock().getAvailableStock()
                            .getQuantityStockRecording();

                    // A row appears only when the minimum is strictly above current stock.
                    // Example: a minimum of 10 with stock 10 gives compareTo 0 and an empty row;
                    // with stock 7 it gives 1 and the product is reported.
                    if (profile.getMinShelfStock().compareTo(currentStock) <= 0) {
                        // do not display if minshelf stock value is not
                        // more than current stock
                        productIterator.remove();
                        return row;
                    }

                    // current stock less than minshelf

                    // get actual sales
                    actSales = StockReportHelper.getThisAndLastWeeksActuals(
                            getCompanyCode(),
                            getStoreCode(),
                            dto.getProductSku().trim(),
                            getThisWeekNumber(),
                            getLastWeekNumber());
                    // get average sales
                    averageSalesLastWeek = StockReportHelper
                            .getAverageSales(
                                    getCompanyCode(),
                                    getStoreCode(),
                                    getLastWeekNumber(),
                                    dto.getProductSku());
                    // Pack size is fetched last, after both sales lookups, and only for products
                    // that pass the test.
                    packSize = productMetricManager.getPackSize(
                            dto.getPrimaryKey(),
                            null);
                } else {
                    // minshelf stock zero or less
                    productIterator.remove();
                    // With a minimum of zero or below the record is consumed and an empty row is
                    // returned.
                    return row;
                }

            } catch (RemoteException ex) {
                // Checked failures are wrapped so the engine sees one exception type; the record
                // is not removed from the block on this path.
                throw new DataSourceEvaluationException("Remote caught", ex);
            } catch (BOException ex) {
                throw new DataSourceEvaluationException("BOException caught", ex);
            } catch (RuntimeException ex) {
                // Runtime failures, such as a NullPointerException from a missing product, are
                // wrapped too, under the same message used for BOException.
                throw new DataSourceEvaluationException("BOException caught", ex);
            }
        } else {
            //weeks supply
            try {
                // In weeks-of-supply mode the product is reported when current stock cannot cover
                // last week's average weekly quantity times the week count.
                averageSalesLastWeek = StockReportHelper
                        .getAverageSales(getCompanyCode(),
                                getStoreCode(),
                                getLastWeekNumber(),
                                dto.getProductSku());
                IProduct product = ProductServiceHome.create().findByProductCode(
                        dto.getProductSku(),
                        getOrgUnit());
                currentStock = product.getStock().getAvailableStock()
                        .getQuantityStockRecording();

                // Without an average, the expected usage stays 0. Example: an average of 4.5 per
                // week over 3 weeks gives 13.5, so stock 12 is reported and stock 14 yields an
                // empty row.
                BigDecimal estimatedUsage = ZERO;
                if (averageSalesLastWeek != null && averageSalesLastWeek.getAvgWeekQty() != null) {
                    estimatedUsage = averageSalesLastWeek.getAvgWeekQty().multiply(weeks);
                }
                // Stock equal to or above the expected usage is not reported; with zero usage,
                // only negative stock gets through.
                if (currentStock.compareTo(estimatedUsage) >= 0) {
                    productIterator.remove();
                    return row;
                }

                // get actual sales
                actSales = StockReportHelper.getThisAndLastWeeksActuals(
                        getCompanyCode(),
                        getStoreCode(),
                        dto.getProductSku().trim(),
                        getThisWeekNumber(),
                        getLastWeekNumber());
                // get product stock profile

                profile = StockReportHelper.findProductStockProfile(
                        getCompanyKey(),
                        getStoreKey(),
                        dto.getPrimaryKey());

                // Profile and pack size are fetched only for products that pass. The profile may
                // be null here, since this mode does not require one.
                packSize = productMetricManager.getPackSize(
                        dto.getPrimaryKey(),
                        null);

            } catch (RemoteException ex) {
                throw new DataSourceEvaluationException("Remote caught", ex);
            } catch (BOException ex) {
                throw new DataSourceEvaluationException("BOException caught", ex);
            } catch (RuntimeException ex) {
                throw new DataSourceEvaluationException("BOException caught", ex);
            }
        }

        // Each actual-sales record whose week matches last week goes to salesLastWeek and any
        // other to salesThisWeek; if several records match, the later one wins.
        DwActualSalesDTO salesLastWeek = null;
        DwActualSalesDTO salesThisWeek = null;

        // actSales is set in both modes on every path that reaches this point, because each filter
        // branch returned early.
        Iterator it = actSales.getRecords().iterator();
        while (it.hasNext()) {
            DwActualSalesDTO d = (DwActualSalesDTO) it.next();
            if (d.getWeekNumber().equals(getLastWeekNumber())) {
                salesLastWeek = d;
            } else {
                salesThisWeek = d;
            }
        }

        // Hashtable rejects null values, so SKU, description, status and supplier code must be
        // present. The optional fields below are added only when non-null.
        row.put("Sku", dto.getProductSku().trim());
        row.put("Description", dto.getProductDesc().trim());
        if (packSize != null && !packSize.equals("")) {
            row.put("PackSize", packSize);
        }
        if (caseSize != null && !caseSize.equals("")) {
            row.put("CaseSize", caseSize);
        }
        row.put("ProdStatus", dto.getProductStatusCode());
        row.put("SupplierCode", dto.getSupplierCode().trim());
        // MinShelf is included whenever a profile with a minimum exists; in weeks mode that may or
        // may not be the case.
        if (profile != null && profile.getMinShelfStock() != null) {
            row.put("MinShelf", profile.getMinShelfStock());
        }

        if (currentStock != null) {
            row.put("CurrStock", currentStock);
        }

        // AverWeek, LastWeek and ThisWeek are omitted when the matching sales figure is missing,
        // so consumers must handle absent keys.
        if (averageSalesLastWeek != null && averageSalesLastWeek.getAvgWeekQty() != null) {
            row.put("AverWeek", averageSalesLastWeek.getAvgWeekQty());
        }
        if (salesLastWeek != null && salesLastWeek.getTotWeekQty() != null) {
            row.put("LastWeek", salesLastWeek.getTotWeekQty());
        }
        if (salesThisWeek != null && salesThisWeek.getTotWeekQty() != null) {
            row.put("ThisWeek", salesThisWeek.getTotWeekQty());
        }

        // The consumed record is removed from the block's collection, as on each early return
        // above.
        productIterator.remove();

        return row;
    }

    /**
     * close
     */
    public void close() {
    }

    /**
     * getPossibleKeyValues
     *
     * @return String
     */
    public String getPossibleKeyValues() {
        // No key values are offered for this data source.
        return null;
    }

    /**
     * initializeDatabaseConnection
     *
     * @param statement          String
     * @param dbParamsDataSource DBParamsReportDataSource
     */
    public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {
    }
}
