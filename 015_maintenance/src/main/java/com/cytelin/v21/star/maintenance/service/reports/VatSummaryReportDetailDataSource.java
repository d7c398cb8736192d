/*
 * Supplies rows for a VAT summary report. initialize copies trimmed filter values from the
 * InitParams, looks up the top-level product group type and builds company and store parameters.
 * execute then sends those filters, as a parameter map, to the reporting manager's runDwReport.
 * hasNext and getNext walk the returned result maps, turning each into a Hashtable of two-decimal
 * tax and sales values. initialize must run before execute, because fetchNextBlock reads the
 * fields it sets, and hasNext stays false until execute has produced a non-empty result.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.product.ProductGroupManagerHome;
import com.cytelin.v21.star.domain.reports.IVatSummaryReport;
import com.cytelin.v21.star.domain.reports.ReportingManagerHome;
import com.cytelin.v21.star.domain.reports.VatSalesReportParameters;
import com.cytelin.v21.star.domain.reports.VatSummaryReportHome;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class VatSummaryReportDetailDataSource extends BaseDataSource {

	/**
	 * Result count which, when a fetch returns exactly this many rows, marks that another block
	 * should be fetched once the current one is exhausted.
	 */
	private static final int BLOCK_SIZE = -1;
	protected Log log = LogFactory.getLog(getClass());
	private int nextBlockIndex = 1;
	/**
	 * Set by fetchNextBlock after a full block; hasNext reads it to decide whether to query again
	 * when the iterator runs dry.
	 */
	private boolean fetchNextBlock = false;
	/**
	 * Each filter below is copied, trimmed, from the same-named InitParam; an absent parameter
	 * leaves the field null. fetchNextBlock expects period_from, period_to, product_code_from,
	 * product_group_code_from, supplier_code_from and report_option_04 to be supplied.
	 */
	private String orguCode;
	private String period_from;
	private String period_to;
	private String productSkuFrom;
	private String productSkuTo;
	private String productGroupCodeFrom;
	private String productGroupCodeTo;
	private String supplierCodeFrom;
	private String supplierCodeTo;
	private String productNameFrom;
	private String productNameTo;
	private String productGroupNameFrom;
	private String productGroupNameTo;
	private String supplierNameFrom;
	private String supplierNameTo;
	private String reportLevel03;
	private String reportType04;
	private String reportOption04;
	private String reportOption05;
	private String reportOption07;
	private String savedProdGroupCode = "";
	private VatSalesReportParameters params;
	/**
	 * Running row number written to each row's Constant column; it starts at 0 and grows by one
	 * per getNext call.
	 */
	private int x = 0;
	/**
	 * Fetched once in initialize and passed to every runDwReport call.
	 */
	private int productGroupType = 0;
	public static final String DECIMALFORMAT = "0.00";
	private IVatSummaryReport vatSummaryReport;
	/**
	 * Cursor over the current results; it is null before execute, after an empty result and once
	 * hasNext has reported the end.
	 */
	private Iterator vatSummaryReportIterator;

	@Override
	public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties)
			throws DataSourceInitializationException {
		super.initialize(dataSourceElement, initParams, dataSourceProperties);
		InitParam param = null;
		try {
			// Each value is cast to String; a non-String value throws ClassCastException, which
			// the outer catch turns into a DataSourceInitializationException.
			if ((param = (InitParam) initParams.get("orgu_code")) != null) {
				orguCode = ((String) param.getValue()).trim();
			}
			if ((param = (InitParam) initParams.get("period_from")) != null) {
				period_from = ((String) param.getValue()).trim();
			}
			if ((param = (InitParam) initParams.get("period_to")) != null) {
				period_to = ((String) param.getValue()).trim();
			}
			if ((param = (InitParam) initParams.get("product_code_from")) != null) {
				productSkuFrom = ((String) param.getValue()).trim();
			}
			if ((param = (InitParam) initParams.get("product_code_to")) != null) {
				productSkuTo = ((String) param.getValue()).trim();
			}
			if ((param = (InitParam) initParams.get("product_name_from")) != null) {
				productNameFrom = ((String) param.getValue()).trim();
			}
			if ((param = (InitParam) initParams.get("product_name_to")) != null) {
				productNameTo = ((String) param.getValue()).trim();
			}
			if ((param = (InitParam) initParams.get("product_group_code_from")) != null) {
				productGroupCodeFrom = ((String) param.getValue()).trim();
			}
			if ((param = (InitParam) initParams.get("product_group_code_to")) != null) {
				productGroupCodeTo = ((String) param.getValue()).trim();
			}
			if ((param = (InitParam) initParams.get("product_group_name_from")) != null) {
				productGroupNameFrom = ((String) param.getValue()).trim();
			}
			if ((param = (InitParam) initParams.get("product_group_name_to")) != null) {
				productGroupNameTo = ((String) param.getValue()).trim();
			}
			if ((param = (InitParam) initParams.get("supplier_code_from")) != null) {
				supplierCodeFrom = ((String) param.getValue()).trim();
			}
			if ((param = (InitParam) initParams.get("supplier_code_to")) != null) {
				supplierCodeTo = ((String) param.getValue()).trim();
			}
			if ((param = (InitParam) initParams.get("supplier_name_from")) != null) {
				supplierNameFrom = ((String) param.getValue()).trim();
			}
			if ((param = (InitParam) initParams.get("supplier_name_to")) != null) {
				supplierNameTo = ((String) param.getValue()).trim();
			}
			if ((param = (InitParam) initParams.get("report_level_03")) != null) {
				reportLevel03 = ((String) param.getValue()).trim();
			}
			if ((param = (InitParam) initParams.get("report_type_04")) != null) {
				reportType04 = ((String) param.getValue()).trim();
			}
			if ((param = (InitParam) initParams.get("report_option_04")) != null) {
				reportOption04 = ((String) param.getValue()).trim();
			}
			if ((param = (InitParam) initParams.get("report_option_05")) != null) {
				reportOption05 = ((String) param.getValue()).trim();
			}
			if ((param = (InitParam) initParams.get("report_option_07")) != null) {
				reportOption07 = ((String) param.getValue()).trim();
			}
			try {
				// Business or remote failures here are logged and rethrown, so initialization
				// stops before params and the report entity are created.
				productGroupType = ProductGroupManagerHome.create().getTopLevelProductGroupTypeValue();
			} catch (BOException e) {
				log.error(e);
				throw new DataSourceInitializationException("Caught BOException", e);
			} catch (RemoteException e) {
				log.error(e);
				throw new DataSourceInitializationException("Caught RemoteException", e);
			}

		} catch (ClassCastException cce) {
			throw new DataSourceInitializationException(
					"Invalid class types found in InitParams. VatSummaryReportDetailDataSource requires\n"
							+ " \"orgu_code\" (String)\n" + " \"period_from\" (String)\n" + " \"period_to\" (String).",
					cce);
		}

		// params only carries company and store identity; the filter ranges stay in fields until
		// fetchNextBlock builds the query map.
		params = new VatSalesReportParameters();
		params.setCompanyCode(getCompanyCode());
		params.setCompanyKey(getCompanyKey());
		params.setStoreCode(getStoreCode());
		params.setStoreKey(getStoreKey());

		try {
			vatSummaryReport = VatSummaryReportHome.create();
		} catch (RemoteException ex2) {
			throw new DataSourceInitializationException("Error obtaing IVatSalesReport business entity", ex2);
		} catch (BOException ex2) {
			throw new DataSourceInitializationException("Error obtaing IVatSalesReport business entity", ex2);
		}
	}

	/**
	 * Runs the query once; the caller then reads rows through hasNext and getNext.
	 */
	public void execute() throws DataSourceEvaluationException {
		fetchNextBlock();
	}

	public void fetchNextBlock() throws DataSourceEvaluationException {
		// Clearing the iterator first means a query that throws leaves hasNext returning false.
		vatSummaryReportIterator = null;
		Collection vatSummaryReportList = new ArrayList();

		// Empty lower bounds become a single space; since that is not "0", the supplier and SKU
		// filters below are still sent for them.
		if (productSkuFrom.equals("")) {
			productSkuFrom = " ";
		}

		if (productGroupCodeFrom.equals("")) {
			productGroupCodeFrom = " ";
		}

		if (supplierCodeFrom.equals("")) {
			supplierCodeFrom = " ";
		}

		// Reorder the period dates into yyyyMMdd
		String dateFrom = period_from.substring(6, 10) + period_from.substring(3, 5) + period_from.substring(0, 2);
		// Characters 6-9 are taken as the year, 3-4 as the month and 0-1 as the day, so each
		// period must be a day-month-year string of at least ten characters or substring throws
		// StringIndexOutOfBoundsException.
		String dateTo = period_to.substring(6, 10) + period_to.substring(3, 5) + period_to.substring(0, 2);
		Collection results;
		try {
			// orguCode is not put into this map; company and store codes come from params.
			HashMap paramsM = new HashMap();
			paramsM.put("companyCode", params.getCompanyCode());
			paramsM.put("storeCode", params.getStoreCode());
			paramsM.put("dateFrom", dateFrom);
			paramsM.put("dateTo", dateTo);
			// Both bounds are sent unless both are their defaults ("0" or twenty z's). Only when
			// both bounds are the default is the supplier filter dropped entirely.
			if (!supplierCodeFrom.equals("0") || !supplierCodeTo.equals("zzzzzzzzzzzzzzzzzzzz")) {
				// With the range "0" to the twenty-z default both keys are left out; an emptied
				// lower bound turned into " " with the default upper bound still sends both.
				paramsM.put("suppCodeFrom", supplierCodeFrom);
				paramsM.put("suppCodeTo", supplierCodeTo);
			}

			// Same rule as the supplier range: only two default bounds drop the SKU filter.
			if (!productSkuFrom.equals("0") || !productSkuTo.equals("zzzzzzzzzzzzzzzzzzzz")) {
				paramsM.put("prodSkuFrom", productSkuFrom);
				paramsM.put("prodSkuTo", productSkuTo);
			}

			// "true" is sent only for the exact option INCLUDE_REFUNDS; any other value sends
			// "false".
			String include = "false";
			if (reportOption04.equals("INCLUDE_REFUNDS")) {
				include = "true";
			}

			paramsM.put("includeRefunds", include);

			// The product group range and top-level type are passed as separate arguments rather
			// than map entries.
			results = ReportingManagerHome.create().runDwReport(paramsM, "runVatSummaryReport", productGroupCodeFrom,
					productGroupCodeTo, productGroupType);
		} catch (BOException e) {
			throw new DataSourceEvaluationException("Caught BOException", e);
		} catch (RemoteException e) {
			throw new DataSourceEvaluationException("Caught RemoteException", e);
		}

		// A null result is handled like an empty one: no iterator and no further block.
		if (results != null) {
			vatSummaryReportList.addAll(results);
		} else
			vatSummaryReportList = null;
		if (vatSummaryReportList != null && vatSummaryReportList.size() > 0) {
			vatSummaryReportIterator = vatSummaryReportList.iterator();
			// A block of exactly BLOCK_SIZE rows flags another fetch for when this one is used up.
			if (vatSummaryReportList.size() == BLOCK_SIZE) {
				fetchNextBlock = true;
				nextBlockIndex--;
			} else {
				fetchNextBlock = false;
			}
		} else {
			fetchNextBlock = false;
		}
	}

	public boolean hasNext() {
		// Before execute, or after the end was reached, there is nothing to read.
		if (vatSummaryReportIterator == null) {
			return false;
		}

		boolean hasNext = vatSummaryReportIterator.hasNext();
		// When the current block runs out and another was flagged, query again and test the new
		// iterator.
		if (!hasNext && fetchNextBlock) {
			try {
				fetchNextBlock();
			} catch (DataSourceEvaluationException ex) {
				// A failed refetch ends iteration instead of propagating, since hasNext cannot
				// throw the checked exception.
				log.error("Error in hasNext()", ex);
				hasNext = false;
				vatSummaryReport = null;
				vatSummaryReportIterator = null;
				return hasNext;
			}
			hasNext = (vatSummaryReportIterator != null && vatSummaryReportIterator.hasNext());
		}

		// Dropping both references at the end makes later hasNext calls return false at once.
		if (!hasNext) {
			vatSummaryReport = null;
			vatSummaryReportIterator = null;
		}

		return hasNext;
	}

	/**
	 * Does nothing; iteration state is cleared by hasNext when the rows run out.
	 */
	public void close() {

	}

	/**
	 * The caller must have had true from hasNext, because the iterator is used directly; each
	 * result is expected to be a HashMap with BigDecimal amounts and a String tax code.
	 */
	public Hashtable getNext() throws DataSourceEvaluationException {
		Hashtable row = new Hashtable();
		HashMap map = (HashMap) vatSummaryReportIterator.next();
		BigDecimal salesTaxRate, totalGrossSales, totalNettSales, totalSalesTax;
		salesTaxRate = (BigDecimal) map.get("SALES_TAX_RATE");
		String salesTaxCode = (String) map.get("SALES_TAX_CODE");
		totalGrossSales = (BigDecimal) map.get("TOTAL_GROSS_SALES");
		totalNettSales = (BigDecimal) map.get("TOTAL_NETT_SALES");
		totalSalesTax = (BigDecimal) map.get("TOTAL_SALES_TAX");

		if (salesTaxCode != null) {
			// SalesTax joins the rate's two-decimal form from ReportsHelper with the code; with no
			// code it is "0?" whatever the rate.
			row.put("SalesTax", ReportsHelper.truncateBigDecimal(salesTaxRate, 2) + salesTaxCode);
		} else {
			row.put("SalesTax", "" + 0 + "?");
		}

		// Null amounts leave their key out of the row, because Hashtable.put rejects null values.
		if (salesTaxRate != null) {
			row.put("SalesTaxRate", ReportsHelper.truncateBigDecimal(salesTaxRate, 2));
		}

		if (salesTaxCode != null) {
			row.put("SalesTaxCode", salesTaxCode);
		} else {
			// A missing code is shown as "?", matching the "0?" SalesTax text above.
			row.put("SalesTaxCode", "?");
		}

		if (totalGrossSales != null) {
			row.put("TotalGross", ReportsHelper.truncateBigDecimal(totalGrossSales, 2));
		}

		if (totalNettSales != null) {
			row.put("TotalNett", ReportsHelper.truncateBigDecimal(totalNettSales, 2));
		}

		if (totalSalesTax != null) {
			row.put("TotalSalesTax", ReportsHelper.truncateBigDecimal(totalSalesTax, 2));
		}

		// Holds the row's zero-based position, for example "0" for the first row and "1" for the
		// second.
		row.put("Constant", "" + x);
		x++;

		// Removes each consumed entry from the result list as the report is read.
		vatSummaryReportIterator.remove();

		return row;
	}

	public String getPossibleKeyValues() {
		// No key values are offered by this source.
		return null;
	}

	/**
	 * No connection is set up here; data comes from the reporting manager in fetchNextBlock.
	 */
	public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {

	}

}
