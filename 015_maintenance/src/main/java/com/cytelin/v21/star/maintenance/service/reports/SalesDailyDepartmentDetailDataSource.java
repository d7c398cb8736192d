/*
 * Turns one week of sales report lines for a company and organisational unit into one row per
 * department, holding sales less refunds and refund totals for the whole week and for each
 * weekday. initialize reads the string parameters, cuts week_dates into seven day strings and
 * obtains the report business entity. execute then calls fetchNextBlock, which queries the lines
 * from Monday to Sunday within the product group range and folds runs of consecutive lines with
 * the same department code into one SalesDailyDepartmentParameters. hasNext and getNext walk that
 * list, and getNext turns each entry into a Hashtable of strings keyed by report field name. The
 * gross or nett choice is made once in initialize and applies to every line.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.ISalesDailyDepartmentReport;
import com.cytelin.v21.star.domain.reports.SalesDailyDepartmentParameters;
import com.cytelin.v21.star.domain.reports.SalesDailyDepartmentReportHome;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.SalesDailyDepartmentReportDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;
import java.util.Vector;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * A report data source driven in the order initialize, execute, then repeated hasNext and getNext
 * calls; getNext relies on fetchNextBlock having built finalSortedIterator and on hasNext having
 * returned true.
 */
public class SalesDailyDepartmentDetailDataSource extends BaseDataSource {
	/**
	 * Compared with the number of records returned to decide whether hasNext should ask
	 * fetchNextBlock for another block.
	 */
	private final static int BLOCK_SIZE = -1;

	protected Log log = LogFactory.getLog(getClass());

	private int nextBlockIndex = 1;
	/**
	 * Set by fetchNextBlock and read by hasNext: when true and the current list is used up,
	 * hasNext rebuilds the list by calling fetchNextBlock again.
	 */
	private boolean fetchNextBlock = false;

	private String companyCode;
	private String orguCode;
	private String weekDates;
	private String productGroupFrom;
	private String productGroupTo;
	private String reportOption01;
	private String reportType01;

	private String mondayDate;
	private String tuesdayDate;
	private String wednesdayDate;
	private String thursdayDate;
	private String fridayDate;
	private String saturdayDate;
	private String sundayDate;

	/**
	 * True selects the gross sales and refund amounts of each line, false the nett ones; only
	 * initialize changes it.
	 */
	private boolean isGross = true;
	private boolean isSales = true;

	/**
	 * Business entity created in initialize and queried by fetchNextBlock; hasNext drops it once
	 * the rows are used up or a fetch fails.
	 */
	private ISalesDailyDepartmentReport salesDailyDepartmentReport;
	/**
	 * Walks the raw report lines of the current block; only fetchNextBlock uses it.
	 */
	private Iterator salesDailyDepartmentIterator;
	/**
	 * Walks the department rows built by fetchNextBlock; null means there is nothing to return,
	 * which hasNext checks first.
	 */
	private Iterator finalSortedIterator;

	/**
	 * Accumulator for the department currently being grouped; each change of department code
	 * appends it to the result list and replaces it with a fresh one.
	 */
	private SalesDailyDepartmentParameters reportDetail;

