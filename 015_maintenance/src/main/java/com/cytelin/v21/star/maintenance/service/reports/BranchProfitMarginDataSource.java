/*
 * Supplies rows to the Branch Profit Margin report from the profit records that the branch profit
 * margin business entity returns for the store's company and store codes, a period range and a
 * product group code range. initialize copies four required string parameters and the base class
 * company and store values into a parameter bean, creates the business entity and checks that the
 * calendar has this and last week numbers. execute then loads all records, and the report drains
 * them with hasNext and getNext, which share one iterator field. getNext turns each record into a
 * row with zero for missing amounts, two percentages of the nett profit and a description cut to
 * twenty characters.
 */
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
 * The datasource that contains all the fields for the Branch Profit Margin report.
 */
public class BranchProfitMarginDataSource extends BaseDataSource {
    // Block size (nb of rows to be included in the returned RecordBlock object)
    private static final int BLOCK_SIZE = -1; // report database to return
    // ALL data at once!
    protected Log log = LogFactory.getLog(getClass());
    // nb! blocks start at 1
    private int nextBlockIndex = 1;
    // Indicates whether we should get next hte next block (i.e. more records
    // where left out of the previous block call)
    private boolean fetchNextBlock = false;
    /**
     * Period bounds reach the parameter bean as received apart from trimming; they are not
     * reformatted here.
     */
    private String periodFrom;
    private String periodTo;
    /**
     * Product group codes are stored untrimmed, unlike the period bounds.
     */
    private String productGroupCodeFrom;
    private String productGroupCodeTo;
    private BigDecimal amount;
    private BigDecimal creditAmount;
    private BigDecimal debitAmount;
    private BigDecimal cashbackAmount;
    private BigDecimal netAmount;
    private BigDecimal creditQty;
    private BigDecimal debitQty;
    private BigDecimal cashbackQty;
    private BigDecimal netQty;
    // Bean
    private BranchProfitMarginParameters params;

    /**
     * Walks the records of the current block; null means no data left, so hasNext returns false.
     */
    private Iterator dataIterator;
    private IBranchProfitMargin branchProfitMargin;

    /**
     * Initialize
     * 
     * @param dataSourceElement
     *            XML element representing this data source
     * @param initParams
     *            Hash of values passed from the agent/triggering application
     * @param dataSourceProperties
     *            properties associated with this DataSource
     * @throws DataSourceInitializationException
     *             thrown to abort the current report due to fatal error
     */
    @Override
    public void initialize(Element dataSourceElement, Hashtable initParams,
                           Properties dataSourceProperties) throws DataSourceInitializationException {
        // Base initialization runs first, before the company, store and calendar values are read
        // from the base class getters below.
        super.initialize(dataSourceElement, initParams, dataSourceProperties);
        /* HERE THE LOGIC TO PUT THE PARAMETERS IN THE APPROPRIATE ATTRIBUTES */

        try {
            // All four keys must be present, since each lookup is dereferenced with no null check;
            // only a value that is not a String is turned into an initialization failure by the
            // catch below.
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

        // The bean carries every filter to the business entity in one object, which fetchNextBlock
        // passes to fetchAllBranchProfitRecs.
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
            branchProfitMargin = BranchProfitMarginHome.create();
        } catch (RemoteException e) {
            throw new DataSourceInitializationException(
                    "Error obtaing IBranchProfitMargin business entity", e);
        } catch (BOException e) {
            throw new DataSourceInitializationException(
                    "Error obtaing IBranchProfitMargin business entity", e);
        }
        // The calendar checks run after the entity is created; a missing last or current week
        // number aborts the report with the same message.
        if (getLastWeekNumber() == null) {
            throw new DataSourceInitializationException("Calendar not set up");
        }
        if (getThisWeekNumber() == null) {
            throw new DataSourceInitializationException("Calendar not set up");
        }
    }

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
        // Clearing the iterator first means that if the fetch throws, hasNext sees null and
        // reports no more rows.
        dataIterator = null;
        Collection dataList = null;
        dataList = new ArrayList();
        boolean firstTimeThru = true;
        RecordBlock block = null;
        try {
            block = branchProfitMargin.fetchAllBranchProfitRecs(params,
                    nextBlockIndex, BLOCK_SIZE);
        } catch (BOException e) {
            log.error(e);
            throw new DataSourceEvaluationException("Caught BOException", e);
        } catch (RemoteException e) {
            log.error(e);
            throw new DataSourceEvaluationException("Caught RemoteException", e);
        }
        // A null block or an empty record list both leave the iterator null and stop further
        // fetching.
        if (block != null) {
            // Records are copied into a new ArrayList, whose iterator supports the remove call
            // made in getNext.
            dataList.addAll(block.getRecords());
        } else {
            dataList = null;
        }

