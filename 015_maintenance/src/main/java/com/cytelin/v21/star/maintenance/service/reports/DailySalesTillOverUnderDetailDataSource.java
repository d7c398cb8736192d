/*
 * Produces rows of till media counts and values for one store over a date range. initialize reads
 * the period parameters, fills a parameter object with company and store values and creates the
 * till business entity. execute asks that entity for a block of till detail records, and the
 * caller then alternates hasNext and getNext. Each record becomes a Hashtable with MediaCount,
 * MediaValue and Name. fetchNextBlock and hasNext share the iterator and a continuation flag,
 * which lets hasNext fetch again when the current block is used up.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.DailySalesTillOverUnderHome;
import com.cytelin.v21.star.domain.reports.DailySalesTillOverUnderParameters;
import com.cytelin.v21.star.domain.reports.IDailySalesTillOverUnder;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.DailySalesTillOverUnderDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class DailySalesTillOverUnderDetailDataSource extends
		BaseDataSource {
	/**
	 * Passed unchanged as the block-size argument of fetchTillDetail, and also compared with the
	 * size of each returned block.
	 */
	private static final int BLOCK_SIZE = -1;
	protected Log log = LogFactory.getLog(this.getClass());

	private int nextBlockIndex = 1;
	/**
	 * Set by fetchNextBlock to tell hasNext to request another block once the current iterator is
	 * exhausted.
	 */
	private boolean fetchNextBlock = false;
	private String period_from;
	private String period_to;
	private DailySalesTillOverUnderParameters params;

	private IDailySalesTillOverUnder dailySalesTillOverUnder;
	private Iterator dailySalesTillOverUnderIterator;

	public void initialize(Element dataSourceElement, Hashtable initParams,
			Properties dataSourceProperties)
			throws DataSourceInitializationException {
		super
				.initialize(dataSourceElement, initParams, dataSourceProperties);
		try {
			// Both dates are optional: a missing key leaves the field null, and it is passed on to
			// the fetch as null. A non-String value raises the ClassCastException that is mapped
			// below.
			if ((InitParam) initParams.get("period_from") != null) {
				period_from = ((String) ((InitParam) initParams
						.get("period_from")).getValue()).trim();
			}
			if ((InitParam) initParams.get("period_to") != null) {
				period_to = ((String) ((InitParam) initParams.get("period_to"))
						.getValue()).trim();
			}
		} catch (ClassCastException cce) {
			throw new DataSourceInitializationException(
					"Invalid class types found in InitParams. DailySalesTillOverUnderDetailDataSource requires\n \"period_from\" (String)\n \"period_to\" (String).",
					cce);
		}

		// The parameter object supplies the store code, store key and company key to every fetch,
		// so it has to be built before execute.
		this.params = new DailySalesTillOverUnderParameters();
		this.params.setCompanyCode(getCompanyCode());
		this.params.setCompanyKey(getCompanyKey());
		this.params.setStoreCode(getStoreCode());
		this.params.setStoreKey(getStoreKey());
		this.params.setStoreCode(getStoreCode());
		try {
			// fetchNextBlock calls the entity created here, and hasNext clears it when the rows
			// run out. Because of that, initialize has to run again before another execute.
			this.dailySalesTillOverUnder = DailySalesTillOverUnderHome.create();
		} catch (RemoteException e) {
			throw new DataSourceInitializationException(
					"Error obtaing IDailySalesTillOverUnder business entity", e);
		} catch (BOException e) {
			throw new DataSourceInitializationException(
					"Error obtaing IDailySalesTillOverUnder business entity", e);
		}

	}

	public void execute() throws DataSourceEvaluationException {
		this.fetchNextBlock();
	}

	/**
	 * Clears the cursor before the call, so a thrown exception leaves no stale rows visible to
	 * hasNext. A null block, or one with no records, also leaves the cursor null.
	 */
	public void fetchNextBlock() throws DataSourceEvaluationException {
		dailySalesTillOverUnderIterator = null;
		Collection dailySalesTillOverUnderList = null;
		RecordBlock block = null;

		String dateFrom = this.period_from;
		String dateTo = this.period_to;
		// Fixed event-type and status filters, sent with every till detail request alongside the
		// period and the current block index.
		String eventType = "R";
		int status = 4;

		try {
			block = this.dailySalesTillOverUnder.fetchTillDetail(params
					.getStoreCode(), params.getStoreKey(), params
					.getCompanyKey(), dateFrom, dateTo, eventType, status,
					this.nextBlockIndex, BLOCK_SIZE);
		} catch (BOException e) {
			log.error(e);
			throw new DataSourceEvaluationException("Caught BOException", e);
		} catch (RemoteException e) {
			log.error(e);
			throw new DataSourceEvaluationException("Caught RemoteException", e);
		}

		if (block != null) {
			dailySalesTillOverUnderList = block.getRecords();
		} else {
			dailySalesTillOverUnderList = null;
		}

		if (dailySalesTillOverUnderList != null
				&& dailySalesTillOverUnderList.size() > 0) {
			dailySalesTillOverUnderIterator = dailySalesTillOverUnderList
					.iterator();
			if (dailySalesTillOverUnderList.size() == BLOCK_SIZE) {
				fetchNextBlock = true;
				nextBlockIndex -= 1;
			} else {
				fetchNextBlock = false;
			}
		}

		else {
			fetchNextBlock = false;
		}
	}

	/**
	 * When the current block is exhausted and the flag is set, this fetches again and reports
	 * whatever the new cursor holds. A fetch failure is logged and treated as no more rows. On any
	 * false result it drops both the entity and the cursor.
	 */
	public boolean hasNext() {
		if (dailySalesTillOverUnderIterator == null) {
			return false;
		}
		boolean hasNext = dailySalesTillOverUnderIterator.hasNext();
		if ((!hasNext) && fetchNextBlock) {
			try {
				fetchNextBlock();
			} catch (DataSourceEvaluationException ex) {
				log.error("Error in hasNext()", ex);
				hasNext = false;
				dailySalesTillOverUnder = null;
				dailySalesTillOverUnderIterator = null;
				return hasNext;
			}
			hasNext = (dailySalesTillOverUnderIterator != null)
					&& dailySalesTillOverUnderIterator.hasNext();
		}
		if (!hasNext) {
			dailySalesTillOverUnder = null;
			dailySalesTillOverUnderIterator = null;
		}
		return hasNext;
	}

	/**
	 * Valid only after hasNext returned true. The block holds DailySalesTillOverUnderDTO records,
	 * and each non-null field is copied under its report key. Hashtable refuses null values, so a
	 * missing count or name just leaves that key out of the row.
	 */
	public Hashtable getNext() throws DataSourceEvaluationException {
		Hashtable row = new Hashtable();

		DailySalesTillOverUnderDTO dto = (DailySalesTillOverUnderDTO) this.dailySalesTillOverUnderIterator
				.next();
		if (dto.getMediaCount() != null)
			row.put("MediaCount", dto.getMediaCount());
		if (dto.getMediaValue() != null)
			row.put("MediaValue", dto.getMediaValue());
		if (dto.getName() != null)
			row.put("Name", dto.getName());

		// Dropping the consumed record from the block's collection means it is never returned
		// twice.
		this.dailySalesTillOverUnderIterator.remove();

		return row;
	}

	public void close() {
		// no implementation
	}

	public String getPossibleKeyValues() {
		return null;
	}

	public void initializeDatabaseConnection(String statement,
			DBParamsReportDataSource dbParamsDataSource) {
	}
}
