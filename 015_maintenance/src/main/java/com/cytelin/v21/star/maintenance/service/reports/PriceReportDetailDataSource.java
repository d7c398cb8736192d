/*
 * Feeds a price report with product pricing rows that it pulls in blocks from a reporting query
 * and turns into display rows one at a time. initialize reads the optional filter values from the
 * init parameters and copies the store and company keys. execute runs the first fetch, and the
 * report engine then alternates hasNext and getNext. hasNext fetches again when a block ends and
 * the previous block held exactly BLOCK_SIZE rows. getNext maps one result HashMap into a row and
 * remembers the last department code so it can flag department changes; initialize must run before
 * execute because fetchNextBlock reads the fields it fills.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.IPriceReport;
import com.cytelin.v21.star.domain.reports.PriceReportHome;
import com.cytelin.v21.star.domain.reports.PriceReportParameters;
import com.cytelin.v21.star.domain.reports.ReportingManagerHome;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class PriceReportDetailDataSource extends BaseDataSource
{
	protected Log log = LogFactory.getLog(getClass());

	// Block size used to determine if more rows should be fetched
	private static final int BLOCK_SIZE = 5000;		
	/**
	 * Starts at 1 and grows by BLOCK_SIZE after each full block, e.g. 1 then 5001 then 10001.
	 */
	private int nextBlockIndex = 1; 		
	/**
	 * Set by fetchNextBlock and read by hasNext; it is true only when the latest block came back
	 * with exactly BLOCK_SIZE rows.
	 */
	private boolean fetchNextBlock = false;		
		
	// Parameters for filtering the data source		
	private String productCodeFrom;	
	private String productCodeTo;
	private String productNameFrom;
	private String productNameTo;	
	/**
	 * Parsed with Integer.parseInt on every fetch, so a missing or non-numeric product_group_type
	 * makes fetchNextBlock throw NumberFormatException instead of returning an empty block.
	 */
	private String productGroupLevel;
	/**
	 * fetchNextBlock turns an empty lower bound into a single space before querying, and throws
	 * NullPointerException if this init parameter was never supplied; supplierCodeFrom and
	 * productCodeFrom behave the same way.
	 */
	private String productGroupCodeFrom;	
	private String productGroupCodeTo;	
	private String productGroupNameFrom;	
	private String productGroupNameTo;
	private String supplierCodeFrom;	
	private String supplierCodeTo;	
	private String supplierNameFrom;	
	private String supplierNameTo;
	private String reportType09;
	private String reportSequence05;	
	private String savedProductCode;	
	/**
	 * Department code of the row that getNext returned last; it is null until the first row, so
	 * the first row is flagged as a new department.
	 */
	private String savedDepartmentCode;	
	private String savedSectionCode;
	/**
	 * Sent to the query as currentDate.
	 */
	private String searchDate;
	private int preferBuy = 1;	
	
	/**
	 * Only its store and company keys are read afterwards, when fetchNextBlock builds the query
	 * map.
	 */
	private PriceReportParameters params;
	
	// Main entity being retrieved
	private IPriceReport priceReport;	
	/**
	 * Walks the current block; it is null before the first fetch, after a fetch that returned
	 * nothing, and once hasNext finds the data exhausted.
	 */
	private Iterator priceReportIterator;
	
	// Decimal format pattern
	public static final String DECIMALFORMAT = "0.00";


	@Override
	public void initialize(Element dataSourceElement, 
						   Hashtable initParams, 
						   Properties dataSourceProperties) throws DataSourceInitializationException
	{
		super.initialize(dataSourceElement, initParams, dataSourceProperties);
		
		try
		{
			// Each parameter is optional, and a missing key leaves its field null; a present one
			// must hold a String, or the cast fails and the ClassCastException below is rethrown
			// as an initialization error.
			if (((InitParam)initParams.get("product_code_from")) != null)
	    	{
	    		productCodeFrom = ((String)((InitParam)initParams.get("product_code_from")).getValue()).trim();	 			
	    	}	    	 		 		    	  		    	
	    	
	    	if (((InitParam)initParams.get("product_code_to")) != null)
	    	{
	    		productCodeTo = ((String)((InitParam)initParams.get("product_code_to")).getValue()).trim();	 			
	    	}	
	    	
	    	if (((InitParam)initParams.get("product_name_from")) != null)
	    	{
	    		productNameFrom = ((String)((InitParam)initParams.get("product_name_from")).getValue()).trim();	 			
	    	}	    	 		 		    	  		    	
	    	
	    	if (((InitParam)initParams.get("product_name_to")) != null)
	    	{
	    		productNameTo = ((String)((InitParam)initParams.get("product_name_to")).getValue()).trim();	 			
	    	}	    	 		 		    	  		    	
	    	
	    	if (((InitParam)initParams.get("product_group_type")) != null)
	    	{
	    		productGroupLevel = ((String)((InitParam)initParams.get("product_group_type")).getValue()).trim();	 			
	    	}	

	    	if (((InitParam)initParams.get("product_group_code_from")) != null)
	    	{
	    		productGroupCodeFrom = ((String)((InitParam)initParams.get("product_group_code_from")).getValue()).trim();	 			
	    	}
	    	
	    	if (((InitParam)initParams.get("product_group_code_to")) != null)
	    	{
	    		productGroupCodeTo = ((String)((InitParam)initParams.get("product_group_code_to")).getValue()).trim();	 			
	    	}
	    	
	    	if (((InitParam)initParams.get("product_group_name_from")) != null)
	    	{
	    		productGroupNameFrom = ((String)((InitParam)initParams.get("product_group_name_from")).getValue()).trim();	 			
	    	}	    	 		 		    	  		    	
	    	
	    	if (((InitParam)initParams.get("product_group_name_to")) != null)
	    	{
	    		productGroupNameTo = ((String)((InitParam)initParams.get("product_group_name_to")).getValue()).trim();	 			
	    	}	    	 		 		    	  		    	
	    	
	    	if (((InitParam)initParams.get("supplier_code_from")) != null)
	    	{
	    		supplierCodeFrom = ((String)((InitParam)initParams.get("supplier_code_from")).getValue()).trim();	 			
	    	}	    	 	
	    	
	    	if (((InitParam)initParams.get("supplier_code_to")) != null)
	    	{
	    		supplierCodeTo = ((String)((InitParam)initParams.get("supplier_code_to")).getValue()).trim();	 			
	    	}	 
	    	
	    	if (((InitParam)initParams.get("supplier_name_from")) != null)
	    	{
	    		supplierNameFrom = ((String)((InitParam)initParams.get("supplier_name_from")).getValue()).trim();	 			
	    	}	    	 		 		    	  		    	
	    	
	    	if (((InitParam)initParams.get("supplier_name_to")) != null)
	    	{
	    		supplierNameTo = ((String)((InitParam)initParams.get("supplier_name_to")).getValue()).trim();	 			
	    	}	    	 		 		    	
	    	
	    	if (((InitParam)initParams.get("report_type_09")) != null)
	    	{
	    		reportType09 = ((String)((InitParam)initParams.get("report_type_09")).getValue()).trim();	 			
	    	}	
	    	
	    	if (((InitParam)initParams.get("report_sequence_05")) != null)
	    	{
	    		reportSequence05 = ((String)((InitParam)initParams.get("report_sequence_05")).getValue()).trim();	 			
	    	}	    	 		    
	    	
	    	if (((InitParam)initParams.get("todays_date_ccyymmdd")) != null)
	    	{
	    		searchDate = ((String)((InitParam)initParams.get("todays_date_ccyymmdd")).getValue()).trim();	 			
	    	}
	    	else 
	    	{
	    		// When no date is supplied, the current time is used as a 14-digit yyyyMMddHHmmss
	    		// string, which includes hours, minutes and seconds as well as the date.
	    		SimpleDateFormat outDf = new SimpleDateFormat("yyyyMMddHHmmss");
	    		Date d1 =  new Date(System.currentTimeMillis());	
	    		searchDate = outDf.format(d1);	
	    	}
	    	
		}	
		catch (ClassCastException cce)
		{
			throw new DataSourceInitializationException("Invalid class types found in InitParams. " +
				"PriceReportDetailDataSource requires\n " +
				"\"product_code_from\" (String)\n " +
				"\"product_code_to\" (String)\n " +
				"\"product_group_level\" (String)\n " +
				"\"product_group_code_from\" (String)\n " +				 
				"\"product_group_code_to\" (String)\n " +
				"\"supplier_code_from\" (String)\n " +
				"\"supplier_code_to\" (String)\n " +
				"\"report_type_09\" (String)\n " +
				"\"report_sequence_05\" (String).", cce);			
		}	
		
		// Initialize report data parameters
		params = new PriceReportParameters();
		// The store and company keys from the base class become the storeId and companyId query
		// parameters.
		params.setCompanyCode(this.getCompanyCode());
		params.setCompanyKey(this.getCompanyKey());
		params.setStoreCode(this.getStoreCode());
		params.setStoreKey(this.getStoreKey());
				
	
		try
		{
			// A remote failure and a business-object failure are both rethrown with the same
			// message, and each keeps the original exception as the cause.
			priceReport = PriceReportHome.create();
		}
		catch (RemoteException ex2)
		{
			throw new DataSourceInitializationException("Error obtaing IPriceReport business entity", ex2);
		}
		catch (BOException ex2)
		{
			throw new DataSourceInitializationException("Error obtaing IPriceReport business entity", ex2);
		}
	}

	public void execute() throws DataSourceEvaluationException
	{
		fetchNextBlock();
	}

	/**
	 * Runs the product pricing query and replaces the current iterator with one over the returned
	 * rows. The results are copied into a fresh ArrayList so getNext can remove rows as it
	 * consumes them, and a null result counts as empty. Example: starting from index 1, a result
	 * of 5000 rows sets fetchNextBlock and advances nextBlockIndex to 5001, while 4999 or 0 rows
	 * clear the flag, so hasNext stops after this block.
	 */
	public void fetchNextBlock() throws DataSourceEvaluationException
	{	
		priceReportIterator = null;
		
		Collection priceReportList = new ArrayList();

		
		// Replace empty fields with a single space
		if (productGroupCodeFrom.equals(""))
		{
			// Only the three lower bounds are rewritten; the upper bounds go to the query
			// unchanged.
			productGroupCodeFrom = " ";
		}
		
		if (supplierCodeFrom.equals(""))
		{
			supplierCodeFrom = " ";
		}

		if (productCodeFrom.equals(""))
		{
			productCodeFrom = " ";
		}

		// Holds the named parameters for runProductPricingReport; the product group range and
		// level travel as separate arguments to runDwReport.
		HashMap paramsM = new HashMap();
		
		paramsM.put("storeId", params.getStoreKey());
		paramsM.put("companyId", params.getCompanyKey());
		paramsM.put("currentDate", searchDate);
		paramsM.put("supplierCodeFrom", supplierCodeFrom);
		paramsM.put("supplierCodeTo", supplierCodeTo);
		paramsM.put("reportSequence05", reportSequence05);	
		
		Collection results = null;		
		
		try
		{
			// BOException and RemoteException are wrapped below, but a NumberFormatException from
			// parsing the group level propagates unwrapped.
			results = ReportingManagerHome.create().runDwReport(paramsM, "runProductPricingReport", productGroupCodeFrom, productGroupCodeTo, Integer.parseInt(productGroupLevel));	
		}
		catch (BOException e)
		{
			throw new DataSourceEvaluationException("Caught BOException", e);
		}
		
		catch (RemoteException e)
		{
			throw new DataSourceEvaluationException("Caught RemoteException", e);
		}
		
		if ( results == null )
		{
			results = new ArrayList();
		}
		
		priceReportList.addAll(results);	
		
		if ((priceReportList != null) && (priceReportList.size() > 0))
		{
			priceReportIterator = priceReportList.iterator();
			
			// Determine whether the returned block size is the same as the number
			// of rows to fetch for each block. If it is, assume that more rows will
			// require fetching.			
			if (priceReportList.size() == BLOCK_SIZE)
			{		
				fetchNextBlock = true;
				nextBlockIndex += BLOCK_SIZE;
			}
			else
			{
				fetchNextBlock = false;
			}
		}
		else
		{
			fetchNextBlock = false;
		}

	}

	/**
	 * Reports whether getNext may be called and loads the next block on demand. When the current
	 * block is exhausted and the last fetch was full, it fetches again. Since this method declares
	 * no checked exceptions, a fetch error is logged and ends the data instead of being thrown.
	 */
	public boolean hasNext()
	{
		if (priceReportIterator == null)
		{
			return false;
		}
		
		boolean hasNext = priceReportIterator.hasNext();	 
		
		// if we have reached end of this block, but there is more blocks to fetch,
		// fetch the next block and proceed
		if ((!hasNext) && (fetchNextBlock))
		{
			// Try to fetch the next block, and if it is not successful, reset
			try
			{
				fetchNextBlock();
			}
			catch (DataSourceEvaluationException ex)
			{
				log.error("Error in hasNext()", ex);
				hasNext = false;
				priceReport = null;
				priceReportIterator = null;				
				return hasNext;
			}
			
			// else if we could not fetch then we dont have anything
			hasNext = (priceReportIterator != null && priceReportIterator.hasNext());
		}
		
		// Clean up just incase we still have not got anything
		if (!hasNext)
		{
			// Once the data is exhausted, both references are dropped, so later calls return false
			// at the null check without fetching again.
			this.priceReport = null;			
			priceReportIterator = null;			
		}
		
		return hasNext;
	}

	/**
	 * Converts the next result map into a report row and reads the iterator without checking it,
	 * so hasNext must have returned true first. Each map must carry PROD_PACK_QTY and
	 * IS_SPLIT_PACKAGE, because both are dereferenced without null checks.
	 */
	public Hashtable getNext() throws DataSourceEvaluationException
	{
	    QuietHashtable row = new QuietHashtable();
		HashMap map = (HashMap)priceReportIterator.next();
		
		ReportsHelper.setRowValue(row, "ProductCode", map, "SKU", null);		
		ReportsHelper.setRowValue(row, "SellingCode", map, "PLU", null);		
		ReportsHelper.setRowValue(row, "OrderCode", map, "ORDER_CODE", null);
		ReportsHelper.setRowValue(row, "Description", map, "NAME", null);		
		
		BigDecimal packQty = (BigDecimal)map.get("PROD_PACK_QTY");
		BigDecimal packSizeQty = (BigDecimal)map.get("PROD_PACK_SIZE");
		String packSizeUnomCode = (String)map.get("PROD_PACK_UOM");
		String packSize = "";
		// A multi-pack shows quantity times size: pack quantity 6, size 330 and unit ml give
		// something like 6x330ml. A quantity of 1 or less shows only the size and unit.
		if ( packQty.compareTo(new BigDecimal(1)) > 0)
		{
			packSize = ReportsHelper.truncateBigDecimal(packQty) + "x" +
				       ReportsHelper.truncateBigDecimal(packSizeQty) + packSizeUnomCode;	
		}
		else
		{
			packSize = ReportsHelper.truncateBigDecimal(packSizeQty) + packSizeUnomCode;	
		}
		
		BigDecimal taxRate = (BigDecimal)map.get("TAXRATE");
		row.put("VatRate", ReportsHelper.truncateBigDecimal(taxRate));					
		
		ReportsHelper.setRowValue(row, "SupplierNumber", map, "SUPP_CODE", null);		
		ReportsHelper.setRowValue(row, "SupplierDescription", map, "SUPP_NAME", null);
		ReportsHelper.setRowValue(row, "SupplierType", map, "SUPPLY_TYPE", null);
		String splitPack = (String)map.get("IS_SPLIT_PACKAGE");
		row.put("SP", splitPack);				
		
		BigDecimal caseCostPrice = (BigDecimal)map.get("SUPPLIERPRICE");		
		BigDecimal caseSize = (BigDecimal)map.get("CASESIZE");
		BigDecimal retailPrice = (BigDecimal)map.get("RP");
		// Margins are computed from ex-tax retail prices against the ex-tax unit cost, once for
		// the whole-pack price and once for the split price; the split-pack flag decides which one
		// the row shows.
		BigDecimal retailPriceExTax = ReportsHelper.calculatePriceExTax(retailPrice, taxRate);				
		BigDecimal retailPriceSplit = (BigDecimal)map.get("RP_SPLIT");
		BigDecimal retailPriceSplitExTax = ReportsHelper.calculatePriceExTax(retailPriceSplit, taxRate);
		BigDecimal unitCostPrice = ReportsHelper.calculateCostPrice(map);
		BigDecimal unitCostPriceExTax = ReportsHelper.calculateCostPrice(map, false);
		BigDecimal margin = ReportsHelper.calculateMargin(retailPriceExTax, unitCostPriceExTax); 
		BigDecimal marginSplit = ReportsHelper.calculateMargin(retailPriceSplitExTax, unitCostPriceExTax);
		BigDecimal nm = ReportsHelper.getNotionalMargin(map);
		boolean useNotional = false;				 
		
		// compareTo is used instead of equals so that a stored 0.00 counts as zero just like 0;
		// such rows show the notional margin instead of one computed from cost.
		if (caseCostPrice == null || caseCostPrice.compareTo(new BigDecimal(0)) == 0)
		{
			useNotional = true;
		}
		
		row.put("CaseCostPrice", ReportsHelper.truncateBigDecimal(caseCostPrice, 2), new BigDecimal("0.00"));		
		row.put("CaseSize", ReportsHelper.truncateBigDecimal(caseSize), "0");		
		row.put("UnitRetailPrice", ReportsHelper.truncateBigDecimal(retailPrice,2));
		row.put("UnitCostPrice", ReportsHelper.truncateBigDecimal(unitCostPrice,2));
		
		// Any value other than N is treated as a split pack, which shows the split retail price
		// and margin and leaves the pack size blank.
		if (splitPack.equals("N"))
		{
			row.put("RetailPrice", ReportsHelper.truncateBigDecimal(retailPrice,2));
			
			if (useNotional)
			{
				row.put("Margin", nm);
			}			
			else
			{
				row.put("Margin", ReportsHelper.truncateBigDecimal(margin,2));	
			}			
			row.put("PackSize", packSize);
		}
		else
		{
			row.put("RetailPrice", ReportsHelper.truncateBigDecimal(retailPriceSplit,2));
			
			if (useNotional)
			{
				row.put("Margin", nm);
			}			
			else
			{
				row.put("Margin", ReportsHelper.truncateBigDecimal(marginSplit,2));
			}					
			row.put("PackSize", "");
		}						
		
		ReportsHelper.setRowValue(row, "PriceUpdate", map, "PRICE_UPDATE", null);
		
		String departmentCode = ReportsHelper.getProductGroupCode(map);
		String departmentName = ReportsHelper.getProductGroupName(map);	
		// The flag is new whenever the code differs from the previous row's code, e.g. codes A, A,
		// B give new, empty, new.
		row.put("NewDepartmentCode", (departmentCode.equals(this.savedDepartmentCode) ? "" : "new" ));
		this.savedDepartmentCode = departmentCode;
		row.put("Department", departmentCode +  " " + departmentName);		
			
		// Stored as the string true or false.
		row.put("UsingNotionalMargin", "" + useNotional);			
		
		
		// Removes the consumed map from this block's ArrayList copy and leaves the query's own
		// result collection untouched.
		priceReportIterator.remove();
		
		return row;
	}

	public void close()
	{
	}

	public String getPossibleKeyValues()
	{
		return null;
	}

	public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {
	}

}