        if (dataList != null) {
            if (dataList.size() > 0) {
                dataIterator = dataList.iterator();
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
        if (dataIterator == null) {
            return false;
        }

        boolean hasNext = dataIterator.hasNext();

        // An exhausted iterator with fetchNextBlock set loads the next block and checks the new
        // iterator.
        if (!hasNext && fetchNextBlock) {
            try {
                fetchNextBlock();
            } catch (DataSourceEvaluationException ex) {
                // A failed fetch is logged and ends the data instead of passing the exception to
                // the caller.
                log.error("Error in hasNext()", ex);
                hasNext = false;
                branchProfitMargin = null;
                dataIterator = null;
                return hasNext;
            }
            hasNext = (dataIterator != null && dataIterator.hasNext());
        }
        // At the end of data the entity and iterator are dropped, so later calls return false at
        // once.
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
        // Must follow a true hasNext; next is called on the shared iterator with no check.
        BranchProfitMarginDTO dto = (BranchProfitMarginDTO) dataIterator.next();

        /* PUT THE FIELDS TO USE IN THE REPORT IN A "ROW" HASTABLE */
        if (dto.getGrossSales() != null) {
            // Missing amounts are written as zero, so these columns never hold null.
            row.put("GrossSales", dto.getGrossSales());
        } else {
            row.put("GrossSales", new BigDecimal("0"));
        }
        if (dto.getGrossProfit() != null) {
            row.put("GrossProfit", dto.getGrossProfit());
        } else {
            row.put("GrossProfit", new BigDecimal("0"));
        }
        if (dto.getVat() != null) {
            row.put("VAT", dto.getVat());
        } else {
            row.put("VAT", new BigDecimal("0"));
        }
        // a missing nett profit counts as zero, also in the ratios below
        BigDecimal nettProfit = dto.getNettProfit() != null ? dto.getNettProfit() : new BigDecimal("0");
        row.put("NettProfit", nettProfit);
        // The margin is nett profit divided by the record's NettMarginPercentage when that is
        // above zero, otherwise by one, kept to six decimals rounded away from zero and multiplied
        // by 100. For example, a nett profit of 25 over 200 gives 0.125000 and then 12.500000;
        // with a null or zero divisor the same profit gives 2500.000000.
        BigDecimal netSales = new BigDecimal(1);
        if (dto.getNettMarginPercentage() != null && dto.getNettMarginPercentage().compareTo(new BigDecimal(0)) > 0) {
            netSales = dto.getNettMarginPercentage();
        }

        netSales = nettProfit.divide(netSales, 6, BigDecimal.ROUND_UP);
        netSales = netSales.multiply(new BigDecimal(100));


        // Contribution is worked out the same way, dividing nett profit by the record's
        // contribution when above zero, or by one otherwise; 30 over 120 gives 0.250000 and then
        // 25.000000.
        BigDecimal totalNetProfit = new BigDecimal(1);
        if (dto.getContribution() != null && dto.getContribution().compareTo(new BigDecimal(0)) > 0) {
            totalNetProfit = dto.getContribution();
        }

        totalNetProfit = nettProfit.divide(totalNetProfit, 6, BigDecimal.ROUND_UP);
        totalNetProfit = totalNetProfit.multiply(new BigDecimal(100));

        if (totalNetProfit != null) {
            row.put("Contribution", totalNetProfit);
        } else {
            row.put("Contribution", new BigDecimal("0"));
        }
        if (netSales != null) {
            row.put("NettMarginPercentage", netSales);
        } else {
            row.put("NettMarginPercentage", new BigDecimal("0"));
        }
        // Dept and DeptLevel must not be null, since Hashtable rejects null values.
        row.put("Dept", dto.getDept());
        row.put("DeptLevel", dto.getDeptLevel());
        // The trimmed length decides the cut but the untrimmed text is stored: 18 characters plus
        // 4 trailing spaces are kept whole at 22 characters, while a 25-character description is
        // cut to its first 20. The description must not be null.
        if (dto.getDescription().trim().length() < 20) {
            row.put("Description", dto.getDescription());
        } else {
            row.put("Description", dto.getDescription().substring(0, 20));
        }
        // Removing the consumed record drops it from the copied list, so rows already returned are
        // not kept there.
        dataIterator.remove();
        return row;
    }

    /**
     * Nothing to release: hasNext already drops the entity and iterator at the end of data.
     */
    public void close() {
    }

    /**
     * No key values are offered for this data source.
     */
    public String getPossibleKeyValues() {
        return null;
    }

    /**
     * Left empty: records come from the business entity, not from a statement run here.
     */
    public void initializeDatabaseConnection(String statement,
                                             DBParamsReportDataSource dbParamsDataSource) {
    }

}