	/**
	 * Copies each parameter that is present into its field after trimming, so a missing parameter
	 * leaves its field null. It then derives the day dates and creates the business entity. Every
	 * failure is rethrown as DataSourceInitializationException.
	 */
	public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException {
		super.initialize(dataSourceElement, initParams, dataSourceProperties);

		try {
			// Each lookup is done twice, once for the null test and once to read the value; a
			// value that is not a String raises ClassCastException, handled below.
			if (((InitParam) initParams.get("orgu_code")) != null)
				orguCode = ((String) ((InitParam) initParams.get("orgu_code")).getValue()).trim();
			if (((InitParam) initParams.get("company_code")) != null)
				companyCode = ((String) ((InitParam) initParams.get("company_code")).getValue()).trim();
			if (((InitParam) initParams.get("week_dates")) != null)
				weekDates = ((String) ((InitParam) initParams.get("week_dates")).getValue()).trim();
			if (((InitParam) initParams.get("product_group_code_from")) != null)
				productGroupFrom = ((String) ((InitParam) initParams.get("product_group_code_from")).getValue()).trim();
			if (((InitParam) initParams.get("product_group_code_to")) != null)
				productGroupTo = ((String) ((InitParam) initParams.get("product_group_code_to")).getValue()).trim();
			if (((InitParam) initParams.get("report_option_01")) != null)
				reportOption01 = ((String) ((InitParam) initParams.get("report_option_01")).getValue()).trim();
			if (((InitParam) initParams.get("report_type_01")) != null)
				reportType01 = ((String) ((InitParam) initParams.get("report_type_01")).getValue()).trim();
		} catch (ClassCastException cce) {
			// Wraps the cast failure so callers see only the initialization exception, with the
			// original kept as its cause.
			throw new DataSourceInitializationException(
				"Invalid class types found in InitParams. "
					+ "SalesDailyDepartmentDetailDataSource requires\n "
					+ "\"orgu_code\" (String)\n "
					+ "\"company_code\" (String)\n "
					+ "\"period_to\" (String)\n "
					+ "\"product_group_code_from\" (String)\n "
					+ "\"product_group_code_To\" (String).",
				cce);
		}
		//initialize Gross or Nett
		if ("Nett".equals(reportOption01)) {
			// Only the exact, case-sensitive value Nett switches to nett amounts; any other value,
			// or no report_option_01 at all, keeps gross.
			this.isGross = false;
		}

		//initialize time period: week_dates holds seven consecutive 8-character dates, Monday first
		mondayDate = weekDates.substring(0, 8);
		// Each day takes the next 8 characters, so week_dates must be present and at least 56
		// characters long, or these substring calls throw before the business entity is created.
		tuesdayDate = weekDates.substring(8, 16);
		wednesdayDate = weekDates.substring(16, 24);
		thursdayDate = weekDates.substring(24, 32);
		fridayDate = weekDates.substring(32, 40);
		saturdayDate = weekDates.substring(40, 48);
		sundayDate = weekDates.substring(48, 56);

		try {
			// Failures to create the entity, remote or business, are both reported as
			// initialization errors.
			salesDailyDepartmentReport = SalesDailyDepartmentReportHome.create();
		} catch (RemoteException ex) {
			throw new DataSourceInitializationException("Error obtaing IReportProduct business entity", ex);
		} catch (BOException ex) {
			throw new DataSourceInitializationException("Error obtaing IReportProduct business entity", ex);
		}

	}

	/**
	 * Builds the first, and possibly only, list of department rows before any hasNext call.
	 */
	public void execute() throws DataSourceEvaluationException {
		fetchNextBlock();
	}

