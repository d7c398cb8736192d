/*
 * Feeds a reporting engine with supplier-return rows, one Hashtable per returned product record.
 * initialize turns the trimmed string InitParams into a SupplierReturnsParameters filter covering
 * company, store, date range, product, group, supplier and supply type, and obtains the returns
 * and product-metric business entities. execute then loads the first block of records through
 * findProducts. hasNext and getNext walk that block with a shared iterator: hasNext asks for
 * another block when the flag set by fetchNextBlock allows it, and getNext adds a pack size looked
 * up per product. The calls must come in the order initialize, execute, then hasNext before each
 * getNext.
 */
package com.cytelin.v21.star.maintenance.service.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.product.IProductMetricManager;
import com.cytelin.v21.star.domain.product.ProductMetricManagerHome;
import com.cytelin.v21.star.domain.reports.ISupplierReturns;
import com.cytelin.v21.star.domain.reports.SupplierReturnsHome;
import com.cytelin.v21.star.domain.reports.SupplierReturnsParameters;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.SupplierReturnsDTO;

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
 * Supplier returns detail listing.
 */
public class SupplierReturnsDetailDataSource extends BaseDataSource {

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
     * prgpType - int version of productGroupType
     */
    private int prgpType = 0;

    /**
     * dateFrom
     */
    private String dateFrom = "";

    /**
     * dateTo
     */
    private String dateTo = "";

    /**
     * report_type
     */
    private String reportType = "";

    /**
     * lastSku
     */
    private String lastSku = "";

    /**
     * lastCaseSize
     */
    private String lastCaseSize = "";

    /**
     * params
     */
    private SupplierReturnsParameters params;

    /**
     * supplierReturns
     */
    private ISupplierReturns supplierReturns;

    /**
     * lastCost
     */
    private BigDecimal lastCost = null;

    /**
     * productIterator
     */
    private Iterator productIterator;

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
        // is wrapped, so a key absent from initParams makes get return null, and the getValue call
        // then throws a NullPointerException that leaves this method unwrapped.
        try {
            // set the initialization parameters
            reportType
                    = ((String) ((InitParam) initParams.get("report_type")).getValue()).trim();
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
            dateFrom
                    = ((String) ((InitParam) initParams.get("date_from")).getValue()).trim();
            dateTo
                    = ((String) ((InitParam) initParams.get("date_to")).getValue()).trim();
        } catch (ClassCastException cce) {
            // wrap the ClassCastException in something meaningful that can be
            // caught and handled specifically
            throw new DataSourceInitializationException(
                    "Invalid class types found in InitParams. UnderStockDetailDataSource requires\n"
                    + " \"supply_type\" (String)\n"
                    + " \"report_type\" (String)\n"
                    + " \"date_from\" (String)\n"
                    + " \"date_to\" (String)\n"
                    + " \"product_group_type\" (String)\n"
                    + " \"product_code_from\" (String)\n"
                    + " \"product_code_to\" (String)\n"
                    + " \"product_group_code_from\" (String)\n"
                    + " \"product_group_code_to\" (String)\n"
                    + " \"supplier_code_from\" (String)\n"
                    + " \"supplier_code_to\" (String).",
                    cce);
        }

        // The filter starts from the company and store context set up by super.initialize, so it
        // must come after that call; the dates go in as the trimmed strings, with no parsing here.
        params = new SupplierReturnsParameters();
        params.setCompanyCode(getCompanyCode());
        params.setCompanyKey(getCompanyKey());
        params.setStoreCode(getStoreCode());
        params.setStoreKey(getStoreKey());
        params.setDateFrom(dateFrom);
        params.setDateTo(dateTo);
        try {
            // Integer.parseInt rejects blank and non-numeric text, so an empty or bad
            // product_group_type is logged and falls back to 0.
            prgpType = Integer.parseInt(productGroupType);
        } catch (NumberFormatException ex) {
            log.error("Error converting product group type", ex);
            prgpType = 0;
        }

        params.setProductGroupType(prgpType);

        // Types 1, 2 and 3 route the group code range to department, major or minor group
        // respectively. For any other value, including the fallback 0, only the type is set and
        // the group codes are ignored. Example: type "2" with codes A to C sets the major group
        // range A to C.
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

        // Product and supplier ranges are passed whatever the group type, as the trimmed strings
        // read above.
        params.setSkuFrom(productCodeFrom);
        params.setSkuTo(productCodeTo);
        params.setSuppCodeFrom(supplierCodeFrom);
        params.setSuppCodeTo(supplierCodeTo);

        try {
            // Supply type follows the same rule as the group type: unparsable text is logged and
            // replaced by 0 rather than failing initialization.
            params.setSupplyType(Integer.parseInt(supplyType));
        } catch (NumberFormatException ex) {
            log.error("Error converting supply type", ex);
            params.setSupplyType(0);
        }

