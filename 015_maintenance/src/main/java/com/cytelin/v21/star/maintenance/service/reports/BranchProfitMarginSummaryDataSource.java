package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.BranchProfitMarginHome;
import com.cytelin.v21.star.domain.reports.BranchProfitMarginParameters;
import com.cytelin.v21.star.domain.reports.IBranchProfitMargin;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.BranchProfitMarginDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * The datasource that contains all the fields for the Branch Profit Margin
 * Summary report.
 */
public class BranchProfitMarginSummaryDataSource extends BaseDataSource {
    /**
     * Block size to use
     */
    private static final int BLOCK_SIZE = -1;
    /**
     * logger
     */
    protected Log log = LogFactory.getLog(this.getClass());
    /**
     * index of the next block to fetch (blocks start at 1)
     */
    private int nextBlockIndex = 1;
    /**
     * whether another block has to be fetched once the current one is used up
     */
    private boolean fetchNextBlock = false;
    private String periodFrom;
    private String periodTo;
    private String productGroupCodeFrom;
    private String productGroupCodeTo;
    private BigDecimal itemSales;
    private BigDecimal unknownItems;
    private BigDecimal keyedDepts;
    private BigDecimal total;
    /**
     * bean that hold the parameters to pass to the DataBase layer
     */
    private BranchProfitMarginParameters params;

    /**
     * Business entity for branch profit margin reports
     */
    private IBranchProfitMargin branchProfitMargin;
    /**
     * iterator over the records of the current block
     */
    private Iterator dataIterator;

    /**
     * Initialize
     * 
     * @param dataSourceElement    XML element representing this data source
     * @param initParams           Hash of values passed from the agent/triggering application
     * @param dataSourceProperties properties associated with this DataSource
     * @throws DataSourceInitializationException thrown to abort the current report due to fatal error
     */
    @Override
    public void initialize(Element dataSourceElement, Hashtable initParams,
                           Properties dataSourceProperties) throws DataSourceInitializationException {
        // Runs before the inherited company, store and week-number getters are used.
        super.initialize(dataSourceElement, initParams, dataSourceProperties);
        /* HERE THE LOGIC TO PUT THE PARAMETERS IN THE APPROPRIATE ATTRIBUTES */
        try {
            // All four keys are required. A missing key throws a NullPointerException, which is
            // not turned into an initialization error. Product group codes are not trimmed.
            periodFrom = ((String) ((InitParam) initParams.get("period_from"))
                          .getValue()).trim();
            periodTo = ((String) ((InitParam) initParams.get("period_to"))
                          .getValue()).trim();
            productGroupCodeFrom = (String) ((InitParam) initParams
                          .get("product_group_code_from")).getValue();
            productGroupCodeTo = (String) ((InitParam) initParams
                          .get("product_group_code_to")).getValue();
        } catch (ClassCastException cce) {
            throw new DataSourceInitializationException(
 "Invalid class types found in InitParams. BranchProfitMarginDataSource requires\n "
                          + "\"periodFrom\" (String)\n"
                          + " \"periodTo\" (String) \n"
                          + " \"productGroupCodeFrom\" (String) \n"
                          + " \"productGroupCodeTo\" (String).", cce);
        }
        params = new BranchProfitMarginParameters();
        params.setCompanyCode(getCompanyCode());
        params.setCompanyKey(getCompanyKey());
        params.setStoreCode(getStoreCode());
        params.setStoreKey(getStoreKey());
        params.setPeriodFrom(periodFrom);
        params.setPeriodTo(periodTo);
        params.setProductGroupCodeFrom(productGroupCodeFrom);
        params.setProductGroupCodeTo(productGroupCodeTo);

        try {
            // If the business entity cannot be obtained, the report is aborted at initialization.
            branchProfitMargin = BranchProfitMarginHome.create();
        } catch (RemoteException e) {
            throw new DataSourceInitializationException(
                          "Error obtaing IBranchProfitMargin business entity", e);
        } catch (BOException e) {
            throw new DataSourceInitializationException(
                          "Error obtaing IBranchProfitMargin business entity", e);
        }
        // Initialization fails when either week number is missing from the base class.
        if (getLastWeekNumber() == null) {
            throw new DataSourceInitializationException("Calendar not set up");
        }
        if (getThisWeekNumber() == null) {
            throw new DataSourceInitializationException("Calendar not set up");
        }
    }
    /**
     * @throws DataSourceEvaluationException
     */
    public void execute() throws DataSourceEvaluationException {
        // Get the first Block from the possible list of records returned
        // from the database
        fetchNextBlock();
    }

