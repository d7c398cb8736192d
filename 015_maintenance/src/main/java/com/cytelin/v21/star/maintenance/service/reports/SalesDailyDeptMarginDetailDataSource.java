/*
 * Builds the rows of a daily department margin report: it reads store, company, period and
 * agency-exclusion parameters, then asks a report business object for the matching lines. Each run
 * of consecutive lines with the same product group code is merged into one parameters object that
 * sums gross sales per weekday and overall, along with nett profit and nett margin. getNext then
 * turns each merged object into a Hashtable of formatted strings. Callers must call initialize,
 * then execute, then alternate hasNext and getNext.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.ISalesDailyDeptMarginReport;
import com.cytelin.v21.star.domain.reports.SalesDailyDeptMarginParameters;
import com.cytelin.v21.star.domain.reports.SalesDailyDeptMarginReportHome;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.SalesDailyDeptMarginReportDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class SalesDailyDeptMarginDetailDataSource extends BaseDataSource {

	
	/**
	 * Number of lines to request per block.
	 */
	private static final int BLOCK_SIZE = -1;

	/**
	 * The log for this class.
	 */
	protected Log log = LogFactory.getLog(getClass());

	/**
	 * Only decremented when a block is full. findReportLines takes no block index, so this value
	 * is never sent to the query.
	 */
	private int nextBlockIndex = 1;

	// True if we should fetch another group though.
	private boolean fetchNextBlock = false;

	/**
	 * Trimmed text of the "company_id" parameter, wrapped in a SimplePrimaryKey for the query;
	 * stays null if the parameter is absent.
	 */
	private String companyIdStr;

	/**
	 * Trimmed text of the "store_id" parameter, used the same way as companyIdStr.
	 */
	private String storeIdStr;

	private String companyCode;

	private String orguCode;

	private String weekDates;
	private String productGroupFrom; // Product Group From
	private String productGroupTo; // Product Group To
	private String reportOption01;
	private String reportType01;

	private String periodFrom; // Date from

	private String periodTo; // Date to

	/**
	 * Trimmed "exc_agency_yn" parameter, passed to findReportLines unchanged.
	 */
	private String excAgencyYN;
	private String mondayDate, tuesdayDate, wednesdayDate, thursdayDate, fridayDate, saturdayDate,
			sundayDate;

	private boolean isGross = true;

	private boolean isSales = true;

	/**
	 * Created in initialize and set to null by hasNext once rows run out, so the instance cannot
	 * fetch again after that without a new initialize.
	 */
	private ISalesDailyDeptMarginReport salesDailyDeptMarginReport;

	/**
	 * Walks the raw DTOs of the current record block and is used only inside fetchNextBlock.
	 */
	private Iterator salesDailyDeptMarginIterator;

	/**
	 * Walks the merged department rows handed out by getNext. When it is null, hasNext reports
	 * that no rows remain.
	 */
	private Iterator finalSortedIterator;

	/**
	 * The department group being accumulated; it is replaced each time the product group code
	 * changes.
	 */
	private SalesDailyDeptMarginParameters reportDetail;

	public void initialize(final Element dataSourceElement,
														 final Hashtable initParams, final Properties dataSourceProperties)
			throws DataSourceInitializationException {

		// Must call super first to initialize the properties
		super.initialize(dataSourceElement, initParams, dataSourceProperties);

		// Each parameter is optional and left null when absent. A non-String value raises
		// ClassCastException, which is rethrown as an initialization error.
		try {

			// Get the parameters
			if ((InitParam) initParams.get("store_id") != null) {
				this.storeIdStr = ((String) ((InitParam) initParams.get("store_id"))
						.getValue()).trim();
			}
			if ((InitParam) initParams.get("company_id") != null) {
				this.companyIdStr = ((String) ((InitParam) initParams
						.get("company_id")).getValue()).trim();
			}
			if ((InitParam) initParams.get("period_from") != null) {
				this.periodFrom = ((String) ((InitParam) initParams
						.get("period_from")).getValue()).trim();
			}

			if ((InitParam) initParams.get("period_to") != null) {
				this.periodTo = ((String) ((InitParam) initParams.get("period_to"))
						.getValue()).trim();
			}

			if ((InitParam) initParams.get("exc_agency_yn") != null) {
				this.excAgencyYN = ((String) ((InitParam) initParams.get("exc_agency_yn"))
						.getValue()).trim();
			}


		} // try
		catch (ClassCastException cce) {
			throw new DataSourceInitializationException(
					"Invalid class types found in InitParams. SalesDailyDeptMarginDetailDataSource requires\n"
							+ " \"orgu_code\" (String)\n"
							+ " \"company_code\" (String)\n"
							+ " \"period_to\" (String)\n");
		} // catch
		// The business object is created after the parameters are read, and any creation failure
		// aborts initialization.
		try {
			this.salesDailyDeptMarginReport = SalesDailyDeptMarginReportHome.create();
		} catch (RemoteException ex) {
			throw new DataSourceInitializationException(
					"Error obtaing IReportProduct business entity", ex);
		} catch (BOException ex) {
			throw new DataSourceInitializationException(
					"Error obtaing IReportProduct business entity", ex);
		} // catch

	} // initialize()

	/**
	 * Perform the database query.
	 * 
	 * @throws DataSourceEvaluationException
	 */
	public void execute() throws DataSourceEvaluationException {
		this.fetchNextBlock();
	} // execute()

	public void fetchNextBlock() throws DataSourceEvaluationException {
		// Both iterators are cleared first, so a failed query or an empty result leaves hasNext
		// returning false.
		this.salesDailyDeptMarginIterator = null;
		this.finalSortedIterator = null;
		Collection dailySalesDetailsList = null;
		Collection finalSortedList = new Vector();

		RecordBlock recordBlock = null;

	
		try {
			// All report lines come from this single call, which is given no block index or block
			// size.
			recordBlock = this.salesDailyDeptMarginReport
			.findReportLines(this.periodFrom, this.periodTo,
				new SimplePrimaryKey(this.storeIdStr), new SimplePrimaryKey(
					this.companyIdStr), this.excAgencyYN);

		} catch (RemoteException ex) {
			throw new DataSourceEvaluationException(
					"Error obtaing IReportProduct business entity", ex);
		} catch (BOException ex) {
			throw new DataSourceEvaluationException(
					"Error obtaing IReportProduct business entity", ex);
		} // catch

		if (recordBlock != null) {
			dailySalesDetailsList = recordBlock.getRecords();
		} else {
			dailySalesDetailsList = null;
		} // else

		if (dailySalesDetailsList != null && dailySalesDetailsList.size() > 0) {
			this.salesDailyDeptMarginIterator = dailySalesDetailsList.iterator();

			// BLOCK_SIZE is -1 and a collection size is never negative, so this branch is not
			// taken and fetchNextBlock stays false.
			if (dailySalesDetailsList.size() == BLOCK_SIZE) {
				this.fetchNextBlock = true;
				this.nextBlockIndex--;
			} else {
				this.fetchNextBlock = false;
			} // else
		} else {
			this.fetchNextBlock = false;
		} // else

		// Merging relies on lines arriving grouped by product group code. Codes A, A, B, A give
		// three rows: A (two lines summed), B, and a second A.
		if (dailySalesDetailsList != null && dailySalesDetailsList.size() > 0) {			

				String savedCode = null;
				boolean first = true;
				reportDetail = new SalesDailyDeptMarginParameters();
				if (salesDailyDeptMarginIterator != null) {
					while (salesDailyDeptMarginIterator.hasNext()) {
						SalesDailyDeptMarginReportDTO dto = (SalesDailyDeptMarginReportDTO) this.salesDailyDeptMarginIterator
								.next();
						// The first DTO seeds savedCode so that it falls into the equal-code
						// branch below.
						if (first) {
							savedCode = dto.getPrgpCode();
							first = false;
						} // if (first)
						if (savedCode.equals(dto.getPrgpCode())) {
							reportDetail.setDepCode(dto.getPrgpCode());
							reportDetail.setDepName(dto.getPrgpName());
							reportDetail.setPrgpExpMargin(dto.getPrgpExpMargin());
							reportDetail.setBranchExpMargin(dto.getBranchExpMargin());
							reportDetail.setTotValue(reportDetail.getTotValue().add(dto.getGrossSales()));
							reportDetail.setNettProfit(reportDetail.getNettProfit().add(dto.getNettProfit()));
							reportDetail.setNettMargin(reportDetail.getNettMargin().add(dto.getNettMargin()));

							// Only the exact strings "Mon" through "Sun" add to a weekday column.
							// A line with any other day text still counts toward the total, nett
							// profit and nett margin.
							String lineDay = dto.getDay().toString();
							if (lineDay.equals("Mon"))
								reportDetail.setMonValue(reportDetail.getMonValue().add(dto.getGrossSales()));
							if (lineDay.equals("Tue"))
								reportDetail.setTueValue(reportDetail.getTueValue().add(dto.getGrossSales()));
							if (lineDay.equals("Wed"))
								reportDetail.setWedValue(reportDetail.getWedValue().add(dto.getGrossSales()));
							if (lineDay.equals("Thu"))
								reportDetail.setThuValue(reportDetail.getThuValue().add(dto.getGrossSales()));
							if (lineDay.equals("Fri"))
								reportDetail.setFriValue(reportDetail.getFriValue().add(dto.getGrossSales()));
							if (lineDay.equals("Sat"))
								reportDetail.setSatValue(reportDetail.getSatValue().add(dto.getGrossSales()));
							if (lineDay.equals("Sun"))
								reportDetail.setSunValue(reportDetail.getSunValue().add(dto.getGrossSales()));

						} else {
							// A new code closes the current group, which is stored before a fresh
							// object is started for this DTO.
							finalSortedList.add(reportDetail);
							reportDetail = new SalesDailyDeptMarginParameters();

							savedCode = dto.getPrgpCode();
							reportDetail.setDepCode(dto.getPrgpCode());
							reportDetail.setDepName(dto.getPrgpName());
							reportDetail.setPrgpExpMargin(dto.getPrgpExpMargin());
							reportDetail.setBranchExpMargin(dto.getBranchExpMargin());
							reportDetail.setTotValue(reportDetail.getTotValue().add(dto.getGrossSales()));
							reportDetail.setNettProfit(reportDetail.getNettProfit().add(dto.getNettProfit()));
							reportDetail.setNettMargin(reportDetail.getNettMargin().add(dto.getNettMargin()));

							String lineDay = dto.getDay().toString();
							if (lineDay.equals("Mon"))
								reportDetail.setMonValue(reportDetail.getMonValue().add(dto.getGrossSales()));
							if (lineDay.equals("Tue"))
								reportDetail.setTueValue(reportDetail.getTueValue().add(dto.getGrossSales()));
							if (lineDay.equals("Wed"))
								reportDetail.setWedValue(reportDetail.getWedValue().add(dto.getGrossSales()));
							if (lineDay.equals("Thu"))
								reportDetail.setThuValue(reportDetail.getThuValue().add(dto.getGrossSales()));
							if (lineDay.equals("Fri"))
								reportDetail.setFriValue(reportDetail.getFriValue().add(dto.getGrossSales()));
							if (lineDay.equals("Sat"))
								reportDetail.setSatValue(reportDetail.getSatValue().add(dto.getGrossSales()));
							if (lineDay.equals("Sun"))
								reportDetail.setSunValue(reportDetail.getSunValue().add(dto.getGrossSales()));

						} // else
					} //while (salesDailyDeptMarginIterator.hasNext()

				} //if (salesDailyDeptMarginIterator!=null)

				// The last group is never closed by a code change inside the loop, so it is added
				// here. The list was non-empty, so this group holds at least one line.
				finalSortedList.add(reportDetail);

				this.finalSortedIterator = finalSortedList.iterator();

			}

	} // fetchNextBlock()

	public boolean hasNext() {
		boolean hasNext = false;

	
		if (this.finalSortedIterator == null)
			return false;

		hasNext = this.finalSortedIterator.hasNext();
		// A further fetch is attempted only when the local rows are used up and the previous block
		// was full.
		if (!hasNext && this.fetchNextBlock) {

			// We don't have a local record block, fetch the next block.
			try {
				this.fetchNextBlock();
			} catch (DataSourceEvaluationException ex) {
				this.log.error("Error in hasNext()", ex);
				hasNext = false;
				// On a failed fetch the business object and iterator are dropped, so later calls
				// return false instead of retrying.
				this.salesDailyDeptMarginReport = null;				
				this.finalSortedIterator = null;
				return hasNext;
			} // catch
			hasNext = (this.finalSortedIterator != null && this.finalSortedIterator
					.hasNext());
		} // if

		// Exhaustion releases the business object and iterator, so every later call returns false
		// at once.
		if (!hasNext) {
			this.salesDailyDeptMarginReport = null;
			this.finalSortedIterator = null;
		} // if

		return hasNext;
	} // hasNext()

	public Hashtable getNext() throws DataSourceEvaluationException {

	

		// Requires that hasNext has just returned true, because the iterator is null both before
		// execute and after exhaustion.
		SalesDailyDeptMarginParameters params = (SalesDailyDeptMarginParameters) this.finalSortedIterator
				.next();

		Hashtable row = new Hashtable();
		
	
		row.put("shadeColumn", "1");
		
		// Department names are cut to 18 characters, so a 25-character name keeps only its first
		// 18.
		if (params.getDepName().length() > 18)
			row.put("departmentName", params.getDepName().substring(0, 18));
		else
			row.put("departmentName", params.getDepName());
		row.put("departmentCode", params.getDepCode());

		// The product group expected margin is used first and the branch margin second; if both
		// are null the text is "0.00". Both are rounded half-up to two decimals.
		if (params.getPrgpExpMargin()!=null)
    	   row.put("expMargin", "" + params.getPrgpExpMargin().setScale(2, BigDecimal.ROUND_HALF_UP));
	    else if (params.getBranchExpMargin()!=null)
    	   row.put("expMargin", "" + params.getBranchExpMargin().setScale(2, BigDecimal.ROUND_HALF_UP));
        else
         	 row.put("expMargin", "0.00");
		
		// setScale(2) is called without a rounding mode, so it throws ArithmeticException unless
		// any digits past the second decimal are zero. For example, 12.5 gives "12.50" and 12.505
		// throws.
		row.put("mondayAmt", "" + params.getMonValue().setScale(2));
		row.put("tuesdayAmt", "" + params.getTueValue().setScale(2));
		row.put("wednesdayAmt", "" + params.getWedValue().setScale(2));
		row.put("thursdayAmt", "" + params.getThuValue().setScale(2));
		row.put("fridayAmt", "" + params.getFriValue().setScale(2));
		row.put("saturdayAmt", "" + params.getSatValue().setScale(2));
		row.put("sundayAmt", "" + params.getSunValue().setScale(2));
		row.put("totalAmt", "" + params.getTotValue().setScale(2));

		// Profit and margin are rounded half-up, so 3.456 becomes "3.46".
		row.put("nettProfit", "" + params.getNettProfit().setScale(2, BigDecimal.ROUND_HALF_UP));
		row.put("nettMargin", "" + params.getNettMargin().setScale(2, BigDecimal.ROUND_HALF_UP));


		// Remove the item that we just retrieved.
		this.finalSortedIterator.remove();
		
		// The returned row has already been removed from finalSortedIterator's backing list, so
		// each department is returned only once.
		return row;
	} // getNext()

	/**
	 * No key values are offered for this data source.
	 */
	public String getPossibleKeyValues() {
		return null;
	} // getPossibleKeyValues()

	/**
	 * Nothing is held to release here; hasNext already drops the business object and iterator at
	 * exhaustion.
	 */
	public void close() {
	} // close()

	/**
	 * Left empty, because rows come from the report business object rather than from a direct
	 * statement.
	 */
	public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {
		
	}


}
