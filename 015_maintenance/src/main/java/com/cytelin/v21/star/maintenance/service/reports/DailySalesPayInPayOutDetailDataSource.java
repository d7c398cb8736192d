/*
 * Feeds a report with pay-in and pay-out detail rows for the current store over a date period.
 * initialize reads the period and organisation code, copies company and store into a
 * DailySalesPayInPayOutParameters object and obtains the business entity. execute converts the
 * period bounds with the persistence date helpers and loads the first record block through
 * fetchPayInPayOuts. The framework then alternates hasNext and getNext, which turn each DTO into a
 * row with description, quantity and value columns, using the same paging flag, index and iterator
 * pattern as the customer transactions source.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.DailySalesPayInPayOutHome;
import com.cytelin.v21.star.domain.reports.DailySalesPayInPayOutParameters;
import com.cytelin.v21.star.domain.reports.IDailySalesPayInPayOut;
import com.cytelin.v21.star.framework.common.util.Dates;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.DailySalesPayInPayOutDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collection;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class DailySalesPayInPayOutDetailDataSource extends BaseDataSource {

    /**
     * Passed as the block size and compared with the record count to decide on another fetch.
     */
    private static final int BLOCK_SIZE = -1;
    
    protected Log log = LogFactory.getLog(getClass());

    /**
     * Block index handed to fetchPayInPayOuts; changed only after a block whose size equals
     * BLOCK_SIZE.
     */
    private int nextBlockIndex = 1;
    private boolean fetchNextBlock = false;
    
    private String orguCode;
    /**
     * The period bounds are kept as text and only converted in fetchNextBlock, so a conversion
     * failure appears when execute runs, not in initialize.
     */
    private String  period_from;
    private String  period_to;
        
    /**
     * Only company and store are set on params, and fetchNextBlock passes just the store code.
     */
    private DailySalesPayInPayOutParameters   params;
        
    public static final String DECIMALFORMAT = "0.00";
    
    private IDailySalesPayInPayOut dailySalesPayInPayOut;
    private Iterator dailySalesPayInPayOutIterator;
    
    @Override
    public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException {
        // Called first because the company and store values copied below come from the base class.
        super.initialize(dataSourceElement, initParams, dataSourceProperties);
        
        // Parameters are optional and trimmed here; a value that is not a String is reported as an
        // initialisation error.
        try {
            if ((InitParam) initParams.get("orgu_code") != null) {
                orguCode = ((String) ((InitParam) initParams.get("orgu_code")).getValue()).trim();
            }
            if ((InitParam) initParams.get("period_from") != null) {
                period_from = ((String) ((InitParam) initParams.get("period_from")).getValue()).trim();
            }
            if ((InitParam) initParams.get("period_to") != null) {
                period_to = ((String) ((InitParam) initParams.get("period_to")).getValue()).trim();
            }
        }
        catch (ClassCastException cce) {
            throw new DataSourceInitializationException("Invalid class types found in InitParams. DailySalesPayInPayOutDetailDataSource requires\n"
                                                            + " \"orgu_code\" (String)\n" + " \"period_from\" (String)\n" + " \"period_to\" (String).",
                                                        cce);
        }
        
       
        params = new DailySalesPayInPayOutParameters();
        params.setCompanyCode(getCompanyCode());
        params.setCompanyKey(getCompanyKey());
        params.setStoreCode(getStoreCode());
        params.setStoreKey(getStoreKey());
        
        try {
            // Created once and reused for every block; hasNext clears it when the data ends.
            dailySalesPayInPayOut = DailySalesPayInPayOutHome.create();
        }
        catch (RemoteException ex2) {
            throw new DataSourceInitializationException("Error obtaing IDailySalesPayInPayOut business entity", ex2);
        }
        catch (BOException ex2) {
            throw new DataSourceInitializationException("Error obtaing IDailySalesPayInPayOut business entity", ex2);
        }
    }
    

    /**
     * Must follow initialize; before it runs, the iterator is null and hasNext returns false.
     */
    public void execute() throws DataSourceEvaluationException {
        fetchNextBlock();
    }
    

    public void fetchNextBlock() throws DataSourceEvaluationException {
        dailySalesPayInPayOutIterator = null;

        Collection dailySalesPayInPayOutList = null;
        RecordBlock block = null;
        Date dateFrom;
        Date dateTo;
		try {
	        // The text bounds are parsed by PersistenceDates.dateOnly and passed through
	        // Dates.setStartOfDay and setEndOfDay; a PersistenceException becomes an evaluation
	        // error before any query runs.
	        dateFrom = Dates.setStartOfDay(PersistenceDates.dateOnly(period_from));
	        dateTo = Dates.setEndOfDay(PersistenceDates.dateOnly(period_to));
		} catch (PersistenceException e) {
			throw new DataSourceEvaluationException("Could not convert dates", e);
		}
        

    	try {
            // Both Date bounds are turned back into database form for the query; the store code is
            // the only params value used.
            block = dailySalesPayInPayOut.fetchPayInPayOuts(params.getStoreCode(), "I", PersistenceDates.databaseDate(dateFrom), PersistenceDates.databaseDate(dateTo), nextBlockIndex, BLOCK_SIZE);
        } catch (BOException e) {
            log.error(e);
            throw new DataSourceEvaluationException("Caught BOException", e);
        } catch (RemoteException e) {
            log.error(e);
            throw new DataSourceEvaluationException("Caught RemoteException", e);
        }
 
        
        if (block != null) {
            dailySalesPayInPayOutList = block.getRecords();
        }
        else {
        	dailySalesPayInPayOutList = null; 
        }

        // An empty or missing result leaves the iterator null and ends paging; paging continues
        // only when the count equals BLOCK_SIZE.
        if ((dailySalesPayInPayOutList != null) && (dailySalesPayInPayOutList.size() > 0)) {
            dailySalesPayInPayOutIterator = dailySalesPayInPayOutList.iterator();
            if (dailySalesPayInPayOutList.size() == BLOCK_SIZE) {
                fetchNextBlock = true;
                nextBlockIndex--;
            }
            else {
                fetchNextBlock = false;
            }
        }
        else {
            fetchNextBlock = false;
        }
    }

    /**
     * Works like the customer transactions source: it refills from the next block when allowed,
     * turns a fetch failure into false after logging it, and drops the entity and iterator at the
     * end so later calls return false.
     */
    public boolean hasNext() {
        if (dailySalesPayInPayOutIterator == null) {
            return false;
        }
        boolean hasNext = dailySalesPayInPayOutIterator.hasNext();
        if (!hasNext) {
            if (fetchNextBlock) {
                try {
                    fetchNextBlock();
                }
                catch (DataSourceEvaluationException ex) {
                    log.error("Error in hasNext()", ex);
                    hasNext = false;
                    dailySalesPayInPayOut = null;
                    dailySalesPayInPayOutIterator = null;
                    return hasNext;
                }
                hasNext = (dailySalesPayInPayOutIterator != null) && dailySalesPayInPayOutIterator.hasNext();
            }
        }

        if (!hasNext) {
            dailySalesPayInPayOut = null;
            dailySalesPayInPayOutIterator = null;
        }
                
        return hasNext;
    }

    
    /**
     * Call only after hasNext returned true. Unlike the customer transaction rows, a null DTO
     * field leaves its key out of the row instead of storing an empty string; counts and values
     * get two decimals, so a media count of 4 gives Quantity 4.00.
     */
    public Hashtable getNext() throws DataSourceEvaluationException {
    	Hashtable row = new Hashtable();
        NumberFormat fmt = new DecimalFormat(DECIMALFORMAT);

        DailySalesPayInPayOutDTO dto = (DailySalesPayInPayOutDTO) dailySalesPayInPayOutIterator.next();

        if (dto.getName() != null) {
	        row.put("Description", dto.getName());
        }
        if (dto.getMediaCount() != null) {
        	row.put("Quantity", fmt.format(new BigDecimal(dto.getMediaCount())));
		}
		if (dto.getMediaValue() != null) {
        	row.put("ValueDue", fmt.format(new BigDecimal(dto.getMediaValue())));
		}
		
        // Removes the consumed record, so the block's collection must allow removal through its
        // iterator.
        dailySalesPayInPayOutIterator.remove();
        return row;
    }

    /**
     * Does nothing; hasNext already drops the entity and iterator when the data ends.
     */
    public void close() {
    }

    /**
     * Returns null: this data source supplies no list of key values.
     */
    public String getPossibleKeyValues() {
        return null;
    }

    /**
     * Left empty: records come from the business entity, not from a statement passed in here.
     */
    public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {
    }
}
