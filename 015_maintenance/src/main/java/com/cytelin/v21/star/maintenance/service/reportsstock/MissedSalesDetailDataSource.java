/*
 * Builds the rows of a stock report that lists products whose recorded available stock is below
 * their minimum shelf stock, together with their average, last-week and this-week sales
 * quantities. initialize turns the string init params into a BaseReportParameters filter and
 * obtains the report-product and product-metric business objects. execute then loads a block of
 * matching products, and callers alternate hasNext and getNext to walk it. getNext filters each
 * product through its stock profile and current stock, then fills a row from the product, pack
 * size, case size and sales lookups. The order initialize, execute, then hasNext before every
 * getNext is required, because each step relies on state the previous one sets.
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

public class MissedSalesDetailDataSource extends BaseDataSource {


    /**
     * Passed as the size argument to every findProducts call, and compared with the size of the
     * returned record list to decide whether another block is requested.
     */
    private static final int BLOCK_SIZE = -1;

    protected Log log = LogFactory.getLog(getClass());

    /**
     * Block number handed to findProducts; it starts at 1 and changes only when a returned block's
     * size equals BLOCK_SIZE.
     */
    private int nextBlockIndex = 1;
    /**
     * Set by each fetch; hasNext loads another block only while this is true and the current
     * cursor is spent.
     */
    private boolean fetchNextBlock = false;
    private String dateFromStr;
    private String dateToStr;
    private String productCodeFrom;
    private String productCodeTo;
    private String productGroupCodeFrom;
    private String productGroupCodeTo;
    private String supplierCodeFrom;
    private String supplierCodeTo;
    private String supplyType;
    private String productGroupType;


    /**
     * Product code of the last product getNext examined; it starts empty.
     */
    private String lastSku = "";

    private String lastCaseSize = "";
    private String lastPackSize = "";

    /**
     * Filter criteria built once in initialize and passed unchanged to every findProducts call.
     */
    private BaseReportParameters params;

    private IReportProduct reportProduct;

    private IProductMetricManager productMetricManager;

    /**
     * Cursor over the current block's records; null before execute, after an empty fetch, and once
     * hasNext has reported the end.
     */
    private Iterator productIterator;

    private IDwActualSales actualSales;

    private IDwAverageSales averageSales;


    /**
     * Every listed init param must be present and hold a String; a value of another type becomes a
     * DataSourceInitializationException. Each value is trimmed before use.
     */
    public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException {
        super.initialize(dataSourceElement, initParams, dataSourceProperties);
        try {
            dateFromStr = ((String) ((InitParam) initParams.get("date_from")).getValue()).trim();
            dateToStr = ((String) ((InitParam) initParams.get("date_to")).getValue()).trim();
            productCodeFrom = ((String) ((InitParam) initParams.get("product_code_from")).getValue()).trim();
            productCodeTo = ((String) ((InitParam) initParams.get("product_code_to")).getValue()).trim();
            productGroupCodeFrom = ((String) ((InitParam) initParams.get("product_group_code_from")).getValue()).trim();
            productGroupCodeTo = ((String) ((InitParam) initParams.get("product_group_code_to")).getValue()).trim();
            supplierCodeFrom = ((String) ((InitParam) initParams.get("supplier_code_from")).getValue()).trim();
            supplierCodeTo = ((String) ((InitParam) initParams.get("supplier_code_to")).getValue()).trim();
            supplyType = ((String) ((InitParam) initParams.get("supply_type")).getValue()).trim();
            productGroupType = ((String) ((InitParam) initParams.get("product_group_type")).getValue()).trim();

        } catch (ClassCastException cce) {
            throw new DataSourceInitializationException("Invalid class types found in InitParams. UnderStockDetailDataSource requires\n " +
                    "\"date_from\" (String)\n \"date_to\" (String)\n \"supply_type\" (String)\n \"product_group_type\" (String)\n " +
                    "\"number_of_weeks\" (String)\n " +
                    "\"product_code_from\" (String)\n " +
                    "\"product_code_to\" (String)\n " +
                    "\"product_group_code_from\" (String)\n " +
                    "\"product_group_code_to\" (String)\n " +
                    "\"supplier_code_from\" (String)\n " +
                    "\"supplier_code_to\" (String).", cce);
        }


        // Set up report parameters
        params = new BaseReportParameters();
        params.setCompanyCode(getCompanyCode());
        params.setCompanyKey(getCompanyKey());
        params.setStoreCode(getStoreCode());
        params.setStoreKey(getStoreKey());

        // A group type that is not a number is logged and treated as 0, which matches none of the
        // branches below, so no product group range is applied.
        int prgpType = 0;
        try {
            prgpType = Integer.parseInt(productGroupType);
        } catch (NumberFormatException ex) {
            log.error("Error converting product group type", ex);
            prgpType = 0;
        }
        params.setProductGroupType(prgpType);

        // 1 = department, 2 = major group, 3 = minor group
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

        // A non-numeric supply type is logged and sent as 0 instead of failing initialization.
        try {
            params.setSupplyType(Integer.parseInt(supplyType));
        } catch (NumberFormatException ex) {
            log.error("Error converting supply type", ex);
            params.setSupplyType(0);
        }

        try {
            this.reportProduct = ReportProductHome.create();
        } catch (RemoteException ex) {
            throw new DataSourceInitializationException("Error obtaing IReportProduct business entity", ex);
        } catch (BOException ex) {
            throw new DataSourceInitializationException("Error obtaing IReportProduct business entity", ex);
        }

        try {
            this.productMetricManager = ProductMetricManagerHome.create();
        } catch (Exception ex) {
            throw new DataSourceInitializationException("Error obtaing IProductMetricManager business entity", ex);
        }
        // Both week numbers are needed by getNext to look up and split the sales records, so a
        // missing calendar stops the data source here instead of partway through the report.
        if (getLastWeekNumber() == null) {
            throw new DataSourceInitializationException("Calendar not set up");
        }
        if (getThisWeekNumber() == null) {
            throw new DataSourceInitializationException("Calendar not set up");
        }

    }

    /**
     * hasNext returns false until this has run, because productIterator is still null.
     */
    public void execute() throws DataSourceEvaluationException {
        fetchNextBlock();
    }

    public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {

    }

    public void fetchNextBlock() throws DataSourceEvaluationException {

        // The old cursor is cleared first, so a failed or empty fetch leaves nothing to iterate.
        productIterator = null;

        Collection productList = null;
        RecordBlock block = null;
        try {
            block = reportProduct.findProducts(params, nextBlockIndex, BLOCK_SIZE);
        } catch (BOException e) {
            log.error(e);
            throw new DataSourceEvaluationException("Caught BOException", e);
        } catch (RemoteException e) {
            log.error(e);
            throw new DataSourceEvaluationException("Caught RemoteException", e);
        }

        if (block != null) {
            productList = block.getRecords();
        } else {
            productList = null;
        }

        // An empty or missing block ends the iteration. A block whose size equals BLOCK_SIZE marks
        // that more may follow.
        if (productList != null && productList.size() > 0) {
            productIterator = productList.iterator();
            if (productList.size() == BLOCK_SIZE) {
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
     * When the cursor is spent and another block is flagged, the next block is fetched in place.
     * Once the end is reached or a fetch fails, the business objects and cursor are dropped, so
     * getNext must not be called after a false result.
     */
    public boolean hasNext() {
        boolean hasNext;

        if (productIterator == null) {
            return false;
        }

        hasNext = productIterator.hasNext();

        if (!hasNext && fetchNextBlock) {
            try {
                fetchNextBlock();
            } catch (DataSourceEvaluationException ex) {
                log.error("Error in hasNext()", ex);
                hasNext = false;
                reportProduct = null;
                actualSales = null;
                averageSales = null;
                productIterator = null;
                return hasNext;
            }
            hasNext = (productIterator != null && productIterator.hasNext());
        }
        if (!hasNext) {
            reportProduct = null;
            actualSales = null;
            averageSales = null;
            productIterator = null;
        }
        return hasNext;
    }

    public Hashtable getNext() throws DataSourceEvaluationException {

        // Must follow a true hasNext. Products that are filtered out still use up a call: they are
        // removed from the block and an empty Hashtable is returned, so callers must allow for
        // rows with no keys.
        Hashtable row = new Hashtable();
        ReportProductDTO dto = (ReportProductDTO) productIterator.next();
        String caseSize = reportProduct.getCaseSize(dto);
        String packSize = null;
        BigDecimal currentStock = null;


        // A product whose code repeats the previous one and whose getCompany flag is true is
        // skipped. The code is recorded before the stock checks, so a product filtered out below
        // still counts as the previous one.
        if (dto.getProductSku().equals(lastSku) && dto.getCompany() == true) {
            productIterator.remove();
            return row;
        } else {
            lastSku = dto.getProductSku();
            lastCaseSize = caseSize;
            lastPackSize = packSize;
        }
        RecordBlock actSales = null;

        DwAverageSalesDTO averageSalesLastWeek = null;
        ProductStockProfileDTO profile = null;
        try {
            packSize = productMetricManager.getPackSize(dto.getPrimaryKey(), null);
            profile = StockReportHelper.findProductStockProfile(getCompanyKey(), getStoreKey(), dto.getPrimaryKey());

            // No min shelf stock, therefore cannot be out of range
            if (profile == null || profile.getOldMinShelfStock() == null || profile.getMinShelfStock() == null
                    || profile.getMinShelfStock().compareTo(BigDecimal.ZERO) <= 0) {
                productIterator.remove();
                return row;
            }
            // The product is looked up by its code within the current org unit to read its
            // available stock quantity.
            IProduct product = ProductServiceHome.create().findByProductCode(dto.getProductSku(), getOrgUnit());
            currentStock = product.getStock().getAvailableStock().getQuantityStockRecording();
            //Stock is ok, therefore no missed sale
            if (profile.getMinShelfStock().compareTo(currentStock) <= 0) {
                        productIterator.remove();
                        return row;
            }

            // Actuals are fetched for both this week and last week in one call and told apart by
            // week number below. The code is trimmed for this lookup only.
            actSales = StockReportHelper.getThisAndLastWeeksActuals(getCompanyCode(), getStoreCode(), dto.getProductSku().trim(), getThisWeekNumber(), getLastWeekNumber());
            averageSalesLastWeek = StockReportHelper.getAverageSales(getCompanyCode(), getStoreCode(), getLastWeekNumber(), dto.getProductSku());
        } catch (RemoteException ex) {
            throw new DataSourceEvaluationException("Remote caught", ex);
        } catch (BOException ex) {
            throw new DataSourceEvaluationException("BOException caught", ex);
        } catch (RuntimeException ex) {
            throw new DataSourceEvaluationException("BOException caught", ex);
        }

        DwActualSalesDTO salesLastWeek = null;
        DwActualSalesDTO salesThisWeek = null;
        DwActualSalesDTO d;

        // Each record for the last week number becomes last week's sales and any other record
        // becomes this week's. If several match, the later one in the list wins.
        Iterator it = actSales.getRecords().iterator();
        while (it.hasNext()) {
            d = (DwActualSalesDTO) it.next();
            if (d.getWeekNumber().equals(getLastWeekNumber())) {
                salesLastWeek = d;
            }else{
                salesThisWeek = d;
            }            
        }



        // Optional columns are left out instead of being set to null, since Hashtable rejects null
        // values; a missing key means no data for that column.
        row.put("Sku", dto.getProductSku().trim());
        row.put("Description", dto.getProductDesc().trim());
        if (packSize != null && !packSize.equals("")) row.put("PackSize", packSize);
        if (caseSize != null && !caseSize.equals("")) row.put("CaseSize", caseSize);
        row.put("ProdStatus", dto.getProductStatusCode());
        row.put("SupplierCode", dto.getSupplierCode().trim());
        if (profile != null && profile.getMinShelfStock() != null) row.put("MinShelf", profile.getMinShelfStock());
        if (currentStock != null) row.put("CurrStock", currentStock);
        if (averageSalesLastWeek != null && averageSalesLastWeek.getAvgWeekQty() != null) row.put("AverWeek", averageSalesLastWeek.getAvgWeekQty());
        if (salesLastWeek != null && salesLastWeek.getTotWeekQty() != null) row.put("LastWeek", salesLastWeek.getTotWeekQty());
        if (salesThisWeek != null && salesThisWeek.getTotWeekQty() != null) row.put("ThisWeek", salesThisWeek.getTotWeekQty());

        // The consumed record is removed from the block's list before the row is returned, the
        // same as on the skip paths.
        productIterator.remove();
        return row;
    }

    /**
     * Nothing is held open here; hasNext already drops the business objects when iteration ends.
     */
    public void close() {
    }

    /**
     * Returns null.
     */
    public String getPossibleKeyValues() {
        return null;
    }

}
