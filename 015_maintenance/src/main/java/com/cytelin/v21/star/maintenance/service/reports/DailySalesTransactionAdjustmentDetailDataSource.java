/*
 * Feeds a report engine with rows of void, line-void, refund, return and no-sale figures for one
 * store and period. initialize reads the period parameters and obtains the business entity, and
 * execute loads the records through fetchNextBlock. The engine then alternates hasNext and
 * getNext, and each record becomes a Hashtable row. hasNext can fetch again when the current list
 * is used up and the fetchNextBlock flag is set. Once data runs out it drops the entity and
 * iterator, so a finished instance needs initialize again before another execute.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.DailySalesTransactionAdjustmentHome;
import com.cytelin.v21.star.domain.reports.DailySalesTransactionAdjustmentParameters;
import com.cytelin.v21.star.domain.reports.IDailySalesTransactionAdjustment;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.DailySalesTransactionAdjustmentDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class DailySalesTransactionAdjustmentDetailDataSource extends
		BaseDataSource {
	
	/**
	 * Passed to the fetch call as the block size; fetchNextBlock also compares the returned record
	 * count with it to decide whether another block follows.
	 */
	private static final int BLOCK_SIZE = -1; // retrieve all data in a single block

	protected Log log = LogFactory.getLog(getClass());

	/**
	 * Block index passed to each fetch call; it starts at 1 and is changed only in fetchNextBlock,
	 * when the record count equals BLOCK_SIZE.
	 */
	private int nextBlockIndex = 1;
	/**
	 * Set by fetchNextBlock; tells hasNext whether to fetch again once the current iterator is
	 * used up.
	 */
	private boolean fetchNextBlock = false;
	private String orguCode;      // orgu_code init parameter
	private String period_from;   // period_from init parameter
	private String period_to;     // period_to init parameter
	private DailySalesTransactionAdjustmentParameters params;
	
	private IDailySalesTransactionAdjustment dailySalesTransactionAdjustment; 
	/**
	 * Iterator over the current block's records; null means no data: before execute, after an
	 * empty fetch, or once hasNext has reported the end.
	 */
	private Iterator dailySalesTransactionAdjustmentIterator;

	
	/**
	 * data source initialization for business entity / session beans
	 *
	 */
	public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException {
		// Runs before the company and store getters are read below.
		super.initialize(dataSourceElement, initParams, dataSourceProperties);
		
		try {
			// Each parameter is optional and a missing entry leaves its field null. A present
			// entry must be an InitParam holding a String, or the cast fails and the catch below
			// lists the expected types. Values are trimmed of surrounding whitespace.
			if ((InitParam)initParams.get("orgu_code") != null) {
				orguCode = ((String)((InitParam)initParams.get("orgu_code")).getValue()).trim();
			}
			if ((InitParam)initParams.get("period_from") != null) {
				period_from = ((String)((InitParam)initParams.get("period_from")).getValue()).trim();
			}
			if ((InitParam)initParams.get("period_to") != null) {
				period_to = ((String)((InitParam)initParams.get("period_to")).getValue()).trim();
			}
		}
		catch (ClassCastException cce) {
			throw new DataSourceInitializationException("Invalid class types found in InitParams. " + 
					"DailySalesTransactionAdjustmentDetailDataSource requires\n" +
					" \"orgu_code\" (String)\n" +
					" \"period_from\" (String)\n" +
					" \"period_to\" (String).", cce);
		}
        
		// Copies company and store identifiers from the base class; fetchNextBlock takes the store
		// code from here.
		params = new DailySalesTransactionAdjustmentParameters();
        params.setCompanyCode(getCompanyCode());
        params.setCompanyKey(getCompanyKey());
        params.setStoreCode(getStoreCode());
        params.setStoreKey(getStoreKey());
       
        try {
        	// Both failure types are wrapped in the same initialization exception, with the
        	// original kept as its cause.
        	dailySalesTransactionAdjustment = DailySalesTransactionAdjustmentHome.create();
		} catch (RemoteException e) {
			throw new DataSourceInitializationException("Error obtaing " +
					"IDailySalesTransactionAdjustment business entity", e);
		} catch (BOException e) {
			throw new DataSourceInitializationException("Error obtaing " +
					"IDailySalesTransactionAdjustment business entity", e);
		}
	}
	
	
	/**
	 * executes the business entity / session bean
	 *
	 */
	public void execute() throws DataSourceEvaluationException { 
		// Loads the first block; until this runs, the iterator is null and hasNext returns false.
		fetchNextBlock();
	}
	
	/**
	 * performs the work of the actual data retrieval via a call to the session bean
	 * 
	 * @throws DataSourceEvaluationException
	 */
	public void fetchNextBlock() throws DataSourceEvaluationException {
		// Cleared first so that a failed or empty fetch leaves hasNext reporting no data, rather
		// than replaying an old iterator.
		dailySalesTransactionAdjustmentIterator = null;
		Collection dailySalesTransactionAdjustmentList = null;
		RecordBlock block = null;
		String dateFrom;
		String dateTo;
		
		dateFrom = period_from;
		dateTo = period_to;
	
	    try {
	        // The period strings are passed exactly as received. On failure the error is logged
	        // and rethrown, and the iterator stays null.
	        block = dailySalesTransactionAdjustment.fetchTransactionAdjustments(params.getStoreCode(), dateFrom, dateTo, nextBlockIndex, BLOCK_SIZE);	
	    } catch (BOException e) {
            log.error(e);
            throw new DataSourceEvaluationException("Caught BOException", e);
	    } catch (RemoteException e) {
            log.error(e);
            throw new DataSourceEvaluationException("Caught RemoteException", e);
	    }
		
	    if (block != null) {
	    	dailySalesTransactionAdjustmentList = block.getRecords();
	    } else {
	    	dailySalesTransactionAdjustmentList = null;
	    }
		
		// A missing or empty record list leaves the iterator null and turns off further fetches.
		if (dailySalesTransactionAdjustmentList != null && dailySalesTransactionAdjustmentList.size() > 0) { 
			dailySalesTransactionAdjustmentIterator = dailySalesTransactionAdjustmentList.iterator();
		
			if (dailySalesTransactionAdjustmentList.size() == BLOCK_SIZE) {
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
	 * interface method used to perform looping - returns true if another value exists
	 */
	public boolean hasNext() {
	
	   // Null covers both the not-yet-fetched and the already-finished states, so this returns
	   // false without touching the entity.
	   if (dailySalesTransactionAdjustmentIterator == null) { 
	   	// end of data
		return false;
	   }

       boolean hasNext = dailySalesTransactionAdjustmentIterator.hasNext();
		
       // When the block is used up and another was announced, fetch it and test the new iterator.
       // A fetch error is logged and treated as end of data instead of being thrown.
       if (hasNext == false && fetchNextBlock == true) {
		  try {
			fetchNextBlock();
		  } catch (DataSourceEvaluationException ex) {
            this.log.error("Error in hasNext()", ex);
			hasNext = false;
			dailySalesTransactionAdjustment = null;
			dailySalesTransactionAdjustmentIterator = null;
			return hasNext;
		  }
		  hasNext = ( (dailySalesTransactionAdjustmentIterator != null) && (dailySalesTransactionAdjustmentIterator.hasNext()) );
		}
		
		// After the end, the entity is null and execute would fail calling it, so initialize must
		// run before the instance is reused.
		if (hasNext == false) {
			// reduce memory
			dailySalesTransactionAdjustment =  null;
			dailySalesTransactionAdjustmentIterator = null;
		}
		return hasNext;
	}

	/**
	 * interface method used to get the next value
	 */
	public Hashtable getNext() throws DataSourceEvaluationException {
		// Callers must check hasNext first, because after the end the iterator is null. Each field
		// is added only when non-null because Hashtable rejects null values, so a missing figure
		// shows up as an absent key.
		Hashtable row = new Hashtable();
		DailySalesTransactionAdjustmentDTO dto;
		
		dto = (DailySalesTransactionAdjustmentDTO)dailySalesTransactionAdjustmentIterator.next();

	    if (dto.getVoidCount() != null) {
		   row.put("VoidCount", dto.getVoidCount());
	    }
	    if (dto.getVoidTotal() != null) {
		   row.put("VoidTotal", dto.getVoidTotal());
	    }
	    if (dto.getLineVoidCount() != null) {
		   row.put("LineVoidCount", dto.getLineVoidCount());
	    }
	    if (dto.getLineVoidTotal() != null) {
		   row.put("LineVoidTotal", dto.getLineVoidTotal());
	    }
	    if (dto.getRefundCount() != null) {
		   row.put("RefundCount", dto.getRefundCount());
	    }
	    if (dto.getRefundTotal() != null) {
		   row.put("RefundTotal", dto.getRefundTotal());
	    }
	    if (dto.getReturnCount() != null) {
		   row.put("ReturnCount", dto.getReturnCount());
	    }
	    if (dto.getReturnTotal() != null) {
		   row.put("ReturnTotal", dto.getReturnTotal());
	    }
	    if (dto.getNosaleCount() != null) {
		   // The key is spelled NoSaleCount, with a capital S, unlike the getter.
		   row.put("NoSaleCount", dto.getNosaleCount());
	    }
		

		// Drops the record from the block's collection once it has been copied, so consumed
		// records are not kept; the collection's iterator must support remove.
		dailySalesTransactionAdjustmentIterator.remove(); // release unused memory

		return row;
	}
	
	/**
	 * interface method to close or clean up any database artefacts
	 */
	public void close() {
		// nothing to do
	}
	
	/**
	 * interface method; nothing to initialize for this data source
	 */
	public void initializeDatabaseConnection(String db_sql, DBParamsReportDataSource db_dbParamsDataSource) {
	}

	/**
	 * interface method to retrieve any possible key values
	 */
	public String getPossibleKeyValues() {
		// No key values are offered; callers always receive null.
		return null;
	}
}
