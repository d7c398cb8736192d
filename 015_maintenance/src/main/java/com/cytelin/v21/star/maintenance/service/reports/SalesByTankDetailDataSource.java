/*
 * Supplies the sales-by-tank detail report with rows. initialize reads the period parameters and
 * store context and obtains the ISalesByTank business entity, execute loads the records for the
 * period, and the reporting framework then pulls rows by alternating hasNext and getNext. The
 * iterator, the entity reference and the previous row's tank and product are state shared across
 * these calls, so getNext depends on a preceding hasNext returning true. Each row blanks repeated
 * tank and product values and turns sales value and unit price into fixed-decimal text.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.ISalesByTank;
import com.cytelin.v21.star.domain.reports.SalesByTankHome;
import com.cytelin.v21.star.domain.reports.SalesByTankParameters;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.SalesByTankDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * Datasource to retrieve the sales by tank detail data
 */
public class SalesByTankDetailDataSource extends BaseDataSource {

    private static final int BLOCK_SIZE = -1;
    protected Log log = LogFactory.getLog(this.getClass());

    private int nextBlockIndex = 1;
    private boolean fetchNextBlock = false;

    private String orguCode;
    private String period_from;
    private String period_to;
    private SalesByTankParameters params;
    /**
     * Reference and SKU of the previously returned row; getNext compares each record against them
     * to blank repeated tank and product cells, so rows must be read in fetched order.
     */
    private String savedTank = "";
    private String savedProd = "";
    public static final String DECIMALFORMAT = "0.00";
    public static final String DECIMAL3FORMAT = "0.000";

    private ISalesByTank salesByTank;
    private Iterator salesByTankIterator;

    /**
     * Initialize the data source.
     */
    @Override
    public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException {
        // The base class must run first, because the company and store codes and keys copied into
        // params below come from it.
        super.initialize(dataSourceElement, initParams, dataSourceProperties);

        try {
            // Each parameter is optional here, but fetchNextBlock reads both periods
            // unconditionally, so a missing period_from or period_to only fails once the report
            // executes.
            if ((InitParam) initParams.get("orgu_code") != null) {
                this.orguCode = ((String) ((InitParam) initParams.get("orgu_code")).getValue()).trim();
            }

            if ((InitParam) initParams.get("period_from") != null) {
                this.period_from = ((String) ((InitParam) initParams.get("period_from")).getValue()).trim();
            }
            if ((InitParam) initParams.get("period_to") != null) {
                this.period_to = ((String) ((InitParam) initParams.get("period_to")).getValue()).trim();
            }
        } catch (ClassCastException cce) {
            // A parameter whose value is not a String is reported as an initialization failure
            // instead of a raw ClassCastException.
            throw new DataSourceInitializationException("Invalid class types found in InitParams. SalesByTankDetailDataSource requires\n \"orgu_code\" (String)\n \"period_from\" (String)\n \"period_to\" (String).", cce);
        }

        this.params = new SalesByTankParameters();

        this.params.setCompanyCode(this.getCompanyCode());
        this.params.setCompanyKey(this.getCompanyKey());
        this.params.setStoreCode(this.getStoreCode());
        this.params.setStoreKey(this.getStoreKey());

        try {
            // Remote and business-object failures while creating the entity are wrapped in the
            // same initialization exception, so callers handle a single exception type.
            this.salesByTank = SalesByTankHome.create();
        } catch (RemoteException ex2) {
            throw new DataSourceInitializationException("Error obtaing ISalesByTank business entity", ex2);
        } catch (BOException ex2) {
            throw new DataSourceInitializationException("Error obtaing ISalesByTank business entity", ex2);
        }

    }

    /**
     * Execute the datasource.
     */
    public void execute() throws DataSourceEvaluationException {
        // Only the first batch is loaded here; rows are then consumed through hasNext and getNext.
        fetchNextBlock();
    }

