/*
 * Feeds a report of retail price changes as rows of named columns. initialize() reads seven
 * trimmed string parameters and obtains a price service, and execute() runs the
 * "runRetailPriceChangeReport" query once through the reporting manager. The caller then
 * alternates hasNext() and getNext() until hasNext() returns false. getNext() turns each result
 * map into a Hashtable: it formats the pack size, rounds prices to two places, computes old and
 * new margins, and adds the current corporate price from the price service. Rows are removed from
 * the result list as they are read, and the iterator is dropped once it is used up.
 */
package com.cytelin.v21.star.maintenance.service.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.ReportingManagerHome;
import com.cytelin.v21.star.framework.persistence.PersistenceDates;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.SimplePrimaryKey;
import com.cytelin.v21.star.maintenance.service.price.IPriceService;
import com.cytelin.v21.star.maintenance.service.price.PriceServiceHome;
import com.cytelin.v21.star.maintenance.service.reports.ReportsHelper;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.price.PriceDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class RetailPriceChangeDetailDataSource extends BaseDataSource {

/**
 * Compared with the size of each fetched block; only a block of exactly this size sets
 * fetchNextBlock, which makes hasNext() run the query again.
 */
private static final int BLOCK_SIZE = -1;
	
	protected Log log = LogFactory.getLog(this.getClass());
	
	/** The current block index, indexed from one rather than zero. */
	private int nextBlockIndex  = 1;
	/** whether there is another block to fetch */
	private boolean fetchNextBlock = false;
	private String productCodeFrom;
	private String productCodeTo;
	private String productGroupCodeFrom;
	private String productGroupCodeTo;
	private String productGroupType;
	private String dateFrom="";
	private String dateTo="";
	/**
	 * Pack size text for the row being built; every branch in getNext() overwrites it, so no value
	 * carries from one row to the next.
	 */
	private String size="";
	
	
	/**
	 * Created once in initialize() and called for every row in getNext() to look up the current
	 * corporate price.
	 */
	private IPriceService priceService;
	
	
	/** the current iterator over the report rows */
	private Iterator retailPriceChangeReportIterator;
	

	/**
	 * All seven parameters must be present and hold Strings. A wrong type is wrapped in
	 * DataSourceInitializationException, while a missing key fails with NullPointerException from
	 * the get().getValue() chain. Values are trimmed, so an all-blank parameter becomes the empty
	 * string.
	 */
	public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException {
		super.initialize(dataSourceElement, initParams, dataSourceProperties);

		try {
			dateFrom = ((String)((InitParam)initParams.get("date_from")).getValue()).trim();
			dateTo = ((String)((InitParam)initParams.get("date_to")).getValue()).trim();
			productGroupCodeFrom = ((String)((InitParam)initParams.get("product_group_code_from")).getValue()).trim();
			productGroupCodeTo = ((String)((InitParam)initParams.get("product_group_code_to")).getValue()).trim();
			productGroupType = ((String)((InitParam)initParams.get("product_group_type")).getValue()).trim();
			productCodeFrom = ((String)((InitParam)initParams.get("product_code_from")).getValue()).trim();
			productCodeTo = ((String)((InitParam)initParams.get("product_code_to")).getValue()).trim();
		} catch (ClassCastException cce) {
			throw new DataSourceInitializationException("Invalid class types found in InitParams. RetailPriceChangeDetailDataSource requires\n \"date_from\" (String)\n \"date_to\" (String)\n \"product_group_type\" (String)\n \"product_group_code_from\" (String)\n \"product_group_code_to\" (String).", cce);
		}
		
		try{
		// Any failure to create the price service stops initialization, since getNext() needs it
		// for every row.
		this.priceService = PriceServiceHome.create();
		}catch(Exception ex)
		{
			throw new DataSourceInitializationException( "Error obtaing PriceService", ex);
		}


	}
	
	public void execute() throws DataSourceEvaluationException {
		
		fetchNextBlock();
	}
	

	public void fetchNextBlock() throws DataSourceEvaluationException {
		retailPriceChangeReportIterator = null;
		Collection list = new ArrayList();
		// An empty lower bound is replaced by a single space; the field itself changes, so every
		// later fetch sends the space as well.
		if(productCodeFrom.equals("")){
			productCodeFrom=" ";
		}
		if(productGroupCodeFrom.equals("")){
			productGroupCodeFrom=" ";
		}
		
		Collection results;
		try {
			// Store and company keys come from the base class; the product group bounds go to
			// runReport() as separate arguments rather than in the map.
			HashMap paramsM = new HashMap();
			paramsM.put("storeId", getStoreKey());
			paramsM.put("companyId", getCompanyKey());
			paramsM.put("dateFrom", this.dateFrom);
			paramsM.put("dateTo", this.dateTo);
			paramsM.put("productCodeFrom",  this.productCodeFrom);
			paramsM.put("productCodeTo", this.productCodeTo);
			paramsM.put("productGroupType",  this.productGroupType);
			paramsM.put("productCodeFrom", this.productCodeFrom);
			paramsM.put("productCodeTo", this.productCodeTo);
			// productGroupType must be numeric, since Integer.parseInt throws
			// NumberFormatException, which is not among the caught exceptions and leaves this
			// method unwrapped.
			results = ReportingManagerHome.create().runReport( paramsM, "runRetailPriceChangeReport", this.productGroupCodeFrom, this.productGroupCodeTo, Integer.parseInt(productGroupType));
		} catch (BOException e) {
			log.error(e);
			throw new DataSourceEvaluationException("Caught BOException",e);
		} catch (RemoteException e) {
			log.error(e);
			throw new DataSourceEvaluationException("Caught RemoteException",e);
		}
		
		// A null result and an empty one both leave the iterator null, so hasNext() reports no
		// rows.
		if (results != null) {
			list.addAll(results);
		} else {
			list = null;
		}
		
		if (list != null && list.size()>0){
			retailPriceChangeReportIterator = list.iterator();
			if (list.size() == BLOCK_SIZE) {
				fetchNextBlock = true;
				nextBlockIndex--;
			} else {
				fetchNextBlock = false;
			}
		} else {
			fetchNextBlock = false;
		}
	}
	

	public void close() {
	}

	public boolean hasNext(){
		// Null means execute() produced no rows or the rows are used up.
		if (retailPriceChangeReportIterator == null) {
			return false;
		}
		
		boolean hasNext = retailPriceChangeReportIterator.hasNext();
		
		// if there are no records in this block try and load some more
		if (!hasNext && fetchNextBlock) {
			try {
				fetchNextBlock();
			} catch (DataSourceEvaluationException ex) {
				// A failed refetch is logged and reported as the end of data rather than thrown,
				// since hasNext() cannot declare the checked exception.
				log.error("Error in hasNext()", ex);
				hasNext = false;
				retailPriceChangeReportIterator = null;
				return hasNext;
			}
			hasNext = (retailPriceChangeReportIterator != null)
				&& retailPriceChangeReportIterator.hasNext();
		}
		
		// reset iterator if there are no more results
		if(hasNext == false) {
			// Dropping the used-up iterator makes later calls return false at the first check.
			retailPriceChangeReportIterator = null;
		}
		return hasNext;
	}
	
	/**
	 * Callers must check hasNext() first, because the iterator is null when there are no rows.
	 * Hashtable rejects null values, so a null code, name or date ends in
	 * DataSourceEvaluationException.
	 */
	public Hashtable getNext() throws DataSourceEvaluationException {
		
		Hashtable row = new Hashtable();
		HashMap map = (HashMap) this.retailPriceChangeReportIterator.next();
		PriceDTO priceDTO=null;
try{
		row.put("product_group_code",ReportsHelper.getProductGroupCode(map));
		row.put  ("product_group_name",ReportsHelper.getProductGroupName(map));
		String sku=(String)map.get("SKU");
		row.put("product_code",sku);
		String prodName=(String)map.get("PROD_NAME");
		row.put("product_name",prodName);
		// Pack size text: PACKQUANTITY 6, PACK_UNOM 330 and PACK_UNOM_CODE "ML" give "6x330 ML".
		// With no PACK_UNOM it is "6 ML", with no positive quantity "330 ML", and with neither
		// just "ML". intValue() drops fractions, so 1.5 prints as 1.
		BigDecimal packQty= (BigDecimal)map.get("PACKQUANTITY");
		BigDecimal packUnom= (BigDecimal)map.get("PACK_UNOM");
		String packUnomString="";
		if(packUnom!=null){
			packUnomString=String.valueOf(packUnom.intValue());
		}
		String packUnomCode=map.get("PACK_UNOM_CODE")!=null?(String)map.get("PACK_UNOM_CODE"):"";
		if(packQty!=null && packQty.doubleValue()>0){
			String packQtyString=String.valueOf(packQty.intValue());
			if(packUnom==null){
				size=packQtyString+" "+packUnomCode;
			}
			else{
				size=packQtyString+"x"+packUnomString+" "+packUnomCode;
			}
		}
		else{
			if(packUnom==null){
				size=packUnomCode;
			}
			else{
				size=packUnomString+" "+packUnomCode;
			}
		}
		row.put("pack_size",size);
		String amendmentDate=(String)map.get("PRHS_DATE_TIME");
		Date dateTime=null;
		// A date that fails to parse ends getNext() with the parse error as the cause.
		try {
			dateTime = PersistenceDates.date(amendmentDate);
		} catch (PersistenceException e) {
			e.printStackTrace();
			throw e;
		}
		row.put("amendment_date",dateTime);
		String logonName=(String) map.get("AUSR_LOGON_NAME");
		if(logonName!=null){
			row.put("logon_name",logonName);
		}
		else{
			row.put("logon_name","");
		}
		
		BigDecimal caseCost=(BigDecimal) map.get("SUPPLIERPRICE");
		if(caseCost!=null){
			// Half-even rounding to two places: 2.345 becomes 2.34 and 2.355 becomes 2.36. A null
			// price leaves its column out of the row.
			row.put("case_cost",caseCost.setScale(2,BigDecimal.ROUND_HALF_EVEN));
		}
		BigDecimal caseSize=(BigDecimal)map.get("CASESIZE");
		row.put("case_size",ReportsHelper.truncateBigDecimal(caseSize));
		
		BigDecimal unitCost=(BigDecimal) map.get("UNIT_COST");
		if(unitCost!=null){
			row.put("unit_cost",unitCost.setScale(2,BigDecimal.ROUND_HALF_EVEN));
		}
		
		BigDecimal unitPriceOld=(BigDecimal) map.get("PRHS_OLD_UNIT_PRCE");
		if(unitPriceOld!=null)
		{
			row.put("unit_price_old",unitPriceOld.setScale(2,BigDecimal.ROUND_HALF_EVEN));
		}
		
		BigDecimal unitPriceNew=(BigDecimal)map.get("PRHS_NEW_UNIT_PRCE");
		
		if(unitPriceNew!=null)
		{
			row.put("unit_price_new",unitPriceNew.setScale(2,BigDecimal.ROUND_HALF_EVEN));	
		}
		
		BigDecimal unitPriceOldEx = (BigDecimal)map.get("OLD_UNIT_PRICE_EX");
		BigDecimal unitPriceNewEx = (BigDecimal)map.get("NEW_UNIT_PRICE_EX");

		// The same ex-tax cost price serves both margins, so old and new margins differ only
		// through the old and new ex-tax selling prices.
		BigDecimal costPriceExTax = ReportsHelper.calculateCostPrice(map, false);
		
		BigDecimal oldMargin = ReportsHelper.calculateMargin(unitPriceOldEx,costPriceExTax);
		row.put("old_margin",oldMargin);
		
		BigDecimal newMargin = ReportsHelper.calculateMargin(unitPriceNewEx,costPriceExTax);
		row.put("new_margin",newMargin);
		
		BigDecimal puosId=(BigDecimal)map.get("PUOS_ID");
		BigDecimal prodId=(BigDecimal)map.get("PROD_ID");
		// The current corporate price for this product and unit at the report's store is looked up
		// for each row; with no price the rsp column is absent.
		priceDTO=this.priceService.getCurrentCorporatePrice(new SimplePrimaryKey(puosId),new SimplePrimaryKey(prodId),this.getStoreKey());
		if(priceDTO!=null)
		{	if(priceDTO.getPrice()!=null)
			row.put("rsp",priceDTO.getPrice());
		}
		
}catch(Exception ex){
	// Every failure while building the row, including the rethrown date parse error, is wrapped
	// here.
	throw new DataSourceEvaluationException("RetailPriceChangeDetailDataSource Exception in getNext()",ex);
	
}
		// Reached only after the row is complete; it removes the consumed map from the backing
		// list.
		this.retailPriceChangeReportIterator.remove();
		
		return row;
	}

	public String getPossibleKeyValues() {
		return null;
	}

	public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {
		
	}

	
}
