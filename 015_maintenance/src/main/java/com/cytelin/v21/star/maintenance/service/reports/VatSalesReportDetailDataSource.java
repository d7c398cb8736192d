/*
 * Turns the rows of a data-warehouse VAT product sales query into report rows. initialize must run
 * first: it reads the trimmed string init parameters and the company and store identity from the
 * base class, and obtains the VAT sales business object. execute then calls fetchNextBlock, which
 * builds a parameter map, runs the query and keeps an iterator over a copy of the results. The
 * engine then alternates hasNext and getNext, and each getNext turns one result map into a
 * Hashtable of named fields. The iterator, the previous row's group code and a row counter carry
 * state from row to row.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.IVatSalesReport;
import com.cytelin.v21.star.domain.reports.ReportingManagerHome;
import com.cytelin.v21.star.domain.reports.VatSalesReportHome;
import com.cytelin.v21.star.domain.reports.VatSalesReportParameters;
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

/**
 * Data source to populate fields used in the Detailed VAT Sales report
 */
public class VatSalesReportDetailDataSource extends
		BaseDataSource {

	/**
	 * Usual commons-logging log
	 */
	protected Log log = LogFactory
			.getLog(this.getClass());
	/**
	 * Compared with the size of each fetched result list to decide whether another block is
	 * requested.
	 */
	private static final int BLOCK_SIZE = -1;
	private int nextBlockIndex = 1;
	/**
	 * Set by fetchNextBlock and read by hasNext to decide whether an exhausted iterator should
	 * trigger another fetch.
	 */
	private boolean fetchNextBlock = false;

	// InitParams
	private String orguCode;
	/**
	 * Every init parameter below stays null when its key is absent from initParams; otherwise it
	 * holds the trimmed string value.
	 */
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
	private String productGroupType;
	private String supplierNameFrom;
	private String supplierNameTo;
	private String reportLevel03;
	private String reportType04;
	private String reportOption04;
	private String reportOption05;
	private String reportOption07;

	/**
	 * Group code of the most recent row that had one. It starts empty, so the first row with a
	 * group code is marked as a new group.
	 */
	private String savedProdGroupCode = "";

	/**
	 * Built in initialize; fetchNextBlock reads the company and store codes back from it.
	 */
	private VatSalesReportParameters params;

	/**
	 * Row counter written to the Constant field; it increases by one per getNext for the lifetime
	 * of this instance.
	 */
	private int x = 0;
	/**
	 * Pack unit of the current row, reset on every getNext so a row never inherits the previous
	 * row's size.
	 */
	private String size = "";

	/**
	 * The format of the decimal numbers that will be returned.
	 */
	public static final String DECIMALFORMAT = "0.00";

	/**
	 * The Vat Sales Report BO interface, once it has been created.
	 */
	private IVatSalesReport vatSalesReport;

	/**
	 * The iterator used in the {@link #hasNext} and {@link #getNext} methods.
	 */
	private Iterator vatSalesReportIterator;

	/**
	 * Check that the {@link InitParam}s are correctly defined and setup the Vat
	 * Sales record set parameters and create the Vat Sales record set BO
	 */
	public void initialize(Element dataSourceElement, Hashtable initParams,
			Properties dataSourceProperties)
			throws DataSourceInitializationException {

		// The base class supplies the company and store codes and keys copied into params below.
		super.initialize(dataSourceElement, initParams, dataSourceProperties);

		// Grab InitParams (Cast checking)
		try {
			// Each lookup is optional, but a present value that is not a String raises
			// ClassCastException, which the catch below wraps.
			if ((InitParam) initParams.get("orgu_code") != null)
				orguCode = ((String) ((InitParam) initParams.get("orgu_code"))
						.getValue()).trim();
			if ((InitParam) initParams.get("period_from") != null)
				period_from = ((String) ((InitParam) initParams
						.get("period_from")).getValue()).trim();
			if ((InitParam) initParams.get("period_to") != null)
				period_to = ((String) ((InitParam) initParams.get("period_to"))
						.getValue()).trim();
			if ((InitParam) initParams.get("product_code_from") != null)
				productSkuFrom = ((String) ((InitParam) initParams
						.get("product_code_from")).getValue()).trim();
			if ((InitParam) initParams.get("product_code_to") != null)
				productSkuTo = ((String) ((InitParam) initParams
						.get("product_code_to")).getValue()).trim();
			if ((InitParam) initParams.get("product_name_from") != null)
				productNameFrom = ((String) ((InitParam) initParams
						.get("product_name_from")).getValue()).trim();
			if ((InitParam) initParams.get("product_name_to") != null)
				productNameTo = ((String) ((InitParam) initParams
						.get("product_name_to")).getValue()).trim();
			if ((InitParam) initParams.get("product_group_code_from") != null)
				productGroupCodeFrom = ((String) ((InitParam) initParams
						.get("product_group_code_from")).getValue()).trim();
			if ((InitParam) initParams.get("product_group_code_to") != null)
				productGroupCodeTo = ((String) ((InitParam) initParams
						.get("product_group_code_to")).getValue()).trim();
			if ((InitParam) initParams.get("product_group_name_from") != null)
				productGroupNameFrom = ((String) ((InitParam) initParams
						.get("product_group_name_from")).getValue()).trim();
			if ((InitParam) initParams.get("product_group_name_to") != null)
				productGroupNameTo = ((String) ((InitParam) initParams
						.get("product_group_name_to")).getValue()).trim();
			if ((InitParam) initParams.get("product_group_type") != null)
				productGroupType = ((String) ((InitParam) initParams
						.get("product_group_type")).getValue()).trim();
			if ((InitParam) initParams.get("supplier_code_from") != null)
				supplierCodeFrom = ((String) ((InitParam) initParams
						.get("supplier_code_from")).getValue()).trim();
			if ((InitParam) initParams.get("supplier_code_to") != null)
				supplierCodeTo = ((String) ((InitParam) initParams
						.get("supplier_code_to")).getValue()).trim();
			if ((InitParam) initParams.get("supplier_name_from") != null)
				supplierNameFrom = ((String) ((InitParam) initParams
						.get("supplier_name_from")).getValue()).trim();
			if ((InitParam) initParams.get("supplier_name_to") != null)
				supplierNameTo = ((String) ((InitParam) initParams
						.get("supplier_name_to")).getValue()).trim();
			if ((InitParam) initParams.get("report_level_03") != null)
				reportLevel03 = ((String) ((InitParam) initParams
						.get("report_level_03")).getValue()).trim();
			if ((InitParam) initParams.get("report_type_04") != null)
				reportType04 = ((String) ((InitParam) initParams
						.get("report_type_04")).getValue()).trim();
			if ((InitParam) initParams.get("report_option_04") != null)
				reportOption04 = ((String) ((InitParam) initParams
						.get("report_option_04")).getValue()).trim();
			if ((InitParam) initParams.get("report_option_05") != null)
				reportOption05 = ((String) ((InitParam) initParams
						.get("report_option_05")).getValue()).trim();
			if ((InitParam) initParams.get("report_option_07") != null)
				reportOption07 = ((String) ((InitParam) initParams
						.get("report_option_07")).getValue()).trim();

		} catch (ClassCastException cce) {
			throw new DataSourceInitializationException(
					"Invalid class types found in InitParams."
							+ " VatSalesReportDetailDataSource requires\n"
							+ " \"orgu_code\" (String)\n"
							+ " \"period_from\" (String)\n"
							+ " \"period_to\" (String).", cce);
		}

		// Setup parameters
		params = new VatSalesReportParameters();
		// Company and store identity come from the base class rather than from init parameters.
		params.setCompanyCode(getCompanyCode());
		params.setCompanyKey(getCompanyKey());
		params.setStoreCode(getStoreCode());
		params.setStoreKey(getStoreKey());

		try {
			// Failure to obtain the business object stops initialization, so execute is never
			// reached with a half-built source.
			this.vatSalesReport = VatSalesReportHome.create();
		} catch (RemoteException ex2) {
			throw new DataSourceInitializationException(
					"Error obtaing IVatSalesReport business entity", ex2);
		} catch (BOException ex2) {
			throw new DataSourceInitializationException(
					"Error obtaing IVatSalesReport business entity", ex2);
		}
	}

	/**
	 * Runs the report and prepares the first block of rows.
	 */
	public void execute() throws DataSourceEvaluationException {
		this.fetchNextBlock();
	}

	/*
	 * Runs the VAT product sales report and sets up the row iterator.
	 */
	public void fetchNextBlock() throws DataSourceEvaluationException {

		// Cleared first so that a failing query leaves no stale iterator for hasNext to read.
		this.vatSalesReportIterator = null;

		Collection vatSalesReportList = new ArrayList();

		// An empty lower bound is replaced by a single space, so the value sent as a lower bound
		// is never the empty string. The same applies to the group and supplier bounds below.
		if (productSkuFrom.equals(""))
			productSkuFrom = " ";

		if (productGroupCodeFrom.equals(""))
			productGroupCodeFrom = " ";

		if (supplierCodeFrom.equals(""))
			supplierCodeFrom = " ";

		// Construct dates in yyyyMMdd format
		String dateFrom = period_from.substring(6, 10)
				+ period_from.substring(3, 5) + period_from.substring(0, 2);
		// Assumes dd?MM?yyyy input with any single separator character: characters 6–9 are the
		// year, 3–4 the month and 0–1 the day. For example, DD/MM/YYYY becomes YYYYMMDD.
		String dateTo = period_to.substring(6, 10)
				+ period_to.substring(3, 5) + period_to.substring(0, 2);

		Collection results = null;

		try {
			// String-keyed query parameters. Optional ranges are added only when they narrow the
			// result.
			HashMap paramsM  = new HashMap(); 

			paramsM.put("companyCode", params.getCompanyCode());
			paramsM.put("storeCode", params.getStoreCode());
			paramsM.put("dateFrom", dateFrom);
			paramsM.put("dateTo", dateTo);

			// Only when both bounds equal their sentinels ("0" and the run of z's) are the supplier
			// bounds left out, so the query is left unfiltered on supplier.
			if ((!supplierCodeFrom.equals("0"))
					|| (!supplierCodeTo.equals("zzzzzzzzzzzzzzzzzzzz"))) {

				paramsM.put("suppCodeFrom", supplierCodeFrom);
				paramsM.put("suppCodeTo", supplierCodeTo);
			}

			// Same rule as the supplier range: both product bounds are sent unless both are
			// sentinels.
			if ((!productSkuFrom.equals("0"))
					|| (!productSkuTo.equals("zzzzzzzzzzzzzzzzzzzz"))) {

				paramsM.put("prodSkuFrom", productSkuFrom);
				paramsM.put("prodSkuTo", productSkuTo);
			}

			// Sent as the text "true" or "false". The same reportOption04 test in getNext picks
			// the matching refund-inclusive or refund-exclusive columns, so both must read the
			// same option.
			String include = "false";
			if ((this.reportOption04).equals("INCLUDE_REFUNDS")) {
				include = "true";
			}

			paramsM.put("includeRefunds", include);
			
			// Run the data warehouse report
			results = ReportingManagerHome.create().runDwReport(paramsM,
					"runVATProductSales", productGroupCodeFrom, productGroupCodeTo, Integer.parseInt(productGroupType));
			
		} catch (BOException e) {
			// Both failure types are logged and rethrown as DataSourceEvaluationException. Callers
			// such as hasNext catch it and end the data.
			log.error(e);
			throw new DataSourceEvaluationException("Caught BOException", e);
		} catch (RemoteException e) {
			log.error(e);
			throw new DataSourceEvaluationException("Caught RemoteException", e);
		}

		// A null result from the query is turned into a null list, so the check below treats it
		// the same as an empty one.
		if (results != null) {
			vatSalesReportList.addAll(results);
		} else {
			vatSalesReportList = null;
		}

		// Did we actually get any results?
		if (vatSalesReportList != null && vatSalesReportList.size() > 0) {
			// The iterator runs over the ArrayList copy, which is why getNext can remove entries
			// through it.
			this.vatSalesReportIterator = vatSalesReportList.iterator();
			if (vatSalesReportList.size() == BLOCK_SIZE) {
				// We need to try to retrieve another block next time
				this.fetchNextBlock = true;
				this.nextBlockIndex--; // need to continue where we left off
			} else {
				// do not request any more blocks
				this.fetchNextBlock = false;
			}
		}
		// We did not get any results, so do not fetch another block
		else
			this.fetchNextBlock = false;
	}

	/*
	 * Returns whether another row is available, fetching a further block if
	 * required.
	 */
	public boolean hasNext() {
		boolean hasNext = false;

		// No iterator means no fetch ever produced rows, or the data was already exhausted and
		// cleared below.
		if (this.vatSalesReportIterator == null) {
			hasNext = false;
		} else {

			// When the current block is used up and more blocks are flagged, one more fetch is
			// tried before reporting the end.
			hasNext = this.vatSalesReportIterator.hasNext();

			// if we think there may be a "next" and need to fetch the next
			// block
			if (!hasNext && this.fetchNextBlock) {
				try {
					this.fetchNextBlock();
				} catch (DataSourceEvaluationException ex) {
					// A failed refetch is logged and ends the data instead of propagating, because
					// hasNext cannot throw a checked exception.
					this.log.error("Error in hasNext()", ex);
					hasNext = false;
					this.vatSalesReport = null;
					this.vatSalesReportIterator = null;
				}

				// now evaluate once again
				hasNext = this.vatSalesReportIterator != null
						&& this.vatSalesReportIterator.hasNext();
			}
		}

		// Once false is returned, both references are dropped, so every later call also returns
		// false without running the query again.
		if (!hasNext) {
			// should end
			this.vatSalesReport = null;
			this.vatSalesReportIterator = null;
		}
		return hasNext;
	}

	/*
	 * Builds the next report row from the current result entry.
	 */
	public Hashtable getNext() throws DataSourceEvaluationException {
		Hashtable row = new Hashtable();
		// Assumes hasNext returned true just before; each result entry is a HashMap of column name
		// to value.
		HashMap map = (HashMap) this.vatSalesReportIterator.next();

		ReportsHelper.setRowValue(row, "Description", map,
				"VAT_PROD_01_PROD_NAME", null);
		
		ReportsHelper.setRowValue(row, "ProductCode", map,
				"VAT_PROD_01_PROD_SKU", null);

		String productGroupCode = (String) map.get("PRODUCTGROUPCODE");

		String productGroupName = (String) map.get("PRODUCTGROUPNAME");

		BigDecimal salesTaxRate = (BigDecimal) map
				.get("VAT_PROD_01_SALES_TAX_RATE");

		if (productGroupCode != null) {
			row.put("ProductGroupCode", productGroupCode);

			// Marks group breaks by comparing with the previous grouped row. For example, codes A,
			// A, B give New, Same, New. Rows without a group code leave the saved code unchanged.
			if (productGroupCode.equals((String) this.savedProdGroupCode))
				row.put("ProdGroup", "Same");
			else
				row.put("ProdGroup", "New");

			this.savedProdGroupCode = productGroupCode;

		}

		if (productGroupCode != null) {
			// Combined display and grouping keys. For example, code G1 with rate 20.00 gives
			// "G120.00" for the rate keys and "G1 - " plus the group name for ProductGroup.
			row.put("ProductGroup", productGroupCode + " - " + productGroupName);
			row.put("ProductGroupProductCodeVatRate", productGroupCode
					+ salesTaxRate);

			row.put("ProductGroupVatRate", productGroupCode + salesTaxRate);
		}

		if (productGroupName != null)
			row.put("ProductGroupName", productGroupName);

		String quantity;
		BigDecimal totalGrossSales;
		BigDecimal totalNettSales;
		BigDecimal salesTaxIncRefund;

		// The INCLUDE_REFUNDS option selects the INCREF set of columns; any other value selects
		// the EXCREF set.
		if (reportOption04.equals("INCLUDE_REFUNDS")) {

			// The quantity goes through ReportsHelper.truncateBigDecimal before being stored.
			quantity = ReportsHelper.truncateBigDecimal((BigDecimal) map
					.get("VAT_PROD_01_SALES_QTY_INCREF"));
			totalGrossSales = (BigDecimal) map
					.get("VAT_PROD_01_GROSS_VALUE_INCREF");
			totalNettSales = (BigDecimal) map
					.get("VAT_PROD_01_NETT_VALUE_INCREF");
			salesTaxIncRefund = (BigDecimal) map
					.get("VAT_PROD_01_SALES_TAX_INCREF");

		} else {

			quantity = ReportsHelper.truncateBigDecimal((BigDecimal) map
					.get("VAT_PROD_01_SALES_QTY_EXCREF"));
			totalGrossSales = (BigDecimal) map
					.get("VAT_PROD_01_GROSS_VALUE_EXCREF");
			totalNettSales = (BigDecimal) map
					.get("VAT_PROD_01_NETT_VALUE_EXCREF");
			salesTaxIncRefund = (BigDecimal) map
					.get("VAT_PROD_01_SALES_TAX_EXCREF");

		}

		row.put("Quantity", quantity);
		row.put("TotalGrossSales", totalGrossSales);
		// The gross and nett values are each stored under two field names, so layouts that use
		// either name get the same value.
		row.put("TotalGross", totalGrossSales);
		
		row.put("TotalNettSales", totalNettSales);
		row.put("TotalNett", totalNettSales);

		int decimalPlaces = 2;
		// Truncated toward zero to two places rather than rounded. For example, 3.149 becomes 3.14
		// and -1.239 becomes -1.23. This line needs the tax column to be present, since it is
		// dereferenced without a null check.
		BigDecimal vatValue = salesTaxIncRefund.setScale(decimalPlaces,
				BigDecimal.ROUND_DOWN);

		row.put("VatValue", vatValue.toString());

		if (salesTaxRate != null)
			row.put("SalesTaxRate", salesTaxRate);

		ReportsHelper.setRowValue(row, "SalesTaxCode", map,
				"VAT_PROD_01_SALES_TAX_CODE", null);
		
		// Gives "0" for the first row, "1" for the next, and so on.
		row.put("Constant", "" + x++);

		String packUnits = (String) map.get("VAT_PROD_01_PACK_UNIT");

		if (packUnits != null)
			this.size = packUnits;
		else
			this.size = "";

		row.put("Size", this.size);

		// Drops the consumed entry from the fetched list, so the list holds only rows not yet
		// returned.
		this.vatSalesReportIterator.remove();
		return row;
	}

	/**
	 * Nothing to release, since the result list is held only in memory through the iterator.
	 */
	public void close() {
		// no resources to close
	}

	/* (non-Javadoc)
	 * @see com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource#getPossibleKeyValues()
	 */
	public String getPossibleKeyValues() {
		// Offers no key values.
		return null;
	}

	/**
	 * Does nothing, because rows come from the reporting manager query in fetchNextBlock and not
	 * from a statement passed here.
	 */
	public void initializeDatabaseConnection(String statement,
			DBParamsReportDataSource dbParamsDataSource) {
	}
}