	/**
	 * Queries the lines for the whole week, Monday date to Sunday date, and builds one
	 * SalesDailyDepartmentParameters per run of same-code lines. If nothing is returned,
	 * finalSortedIterator stays null and hasNext returns false. Query failures become
	 * DataSourceEvaluationException.
	 */
	public void fetchNextBlock() throws DataSourceEvaluationException {
		// Both iterators are cleared first so that an empty result or a thrown exception leaves no
		// rows from an earlier call visible to hasNext.
		salesDailyDepartmentIterator = null;
		finalSortedIterator = null;

		Collection dailySalesDetailsList = null;
		// A new list is built on every call, so rows from an earlier block are not carried over
		// once hasNext switches to the new iterator.
		Collection finalSortedList = new Vector();

		RecordBlock recordBlock = null;
		//get all the data for the specified company, orgu, period
		try {
			// The product group bounds are passed exactly as read, trimmed or null.
			recordBlock = salesDailyDepartmentReport.findReportLines(companyCode, orguCode, mondayDate, sundayDate, productGroupFrom, productGroupTo);
		}
		catch (RemoteException ex) {
			throw new DataSourceEvaluationException("Error obtaing IReportProduct business entity", ex);
		}
		catch (BOException ex) {
			throw new DataSourceEvaluationException("Error obtaing IReportProduct business entity", ex);
		}
		// A null block is treated like an empty one: no rows and no further block.
		if (recordBlock != null) {
			dailySalesDetailsList = recordBlock.getRecords();
		} else {
			dailySalesDetailsList = null;
		}

		// A full block, its size equal to BLOCK_SIZE, flags that more data may follow; otherwise
		// the flag is cleared.
		if ((dailySalesDetailsList != null) && (dailySalesDetailsList.size() > 0)) {
			salesDailyDepartmentIterator = dailySalesDetailsList.iterator();
			// keep fetching more blocks of data if there are more.
			if (dailySalesDetailsList.size() == BLOCK_SIZE) {
				fetchNextBlock = true;
				nextBlockIndex--;
			} else {
				fetchNextBlock = false;
			}
		} else {
			fetchNextBlock = false;
		}

		// group consecutive lines by department code and total them per day of the week
		if ((dailySalesDetailsList != null) && (dailySalesDetailsList.size() > 0)) {
			// Grouping merges only adjacent lines, so the lines must arrive ordered by department
			// code; a department whose lines are split by another code yields more than one row.
			String savedCode = null;
			SalesDailyDepartmentReportDTO dto;
			boolean first = true;
			// One accumulator exists before the loop, so the final one, appended after the loop,
			// always holds the last department seen.
			reportDetail = new SalesDailyDepartmentParameters();
			if (salesDailyDepartmentIterator != null) {
				while (salesDailyDepartmentIterator.hasNext()) {
					dto = (SalesDailyDepartmentReportDTO) salesDailyDepartmentIterator.next();
					// The first line seeds savedCode, so it always takes the same-department
					// branch below.
					if (first) {
						savedCode = dto.getDepartmentCode();
						first = false;
					}
					// Matching lines add to the current row; the name is taken from each line, so
					// the last line of the run decides it.
					if (savedCode.equals(dto.getDepartmentCode())) {
						reportDetail.setDepCode(dto.getDepartmentCode());
						reportDetail.setDepName(dto.getDepartmentName());

						if (isGross) {
							// Value holds sales less refunds and RefValue holds refunds alone. For
							// example a gross line with sales 100.00 and refund 15.00 adds 85.00
							// to TotValue and 15.00 to TotRefValue, and if dated Tuesday the same
							// 85.00 and 15.00 to TueValue and TueRefValue.
							reportDetail.setTotValue(reportDetail.getTotValue().add(dto.getTotalGrossSales()));
							reportDetail.setTotValue(reportDetail.getTotValue().subtract(dto.getTotalGrossRefund()));
							reportDetail.setTotRefValue(reportDetail.getTotRefValue().add(dto.getTotalGrossRefund()));
						} else {
							reportDetail.setTotValue(reportDetail.getTotValue().add(dto.getTotalNettSales()));
							reportDetail.setTotValue(reportDetail.getTotValue().subtract(dto.getTotalNettRefund()));
							reportDetail.setTotRefValue(reportDetail.getTotRefValue().add(dto.getTotalNettRefund()));
						}

						// The line date is matched as text against the 8-character day strings, so
						// its string form must use the same format as week_dates. A line matching
						// no day still counts in the week totals but in no day column.
						String lineDate = dto.getDate().toString();

						// The seven day checks are independent ifs; the day strings differ, so a
						// line adds to at most one day.
						if (lineDate.equals(mondayDate)) {
							if (isGross) {
								reportDetail.setMonValue(reportDetail.getMonValue().add(dto.getTotalGrossSales()));
								reportDetail.setMonValue(reportDetail.getMonValue().subtract(dto.getTotalGrossRefund()));
								reportDetail.setMonRefValue(reportDetail.getMonRefValue().add(dto.getTotalGrossRefund()));
							} else {
								reportDetail.setMonValue(reportDetail.getMonValue().add(dto.getTotalNettSales()));
								reportDetail.setMonValue(reportDetail.getMonValue().subtract(dto.getTotalNettRefund()));
								reportDetail.setMonRefValue(reportDetail.getMonRefValue().add(dto.getTotalNettRefund()));
							}
						}

						if (lineDate.equals(tuesdayDate)) {
							if (isGross) {
								reportDetail.setTueValue(reportDetail.getTueValue().add(dto.getTotalGrossSales()));
								reportDetail.setTueValue(reportDetail.getTueValue().subtract(dto.getTotalGrossRefund()));
								reportDetail.setTueRefValue(reportDetail.getTueRefValue().add(dto.getTotalGrossRefund()));
							} else {
								reportDetail.setTueValue(reportDetail.getTueValue().add(dto.getTotalNettSales()));
								reportDetail.setTueValue(reportDetail.getTueValue().subtract(dto.getTotalNettRefund()));
								reportDetail.setTueRefValue(reportDetail.getTueRefValue().add(dto.getTotalNettRefund()));
							}
						}

						if (lineDate.equals(wednesdayDate)) {
							if (isGross) {
								reportDetail.setWedValue(reportDetail.getWedValue().add(dto.getTotalGrossSales()));
								reportDetail.setWedValue(reportDetail.getWedValue().subtract(dto.getTotalGrossRefund()));
								reportDetail.setWedRefValue(reportDetail.getWedRefValue().add(dto.getTotalGrossRefund()));
							} else {
								reportDetail.setWedValue(reportDetail.getWedValue().add(dto.getTotalNettSales()));
								reportDetail.setWedValue(reportDetail.getWedValue().subtract(dto.getTotalNettRefund()));
								reportDetail.setWedRefValue(reportDetail.getWedRefValue().add(dto.getTotalNettRefund()));
							}
						}

						if (lineDate.equals(thursdayDate)) {
							if (isGross) {
								reportDetail.setThuValue(reportDetail.getThuValue().add(dto.getTotalGrossSales()));
								reportDetail.setThuValue(reportDetail.getThuValue().subtract(dto.getTotalGrossRefund()));
								reportDetail.setThuRefValue(reportDetail.getThuRefValue().add(dto.getTotalGrossRefund()));
							} else {
								reportDetail.setThuValue(reportDetail.getThuValue().add(dto.getTotalNettSales()));
								reportDetail.setThuValue(reportDetail.getThuValue().subtract(dto.getTotalNettRefund()));
								reportDetail.setThuRefValue(reportDetail.getThuRefValue().add(dto.getTotalNettRefund()));
							}
						}

						if (lineDate.equals(fridayDate)) {
							if (isGross) {
								reportDetail.setFriValue(reportDetail.getFriValue().add(dto.getTotalGrossSales()));
								reportDetail.setFriValue(reportDetail.getFriValue().subtract(dto.getTotalGrossRefund()));
								reportDetail.setFriRefValue(reportDetail.getFriRefValue().add(dto.getTotalGrossRefund()));
							} else {
								reportDetail.setFriValue(reportDetail.getFriValue().add(dto.getTotalNettSales()));
								reportDetail.setFriValue(reportDetail.getFriValue().subtract(dto.getTotalNettRefund()));
								reportDetail.setFriRefValue(reportDetail.getFriRefValue().add(dto.getTotalNettRefund()));
							}
						}

						if (lineDate.equals(saturdayDate)) {
							if (isGross) {
								reportDetail.setSatValue(reportDetail.getSatValue().add(dto.getTotalGrossSales()));
								reportDetail.setSatValue(reportDetail.getSatValue().subtract(dto.getTotalGrossRefund()));
								reportDetail.setSatRefValue(reportDetail.getSatRefValue().add(dto.getTotalGrossRefund()));
							} else {
								reportDetail.setSatValue(reportDetail.getSatValue().add(dto.getTotalNettSales()));
								reportDetail.setSatValue(reportDetail.getSatValue().subtract(dto.getTotalNettRefund()));
								reportDetail.setSatRefValue(reportDetail.getSatRefValue().add(dto.getTotalNettRefund()));
							}
						}

						if (lineDate.equals(sundayDate)) {
							if (isGross) {
								reportDetail.setSunValue(reportDetail.getSunValue().add(dto.getTotalGrossSales()));
								reportDetail.setSunValue(reportDetail.getSunValue().subtract(dto.getTotalGrossRefund()));
								reportDetail.setSunRefValue(reportDetail.getSunRefValue().add(dto.getTotalGrossRefund()));
							} else {
								reportDetail.setSunValue(reportDetail.getSunValue().add(dto.getTotalNettSales()));
								reportDetail.setSunValue(reportDetail.getSunValue().subtract(dto.getTotalNettRefund()));
								reportDetail.setSunRefValue(reportDetail.getSunRefValue().add(dto.getTotalNettRefund()));
							}
						}
					} else {
						// A new department code closes the current row: it is appended, and a
						// fresh accumulator starts with this line's amounts, applied by the same
						// rules as the branch above.
						finalSortedList.add(reportDetail);

						//start afresh
						reportDetail = new SalesDailyDepartmentParameters();

						//fill in first line info of the new department code
						savedCode = dto.getDepartmentCode();
						// The new row takes its code and name from this first line of the new run.
						reportDetail.setDepCode(dto.getDepartmentCode());
						reportDetail.setDepName(dto.getDepartmentName());

						if (isGross) {
							reportDetail.setTotValue(reportDetail.getTotValue().add(dto.getTotalGrossSales()));
							reportDetail.setTotValue(reportDetail.getTotValue().subtract(dto.getTotalGrossRefund()));
							reportDetail.setTotRefValue(reportDetail.getTotRefValue().add(dto.getTotalGrossRefund()));
						} else {
							reportDetail.setTotValue(reportDetail.getTotValue().add(dto.getTotalNettSales()));
							reportDetail.setTotValue(reportDetail.getTotValue().subtract(dto.getTotalNettRefund()));
							reportDetail.setTotRefValue(reportDetail.getTotRefValue().add(dto.getTotalNettRefund()));
						}

						String lineDate = dto.getDate().toString();

						if (lineDate.equals(mondayDate)) {
							if (isGross) {
								reportDetail.setMonValue(reportDetail.getMonValue().add(dto.getTotalGrossSales()));
								reportDetail.setMonValue(reportDetail.getMonValue().subtract(dto.getTotalGrossRefund()));
								reportDetail.setMonRefValue(reportDetail.getMonRefValue().add(dto.getTotalGrossRefund()));
							} else {
								reportDetail.setMonValue(reportDetail.getMonValue().add(dto.getTotalNettSales()));
								reportDetail.setMonValue(reportDetail.getMonValue().subtract(dto.getTotalNettRefund()));
								reportDetail.setMonRefValue(reportDetail.getMonRefValue().add(dto.getTotalNettRefund()));
							}
						}

						if (lineDate.equals(tuesdayDate)) {
							if (isGross) {
								reportDetail.setTueValue(reportDetail.getTueValue().add(dto.getTotalGrossSales()));
								reportDetail.setTueValue(reportDetail.getTueValue().subtract(dto.getTotalGrossRefund()));
								reportDetail.setTueRefValue(reportDetail.getTueRefValue().add(dto.getTotalGrossRefund()));
							} else {
								reportDetail.setTueValue(reportDetail.getTueValue().add(dto.getTotalNettSales()));
								reportDetail.setTueValue(reportDetail.getTueValue().subtract(dto.getTotalNettRefund()));
								reportDetail.setTueRefValue(reportDetail.getTueRefValue().add(dto.getTotalNettRefund()));
							}
						}

						if (lineDate.equals(wednesdayDate)) {
							if (isGross) {
								reportDetail.setWedValue(reportDetail.getWedValue().add(dto.getTotalGrossSales()));
								reportDetail.setWedValue(reportDetail.getWedValue().subtract(dto.getTotalGrossRefund()));
								reportDetail.setWedRefValue(reportDetail.getWedRefValue().add(dto.getTotalGrossRefund()));
							} else {
								reportDetail.setWedValue(reportDetail.getWedValue().add(dto.getTotalNettSales()));
								reportDetail.setWedValue(reportDetail.getWedValue().subtract(dto.getTotalNettRefund()));
								reportDetail.setWedRefValue(reportDetail.getWedRefValue().add(dto.getTotalNettRefund()));
							}
						}

						if (lineDate.equals(thursdayDate)) {
							if (isGross) {
								reportDetail.setThuValue(reportDetail.getThuValue().add(dto.getTotalGrossSales()));
								reportDetail.setThuValue(reportDetail.getThuValue().subtract(dto.getTotalGrossRefund()));
								reportDetail.setThuRefValue(reportDetail.getThuRefValue().add(dto.getTotalGrossRefund()));
							} else {
								reportDetail.setThuValue(reportDetail.getThuValue().add(dto.getTotalNettSales()));
								reportDetail.setThuValue(reportDetail.getThuValue().subtract(dto.getTotalNettRefund()));
								reportDetail.setThuRefValue(reportDetail.getThuRefValue().add(dto.getTotalNettRefund()));
							}
						}

						if (lineDate.equals(fridayDate)) {
							if (isGross) {
								reportDetail.setFriValue(reportDetail.getFriValue().add(dto.getTotalGrossSales()));
								reportDetail.setFriValue(reportDetail.getFriValue().subtract(dto.getTotalGrossRefund()));
								reportDetail.setFriRefValue(reportDetail.getFriRefValue().add(dto.getTotalGrossRefund()));
							} else {
								reportDetail.setFriValue(reportDetail.getFriValue().add(dto.getTotalNettSales()));
								reportDetail.setFriValue(reportDetail.getFriValue().subtract(dto.getTotalNettRefund()));
								reportDetail.setFriRefValue(reportDetail.getFriRefValue().add(dto.getTotalNettRefund()));
							}
						}

						if (lineDate.equals(saturdayDate)) {
							if (isGross) {
								reportDetail.setSatValue(reportDetail.getSatValue().add(dto.getTotalGrossSales()));
								reportDetail.setSatValue(reportDetail.getSatValue().subtract(dto.getTotalGrossRefund()));
								reportDetail.setSatRefValue(reportDetail.getSatRefValue().add(dto.getTotalGrossRefund()));
							} else {
								reportDetail.setSatValue(reportDetail.getSatValue().add(dto.getTotalNettSales()));
								reportDetail.setSatValue(reportDetail.getSatValue().subtract(dto.getTotalNettRefund()));
								reportDetail.setSatRefValue(reportDetail.getSatRefValue().add(dto.getTotalNettRefund()));
							}
						}

						if (lineDate.equals(sundayDate)) {
							if (isGross) {
								reportDetail.setSunValue(reportDetail.getSunValue().add(dto.getTotalGrossSales()));
								reportDetail.setSunValue(reportDetail.getSunValue().subtract(dto.getTotalGrossRefund()));
								reportDetail.setSunRefValue(reportDetail.getSunRefValue().add(dto.getTotalGrossRefund()));
							} else {
								reportDetail.setSunValue(reportDetail.getSunValue().add(dto.getTotalNettSales()));
								reportDetail.setSunValue(reportDetail.getSunValue().subtract(dto.getTotalNettRefund()));
								reportDetail.setSunRefValue(reportDetail.getSunRefValue().add(dto.getTotalNettRefund()));
							}
						}
					}
				}
			}

			// Appends the last department, which the loop never closes itself since no later code
			// change follows it.
			finalSortedList.add(reportDetail);

			// hasNext and getNext read from this iterator; getNext removes each row from the list
			// as it is returned.
			finalSortedIterator = finalSortedList.iterator();
		}
	}

