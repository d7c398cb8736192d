/*
 * Produces rows of discount totals for one store over a date range. initialize reads the org-unit
 * and period parameters, fills a parameter object with company and store values and creates the
 * discount business entity. execute fetches a block of discount records by store code and period,
 * and the caller then alternates hasNext and getNext. Each record becomes a Hashtable with a
 * description, a quantity and a sales value formatted to two decimals. fetchNextBlock and hasNext
 * share the iterator and a continuation flag, which lets hasNext fetch again when a block is used
 * up.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.DailySalesTotalDiscountHome;
import com.cytelin.v21.star.domain.reports.DailySalesTotalDiscountParameters;
import com.cytelin.v21.star.domain.reports.IDailySalesTotalDiscount;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.DailySalesTotalDiscountDTO;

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

public class DailySalesTotalDiscountDetailDataSource extends
		BaseDataSource {
	private static final int BLOCK_SIZE = -1;
	protected Log log = LogFactory.getLog(this.getClass());

	private int nextBlockIndex = 1;
	private boolean fetchNextBlock = false;
	private String orguCode;
	private String period_from;
	private String period_to;
	private DailySalesTotalDiscountParameters params;
	/**
	 * Two fixed decimals with no grouping, so a total of 1234.5 prints as "1234.50" and 7 prints
	 * as "7.00".
	 */
	public static final String DECIMALFORMAT = "0.00";

	private IDailySalesTotalDiscount dailySalesTotalDiscount;
	private Iterator dailySalesTotalDiscountIterator;

	public void initialize(Element dataSourceElement, Hashtable initParams,
			Properties dataSourceProperties)
			throws DataSourceInitializationException {
		super
				.initialize(dataSourceElement, initParams, dataSourceProperties);
		try {
			// Every parameter is optional, and a missing key leaves its field null. A value of the
			// wrong type fails the String cast and is reported through the exception below, which
			// lists the expected names and types.
			if ((InitParam) initParams.get("orgu_code") != null) {
				orguCode = ((String) ((InitParam) initParams.get("orgu_code"))
						.getValue()).trim();
			}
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
					"Invalid class types found in InitParams. DailySalesTotalDiscountDetailDataSource requires\n \"orgu_code\" (String)\n \"period_from\" (String)\n \"period_to\" (String).",
					cce);
		}

		// Of these four values, the discount fetch reads only the store code.
		this.params = new DailySalesTotalDiscountParameters();
		this.params.setCompanyCode(getCompanyCode());
		this.params.setCompanyKey(getCompanyKey());
		this.params.setStoreCode(getStoreCode());
		this.params.setStoreKey(getStoreKey());
		try {
			// fetchNextBlock calls this entity, and hasNext clears it at the end of the data. A
			// second execute therefore needs a fresh initialize.
			this.dailySalesTotalDiscount = DailySalesTotalDiscountHome.create();
		} catch (RemoteException e) {
			throw new DataSourceInitializationException(
					"Error obtaing IDailySalesTotalDiscount business entity", e);
		} catch (BOException e) {
			throw new DataSourceInitializationException(
					"Error obtaing IDailySalesTotalDiscount business entity", e);
		}
	}

	public void execute() throws DataSourceEvaluationException {
		this.fetchNextBlock();
	}

	/**
	 * The cursor is cleared before the query, so a failed call leaves hasNext reporting no data.
	 * If the block is null or holds no records, the cursor stays null.
	 */
	public void fetchNextBlock() throws DataSourceEvaluationException {
		dailySalesTotalDiscountIterator = null;
		Collection dailySalesTotalDiscountList = null;
		RecordBlock block = null;

		String dateFrom = this.period_from;
		String dateTo = this.period_to;

		try {
			// Sends only the store code, the two period strings, the block index and the block
			// size. The company and store keys are not part of this query.
			block = this.dailySalesTotalDiscount.fetchDiscount(params
					.getStoreCode(), dateFrom, dateTo, this.nextBlockIndex,
					BLOCK_SIZE);
		} catch (BOException e) {
			log.error(e);
			throw new DataSourceEvaluationException("Caught BOException", e);
		} catch (RemoteException e) {
			log.error(e);
			throw new DataSourceEvaluationException("Caught RemoteException", e);
		}

		if (block != null) {
			dailySalesTotalDiscountList = block.getRecords();
		} else {
			dailySalesTotalDiscountList = null;
		}

		if (dailySalesTotalDiscountList != null
				&& dailySalesTotalDiscountList.size() > 0) {
			dailySalesTotalDiscountIterator = dailySalesTotalDiscountList
					.iterator();
			if (dailySalesTotalDiscountList.size() == BLOCK_SIZE) {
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
	 * Returns false when there is no cursor. When the cursor is empty and the flag is set, it
	 * fetches another block; a failure there is logged and ends the data instead of propagating.
	 * On a false result it releases both the entity and the cursor.
	 */
	public boolean hasNext() {
		if (dailySalesTotalDiscountIterator == null) {
			return false;
		}
		boolean hasNext = dailySalesTotalDiscountIterator.hasNext();
		if ((!hasNext) && fetchNextBlock) {
			try {
				fetchNextBlock();
			} catch (DataSourceEvaluationException ex) {
				log.error("Error in hasNext()", ex);
				hasNext = false;
				dailySalesTotalDiscount = null;
				dailySalesTotalDiscountIterator = null;
				return hasNext;
			}
			hasNext = (dailySalesTotalDiscountIterator != null)
					&& dailySalesTotalDiscountIterator.hasNext();
		}
		if (!hasNext) {
			dailySalesTotalDiscount = null;
			dailySalesTotalDiscountIterator = null;
		}
		return hasNext;
	}

	/**
	 * The caller must get true from hasNext first, since the iterator is null otherwise. The
	 * formatter is created per row because DecimalFormat instances keep mutable state.
	 */
	public Hashtable getNext() throws DataSourceEvaluationException {
		Hashtable row = new Hashtable();

		NumberFormat fmt = new DecimalFormat(DECIMALFORMAT);
		
		DailySalesTotalDiscountDTO dto = (DailySalesTotalDiscountDTO) this.dailySalesTotalDiscountIterator
				.next();
		// Only non-null fields go into the row, because Hashtable.put throws on a null value. A
		// missing description or quantity just omits that key.
		if (dto.getRewardDescription() != null)
			row.put("Description", dto.getRewardDescription());
		if (dto.getQuantity() != null) {
			row.put("Quantity", dto.getQuantity());
		}
		if (dto.getTotalValue() != null)
			row.put("Sales", fmt.format(new BigDecimal(dto.getTotalValue())));

		// Removing each record after it is read keeps the collection holding only the rows not yet
		// returned.
		this.dailySalesTotalDiscountIterator.remove();

		return row;
	}

	/**
	 * There is no connection or cursor to close, because the fetched block is held only through
	 * the iterator.
	 */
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