        try {
            // Any exception while creating the entity becomes a DataSourceInitializationException,
            // so the caller sees one failure type for both entity lookups.
            supplierReturns = SupplierReturnsHome.create();
        } catch (Exception ex) {
            throw new DataSourceInitializationException(
                    "Error obtaing IReportProduct business entity", ex);
        }

        try {
            productMetricManager = ProductMetricManagerHome.create();
        } catch (Exception ex) {
            throw new DataSourceInitializationException(
                    "Error obtaing IProductMetricManager business entity", ex);
        }

        // Both calendar week numbers from the base class must exist; initialization fails here
        // even though both entities have already been created.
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
        // Loads the first block. Without this call productIterator stays null and hasNext returns
        // false at once.
        fetchNextBlock();  // fetch the report iterator
    }

    /**
     * fetchNextBlock
     *
     * @throws DataSourceEvaluationException DataSourceEvaluationException
     */
    public void fetchNextBlock() throws DataSourceEvaluationException {
        // The iterator is cleared first so that a failed or empty fetch leaves hasNext reporting
        // no rows, instead of reusing the previous block.
        productIterator = null;
        Collection productList = null;
        RecordBlock block = null;

        try {
            // Asks for the block at nextBlockIndex with BLOCK_SIZE as its size; both checked
            // exceptions are logged and rethrown as DataSourceEvaluationException.
            block = supplierReturns.findProducts(params, nextBlockIndex, BLOCK_SIZE);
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

        // A null block, a null record collection or an empty collection all end paging: the
        // iterator stays null and fetchNextBlock is cleared.
        if (productList != null && productList.size() > 0) {
            productIterator = productList.iterator(); // store iterator
            // check if we reached the maximum block size -> fetch more
            if (productList.size() == BLOCK_SIZE) {
                // Another block is requested later only when this one came back with exactly
                // BLOCK_SIZE records; hasNext reads this flag once the iterator runs out.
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
        // Null means execute was not called, the last fetch found nothing, or an earlier call
        // already reached the end.
        if (productIterator == null) {
            return false;
        }

        boolean hasNext = productIterator.hasNext();
        // Only when the current block is used up and more are expected does it fetch again. It
        // then re-tests the fresh iterator, which may still be null if that fetch returned
        // nothing.
        if (hasNext != true && fetchNextBlock) {
            try {
                fetchNextBlock();
            } catch (DataSourceEvaluationException ex) {
                // A fetch failure cannot be thrown from hasNext, so it is logged and treated as
                // the end of the data, and the entity and iterator are dropped.
                log.error("Error in hasNext()", ex);
                hasNext = false;
                supplierReturns = null;
                productIterator = null;
                return hasNext;
            }
            hasNext = productIterator != null && productIterator.hasNext();
        }

        // At the end the references are released, which also makes every later hasNext call return
        // false through the null check above.
        if (hasNext != true) {
            supplierReturns = null;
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
        // Assumes hasNext returned true just before; the iterator holds SupplierReturnsDTO records
        // from findProducts.
        SupplierReturnsDTO dto = (SupplierReturnsDTO) productIterator.next();

        // a repeated SKU reuses the cost of the previous row
        BigDecimal cost = null;
        String packSize = null;

        if (dto.getProductSku().equals(lastSku)) {
            cost = lastCost;
        }

        try {
            // Pack size is looked up per record by its primary key with a null second argument; a
            // BOException stops the report with a DataSourceEvaluationException.
            packSize = productMetricManager.getPackSize(
                    dto.getPrimaryKey(),
                    null);
        } catch (BOException ex) {
            log.error(ex);
            throw new DataSourceEvaluationException("Caught BOException", ex);
        }

        // The SKU and case size are remembered only after the lookup succeeds, so a failed record
        // does not become the comparison value for the next row's SKU check.
        lastSku = dto.getProductSku();
        lastCaseSize = packSize;
        // Hashtable accepts no null values, so these unguarded puts require the supplier code,
        // name, SKU, description and claim date to be present. Only product code and description
        // are trimmed.
        row.put("SupplierCode", dto.getSupplierCode());
        row.put("SupplierDescription", dto.getSupplierName());
        row.put("ProductCode", dto.getProductSku().trim());
        row.put("ProductDescription", dto.getProductDesc().trim());
        // Size is left out of the row when the pack size is null or empty, so consumers must treat
        // a missing Size key as no value.
        if (packSize != null && !packSize.equals("")) {
            row.put("Size", packSize);
        }
        row.put("DateClaimed", dto.getDateClaimed());

        // Each consumed record is removed from the block's collection after its row is built.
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