	/**
	 * Returns false at once when no list was built. When the list is used up and another block is
	 * flagged, it fetches again and reports whether the new list has rows. A failed fetch is
	 * logged and treated as the end of data rather than thrown, because this method declares no
	 * exception.
	 */
	public boolean hasNext() {
		if (finalSortedIterator == null)
			return false;
		boolean hasNext = finalSortedIterator.hasNext();
		// fetchNextBlock may leave finalSortedIterator null on an empty block, hence the null test
		// in the recheck.
		if (!hasNext && fetchNextBlock) {
			try {
				fetchNextBlock();
			} catch (DataSourceEvaluationException ex) {
				log.error("Error in hasNext()", ex);
				hasNext = false;
				salesDailyDepartmentReport = null;
				finalSortedIterator = null;
				return hasNext;
			}
			// Reflects the freshly built list, not the one that ran out.
			hasNext = (finalSortedIterator != null) && finalSortedIterator.hasNext();
		}

		// At the end of data the entity and iterator are released, so later calls return false
		// through the null test above without querying again.
		if (!hasNext) {
			salesDailyDepartmentReport = null;
			finalSortedIterator = null;
		}
		return hasNext;
	}

	/**
	 * Must follow a true hasNext: it reads finalSortedIterator directly, so calling it after the
	 * end of data fails on a null or empty iterator. Every amount is returned as a string with two
	 * decimal places.
	 */
	public Hashtable getNext() throws DataSourceEvaluationException {

		// Takes the next department row built by fetchNextBlock.
		SalesDailyDepartmentParameters params = (SalesDailyDepartmentParameters) finalSortedIterator.next();

		Hashtable row = new Hashtable();

		// Every row carries the same shadeColumn value of 1.
		row.put("shadeColumn", "1");

		// Department names longer than 18 characters are cut to their first 18; shorter names pass
		// unchanged. A null name would fail here.
		if (params.getDepName().length() > 18)
			row.put("departmentName", params.getDepName().substring(0, 18));
		else
			row.put("departmentName", params.getDepName());
		row.put("departmentCode", params.getDepCode());
		// Each amount is set to scale 2 and turned into a string by concatenation with the empty
		// string.
		row.put("totalAmt", "" + params.getTotValue().setScale(2));
		row.put("mondayAmt", "" + params.getMonValue().setScale(2));
		row.put("tuesdayAmt", "" + params.getTueValue().setScale(2));
		row.put("wednesdayAmt", "" + params.getWedValue().setScale(2));
		row.put("thursdayAmt", "" + params.getThuValue().setScale(2));
		row.put("fridayAmt", "" + params.getFriValue().setScale(2));
		row.put("saturdayAmt", "" + params.getSatValue().setScale(2));
		row.put("sundayAmt", "" + params.getSunValue().setScale(2));

		row.put("totalRefAmt", "" + params.getTotRefValue().setScale(2));
		row.put("mondayRefAmt", "" + params.getMonRefValue().setScale(2));
		row.put("tuesdayRefAmt", "" + params.getTueRefValue().setScale(2));
		row.put("wednesdayRefAmt", "" + params.getWedRefValue().setScale(2));
		row.put("thursdayRefAmt", "" + params.getThuRefValue().setScale(2));
		row.put("fridayRefAmt", "" + params.getFriRefValue().setScale(2));
		row.put("saturdayRefAmt", "" + params.getSatRefValue().setScale(2));
		row.put("sundayRefAmt", "" + params.getSunRefValue().setScale(2));

		// Drops the returned row from the backing list, so each row can be read only once.
		finalSortedIterator.remove();
		return row;
	}

	/**
	 * Has nothing to release; hasNext already drops the entity and iterator at the end of data.
	 */
	public void close() {
	}

	/**
	 * Returns null: no set of possible key values is offered.
	 */
	public String getPossibleKeyValues() {
		return null;
	}

	/**
	 * Does nothing; data comes from the business entity created in initialize, not from a
	 * statement passed here.
	 */
	public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {
	}

}
