/*
 * Produces rows for a report of sales split by discount, for one store over a date range.
 * initialize reads the org-unit and period parameters and creates the promotions business entity.
 * execute runs the reporting manager's "fetchSalesDiscountsBreakdown" report for the store and
 * period. The caller then alternates hasNext and getNext, and each result record becomes a
 * Hashtable holding product group, quantity and a sales value formatted to two decimals.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.DailySalesPromotionsHome;
import com.cytelin.v21.star.domain.reports.DailySalesPromotionsParameters;
import com.cytelin.v21.star.domain.reports.IDailySalesPromotions;
import com.cytelin.v21.star.domain.reports.ReportingManagerHome;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class DailySalesPromotionsDetailDataSource extends
		BaseDataSource {
	private static final int BLOCK_SIZE = -1;
	protected Log log = LogFactory.getLog(this.getClass());

	private int nextBlockIndex = 1;
	private boolean fetchNextBlock = false;
	private String orguCode;
	private String period_from;
	private String period_to;
	private DailySalesPromotionsParameters params;
	/**
	 * Pattern for the Sales column: always two decimals and at least one integer digit, so 12.5
	 * becomes "12.50" and 0.3 becomes "0.30".
	 */
	public static final String DECIMALFORMAT = "0.00";
	
	private IDailySalesPromotions dailySalesPromotions;
	/**
	 * Cursor over the current report result. It is null before execute, after the rows run out and
	 * after a failed fetch, and hasNext treats each of these as the end of the data.
	 */
	private Iterator dailySalesPromotionsIterator;

	public void initialize(Element dataSourceElement, Hashtable initParams,
			Properties dataSourceProperties)
			throws DataSourceInitializationException {
		// The base class is initialised first, and the company and store getters used below are
		// inherited from it.
		super
				.initialize(dataSourceElement, initParams, dataSourceProperties);
		try {
			// Each parameter is optional, and an absent key leaves its field null. A value that is
			// not a String makes a cast fail, and that ClassCastException is rethrown below as an
			// initialization error naming the expected types.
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
					"Invalid class types found in InitParams. DailySalesPromtionsDetailDataSource requires\n \"orgu_code\" (String)\n \"period_from\" (String)\n \"period_to\" (String).",
					cce);
		}

		this.params = new DailySalesPromotionsParameters();
		this.params.setCompanyCode(getCompanyCode());
		this.params.setCompanyKey(getCompanyKey());
		this.params.setStoreCode(getStoreCode());
		this.params.setStoreKey(getStoreKey());
		
		try {
			// A remote or business-object failure while obtaining the entity aborts initialization
			// and keeps the original exception as the cause.
			this.dailySalesPromotions = DailySalesPromotionsHome.create();
		} catch (RemoteException e) {
			throw new DataSourceInitializationException(
					"Error obtaing IDailySalesPromotions business entity", e);
		} catch (BOException e) {
			throw new DataSourceInitializationException(
					"Error obtaing IDailySalesPromotions business entity", e);
		}

	}

	public void execute() throws DataSourceEvaluationException {
		this.fetchNextBlock();
	}

	/**
	 * Runs the report and replaces the cursor. The iterator is cleared first, so if the call
	 * throws, hasNext sees no data instead of stale rows from an earlier run.
	 */
	public void fetchNextBlock() throws DataSourceEvaluationException {
		dailySalesPromotionsIterator = null;
		Collection dailySalesPromotionsList = null;

		String dateFrom = this.period_from;
		String dateTo = this.period_to;

		try {
			// The report inputs travel as a map keyed by these names. The dates are the trimmed
			// period strings from initialize, or null if they were not supplied.
			HashMap paramsM = new HashMap();
			paramsM.put("dateFrom", dateFrom);
			paramsM.put("dateTo", dateTo);
			paramsM.put("storeCode", this.getStoreCode());
			dailySalesPromotionsList = ReportingManagerHome.create()
					.runReport(paramsM, "fetchSalesDiscountsBreakdown");
		} catch (BOException e) {
			log.error(e);
			throw new DataSourceEvaluationException("Caught BOException", e);
		} catch (RemoteException e) {
			log.error(e);
			throw new DataSourceEvaluationException("Caught RemoteException", e);
		}

		// A null or empty result leaves the iterator null, so hasNext returns false at once. The
		// continuation flag is cleared on both paths, so one report call supplies every row.
		if (dailySalesPromotionsList != null
				&& dailySalesPromotionsList.size() > 0) {
			dailySalesPromotionsIterator = dailySalesPromotionsList.iterator();
			fetchNextBlock = false;
		} else {
			fetchNextBlock = false;
		}
	}

	/**
	 * Tells the caller whether getNext may be called. A fetch error is logged and reported as end
	 * of data instead of being thrown. Once this returns false it drops the cursor, so later calls
	 * keep returning false until execute runs again.
	 */
	public boolean hasNext() {
		if (dailySalesPromotionsIterator == null) {
			return false;
		}
		boolean hasNext = dailySalesPromotionsIterator.hasNext();
		if ((!hasNext) && fetchNextBlock) {
			try {
				fetchNextBlock();
			} catch (DataSourceEvaluationException ex) {
				log.error("Error in hasNext()", ex);
				hasNext = false;
				dailySalesPromotions = null;
				dailySalesPromotionsIterator = null;
				return hasNext;
			}
			hasNext = (dailySalesPromotionsIterator != null)
					&& dailySalesPromotionsIterator.hasNext();
		}
		if (!hasNext) {
			dailySalesPromotions = null;
			dailySalesPromotionsIterator = null;
		}
		return hasNext;
	}

	/**
	 * Call only after hasNext returned true, because otherwise the iterator is null and next()
	 * throws. Each record is a HashMap of column names to values, and only non-null values are
	 * copied because Hashtable rejects null values.
	 */
	public Hashtable getNext() throws DataSourceEvaluationException {
		Hashtable row = new Hashtable();

		HashMap dto = (HashMap) this.dailySalesPromotionsIterator.next();
		NumberFormat fmt = new DecimalFormat(DECIMALFORMAT);
		// Example: PRGP_DEPT_CODE "10" and LVL1_NAME "Dairy" give ProductGroup "10 - Dairy". The
		// entry is added only when the name is present.
		if (dto.get("LVL1_NAME") != null) row.put("ProductGroup", (String)dto.get("PRGP_DEPT_CODE") + " - " + (String)dto.get("LVL1_NAME"));
		if (dto.get("QTY") != null) row.put("Quantity", dto.get("QTY"));
		// The value is turned into text and parsed as a BigDecimal before formatting, so a Double
		// 12.5 prints as "12.50". Text that is not a number throws NumberFormatException.
		if (dto.get("VALUE") != null) row.put("Sales", fmt.format(new BigDecimal(String.valueOf(dto.get("VALUE")))));
		
		// Removing the returned record from the fetched collection hands each record out once and
		// shrinks the collection as rows are consumed.
		this.dailySalesPromotionsIterator.remove();

		return row;
	}

	/**
	 * Nothing to release here: the result lives only in the iterator, which hasNext drops when the
	 * rows run out.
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