    /**
     * fetchNextBlock handles datasources with large amounts of data. Method will load up to BLOCK_SIZE
     * records at a time.
     *
     * @throws com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException
     */
    public void fetchNextBlock() throws DataSourceEvaluationException {
        // The old iterator is cleared first, so if the fetch throws or returns no records, hasNext
        // reports no rows.
        this.salesByTankIterator = null;
        Collection salesByTankList = null;
        RecordBlock block = null;
        // convert the dd/MM/yyyy period parameters to yyyyMMdd
        String dateFrom = period_from.substring(6, 10) + period_from.substring(3, 5) + period_from.substring(0, 2);
        // The substrings assume exactly dd/MM/yyyy: characters 6 to 9 give the year, 3 to 4 the
        // month and 0 to 1 the day; a string shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        String dateTo = period_to.substring(6, 10) + period_to.substring(3, 5) + period_to.substring(0, 2);

        try {
            // Business and remote failures are logged and rethrown as
            // DataSourceEvaluationException, which hasNext catches when it refetches.
            block = salesByTank.fetchSaleByTank(params.getCompanyCode(), params.getStoreCode(),
                    dateFrom, dateTo, 78701, this.nextBlockIndex, BLOCK_SIZE);
        } catch (BOException e) {
            this.log.error(e);
            throw new DataSourceEvaluationException("Caught BOException", e);
        } catch (RemoteException e) {
            this.log.error(e);
            throw new DataSourceEvaluationException("Caught RemoteException", e);
        }

        // take the records out of the fetched block
        if (block != null) {
            salesByTankList = block.getRecords();
        } else {
            salesByTankList = null;
        }

        // I now have data to report back, and have a collection for this.salesByTankIterator
        if (salesByTankList != null && salesByTankList.size() > 0) {
            // A block whose size equals BLOCK_SIZE marks that another fetch may follow; any other
            // size ends the paging.
            this.salesByTankIterator = salesByTankList.iterator();
            if (salesByTankList.size() == BLOCK_SIZE) {
                this.fetchNextBlock = true;
                this.nextBlockIndex--;
            } else {
                this.fetchNextBlock = false;
            }
        } else {
            this.fetchNextBlock = false;
        }
    }


    /**
     * Tests if the datasource has more records available to return.
     */
    public boolean hasNext() {
        if (this.salesByTankIterator == null) {
            return false;
        }

        boolean hasNext = this.salesByTankIterator.hasNext();

        // When the current batch is exhausted and another fetch was flagged, the next block is
        // loaded before answering.
        if (!hasNext) {
            if (this.fetchNextBlock) {

                try {
                    this.fetchNextBlock();
                } catch (DataSourceEvaluationException ex) {
                    // A failed refetch is logged and treated as the end of data, because hasNext
                    // cannot throw the checked exception.
                    this.log.error("Error in hasNext()", ex);
                    hasNext = false;
                    this.salesByTank = null;
                    this.salesByTankIterator = null;
                    return hasNext;
                }
                // The refetch can leave the iterator null, so it is checked before asking for more
                // records.
                hasNext = this.salesByTankIterator != null && this.salesByTankIterator.hasNext();
            }
        }

        // close off resources every time last hasNext() returns false
        if (hasNext == false) {
            // Dropping both references makes every later hasNext call return false at its first
            // check.
            this.salesByTank = null;
            this.salesByTankIterator = null;
        }

        return hasNext;
    }


    /**
     * Retrieves the next record.
     */
    public Hashtable getNext() throws DataSourceEvaluationException {

        Hashtable row = new Hashtable();
        NumberFormat fmt = new DecimalFormat(DECIMALFORMAT);
        NumberFormat fmt3 = new DecimalFormat(DECIMAL3FORMAT);
        // Assumes hasNext just returned true; otherwise the iterator may be null or exhausted.
        SalesByTankDTO dto = (SalesByTankDTO) this.salesByTankIterator.next();
        // Tank is blanked when it repeats the previous row, and ProdId only when both tank and
        // product repeat. For records (T1,P1), (T1,P1), (T1,P2), (T2,P2) the Tank cells are T1,
        // blank, blank, T2 and the ProdId cells are P1, blank, P2, P2.
        if (savedTank.equals(dto.getReference())) {
            row.put("Tank", "");
            if (savedProd.equals(dto.getProdSku())) {
                row.put("ProdId", "");
            } else {
                if (dto.getProdSku() != null) {
                    row.put("ProdId", dto.getProdSku());
                }
            }
        } else {
            if (dto.getReference() != null) {
                row.put("Tank", dto.getReference());
            }
            if (dto.getProdSku() != null) {
                row.put("ProdId", dto.getProdSku());
            }
        }
        // Saved after the comparisons so the following record is compared against this one.
        savedTank = dto.getReference();
        savedProd = dto.getProdSku();

        if (dto.getProdName() != null) {
            row.put("ProdName", dto.getProdName());
        }
        if (dto.getQuantity() != null) {
            row.put("SalesVolume", dto.getQuantity());
        }
        if (dto.getSalesValue() != null) {
            // Sales value is rendered with two decimals, so 7.5 becomes 7.50, while the unit price
            // below gets three, so 1.2 becomes 1.200.
            row.put("SalesValue", (fmt.format(new BigDecimal(dto.getSalesValue()))));
        }
        if (dto.getUnitPrice() != null) {
            row.put("Price", fmt3.format(new BigDecimal(dto.getUnitPrice())));
        }

        // The consumed record is removed from the fetched collection once its row is built, so the
        // block does not keep holding it.
        this.salesByTankIterator.remove();

        return row;
    }

    /**
     * Closes the datasource. Nothing to release here.
     */
    public void close() {
    }

    /**
     * Returns possible key values for the datasource
     */
    public String getPossibleKeyValues() {
        return null;
    }

    /**
     * Not used; this datasource fetches its data through the business entity.
     */
    public void initializeDatabaseConnection(String sql, DBParamsReportDataSource dbParams) {
    }
}