    /**
     * @throws DataSourceEvaluationException
     *             Thrown to abor the current report due to a fatal error
     */
    public void fetchNextBlock() throws DataSourceEvaluationException {
        // Cleared first, so a failed query leaves hasNext() returning false.
        dataIterator = null;
        Collection dataList = null;
        // Records are copied so that getNext() can remove them without touching the block's
        // collection.
        dataList = new ArrayList();
        boolean firstTimeThru = true;
        RecordBlock block = null;
        try {
            // BLOCK_SIZE is negative, so the whole summary comes back in one block.
            block = branchProfitMargin.fetchSummaryBranchProfitRecs(params,
                          nextBlockIndex, BLOCK_SIZE);
        } catch (BOException e) {
            log.error(e);
            throw new DataSourceEvaluationException("Caught BOException", e);
        } catch (RemoteException e) {
            log.error(e);
            throw new DataSourceEvaluationException("Caught RemoteException", e);
        }
        if (block != null) {
            dataList.addAll(block.getRecords());
        } else {
            dataList = null;
        }
        // A null block or an empty result leaves no iterator, and hasNext() then returns false.
        if (dataList != null) {
            if (dataList.size() > 0) {
                dataIterator = dataList.iterator();
                // A size is never negative, so this never matches BLOCK_SIZE and no second block
                // is requested.
                if (dataList.size() == BLOCK_SIZE) {
                    fetchNextBlock = true;
                    nextBlockIndex--;
                } else {
                    fetchNextBlock = false;
                }
            } else {
                fetchNextBlock = false;
            }
        } else {
            fetchNextBlock = false;
        }
    }

    /**
     * @return true if there are more records to be retreived
     */
    public boolean hasNext() {
        // Returns false before execute() has run and after the data has been used up.
        if (dataIterator == null) {
            return false;
        }
        boolean hasNext = dataIterator.hasNext();
        if (!hasNext && fetchNextBlock) {
            try {
                fetchNextBlock();
            } catch (DataSourceEvaluationException ex) {
                log.error("Error in hasNext()", ex);
                hasNext = false;
                branchProfitMargin = null;
                dataIterator = null;
                return hasNext;
            }
            hasNext = (dataIterator != null && dataIterator.hasNext());
        }
        // Once the data is used up, the entity is dropped, so execute() needs a new initialize()
        // to run again.
        if (!hasNext) {
            branchProfitMargin = null;
            dataIterator = null;
        }
        return hasNext;
    }
    /**
     * @return the next record
     * @throws DataSourceEvaluationException
     *             thrown to abort the current report due to fatal error
     */
    public Hashtable getNext() throws DataSourceEvaluationException {
        Hashtable row = new Hashtable();
        // Call this only after hasNext() has returned true.
        BranchProfitMarginDTO dto = (BranchProfitMarginDTO) dataIterator.next();
        // itemSales, unknownItems and keyedDepts are overwritten for every row and hold only the
        // current row's values.
        if (dto.getSummaryItemSales() != null) {
            itemSales = dto.getSummaryItemSales();
            row.put("SummaryItemSales", dto.getSummaryItemSales());
        } else {
            itemSales = new BigDecimal("0");
            row.put("SummaryItemSales", new BigDecimal("0"));
        }
        if (dto.getSummaryUnknownItems() != null) {
            unknownItems = dto.getSummaryUnknownItems();
            row.put("SummaryUnknownItems", dto.getSummaryUnknownItems());
        } else {
            unknownItems = new BigDecimal("0");
            row.put("SummaryUnknownItems", new BigDecimal("0"));
        }
        if (dto.getSummaryKeyedDepartments() != null) {
            keyedDepts = dto.getSummaryKeyedDepartments();
            row.put("SummaryKeyedDepartments", dto
                          .getSummaryKeyedDepartments());
        } else {
            keyedDepts = new BigDecimal("0");
            row.put("SummaryKeyedDepartments", new BigDecimal("0"));
        }
        // Missing parts count as zero, so item sales 100, unknown items 5 and keyed departments 20
        // give a total of 125.
        total = itemSales.add(unknownItems).add(keyedDepts);
        row.put("SummaryTotal", total);
        // Removes from the local copy made in fetchNextBlock().
        dataIterator.remove();
        return row;
    }
    public void close() {
    }
    public String getPossibleKeyValues() {
        return null;
    }
    public void initializeDatabaseConnection(String statement,
                                             DBParamsReportDataSource dbParamsDataSource) {
    }

}
