/*
 * Supplies report rows for the lines of a goods-returns dispatch note for the current company and
 * store. initialize copies the optional string filters straight into the query parameters and
 * obtains the goods-returns, product, product-metric and organisational-unit business entities.
 * execute runs the dispatch-note-line query and holds an iterator over the results. The report
 * engine then alternates hasNext and getNext, and each getNext loads the line's product for its
 * pack size, looks up cost and price, and stores every column as a string. execute must run before
 * hasNext, which returns false while no iterator exists.
 */
package com.cytelin.v21.star.maintenance.service.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnitBE;
import com.cytelin.v21.star.domain.organisationalunit.OrganisationalUnitHome;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductManager;
import com.cytelin.v21.star.domain.product.IProductMetricManager;
import com.cytelin.v21.star.domain.product.ProductManagerHome;
import com.cytelin.v21.star.domain.product.ProductMetricManagerHome;
import com.cytelin.v21.star.domain.reports.GoodsReturnsParameters;
import com.cytelin.v21.star.domain.reports.GoodsReturnsReportHome;
import com.cytelin.v21.star.domain.reports.IGoodsReturnsReport;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.GoodsReturnsReportDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class GoodsReturnsDetailDataSource extends BaseDataSource{

	private static final int BLOCK_SIZE = -1;
	protected Log log = LogFactory.getLog(getClass());
	private int nextBlockIndex = 1;
	private boolean fetchNextBlock = false;

	/**
	 * Iterator over the current block's dispatch-note lines; null before execute and after a
	 * failed or empty query.
	 */
	private Iterator dispatchNoteLineIterator;	
	private IGoodsReturnsReport goodsReturns;
	private GoodsReturnsParameters params;
	private IProductManager productManager;
	/**
	 * Product of the row being built; overwritten on every getNext call and read only there.
	 */
	private IProduct product;
	private IProductMetricManager productMetricManager;
	private IOrganisationalUnit orgUnit;
	/**
	 * Query failure from the latest fetchNextBlock, cleared at the start of each fetch; execute
	 * rethrows it.
	 */
	private Exception fetchError;


	/**
	 * Must finish before execute, since it fills params and creates the entities that fetching and
	 * row building rely on.
	 */
	public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException {


		super.initialize(dataSourceElement, initParams, dataSourceProperties);

		params = new GoodsReturnsParameters();
		// An absent key leaves the matching parameter unset; a present value that is not a String
		// makes a cast fail and is reported as an initialization failure.
		try {
			if((InitParam)initParams.get("header_desc") != null){
				params.setHeaderDesc(((String)((InitParam)initParams.get("header_desc")).getValue()).trim());				
			}
			
			if((InitParam)initParams.get("dispatch_note_id") != null){
				params.setDispatchNoteID(((String)((InitParam)initParams.get("dispatch_note_id")).getValue()).trim());				
			}
			
			if((InitParam)initParams.get("returns_no") != null){
				params.setTransferNo(((String)((InitParam)initParams.get("returns_no")).getValue()).trim());				
			}

			if((InitParam)initParams.get("to_supplier_code") != null){
				params.setToSupplierCode(((String)((InitParam)initParams.get("to_supplier_code")).getValue()).trim());				
			}

			if((InitParam)initParams.get("to_supplier_name") != null){
				params.setToSupplierName(((String)((InitParam)initParams.get("to_supplier_name")).getValue()).trim());				
			}
			
			if((InitParam)initParams.get("from_store_code") != null){
				params.setFromStoreCode(((String)((InitParam)initParams.get("from_store_code")).getValue()).trim());				
			}

			if((InitParam)initParams.get("from_store_name") != null){
				params.setFromStoreName(((String)((InitParam)initParams.get("from_store_name")).getValue()).trim());				
			}
			
		} 
		catch(ClassCastException cce){
			throw new DataSourceInitializationException("Invalid class types found in InitParams. " +
					"GoodsReturnsDetailDataSource requires\n" +
					" \"header_desc\" (String)\n" +
					" \"returns_no\" (String)\n" +
					" \"to_supplier_code\" (String)\n" +
					" \"to_supplier_name\" (String)\n" +
					" \"from_store_code\" (String)\n" +
					" \"from_store_name\" (String)",

					cce);
		}

		// Company and store from the base class are set after the filters, on the same params
		// object the query uses.
		params.setCompanyCode(getCompanyCode());
		params.setCompanyKey(getCompanyKey());
		params.setStoreCode(getStoreCode());
		params.setStoreKey(getStoreKey());

		// Each entity must be created or initialization fails, so getNext can use them without
		// null checks.
		try{
			goodsReturns = GoodsReturnsReportHome.create();	
		}catch(BOException e){
			throw new DataSourceInitializationException("Error obtaing IGoodsReturns business entity", e);
		}catch(RemoteException e){
			throw new DataSourceInitializationException("Error obtaing IGoodsReturns business entity", e);
		}
		try{
			productManager = ProductManagerHome.create();	
		}catch(Exception ex){
			throw new DataSourceInitializationException("Error obtaing IProductManager business entity", ex);
		}

		try{
			productMetricManager = ProductMetricManagerHome.create();	
		}catch(Exception ex2){
			throw new DataSourceInitializationException("Error obtaing IProductMetricManager business entity", ex2);
		}

		try{
			orgUnit = OrganisationalUnitHome.create();
		}catch(Exception ex2){
			throw new DataSourceInitializationException("Error obtaing IOrganisationalUnit business entity", ex2);
		}

		//the calendar must be set up
		if(getLastWeekNumber() == null) throw new DataSourceInitializationException("Calendar not set up");
		// Both calendar week numbers must resolve, otherwise the report is refused before any
		// query runs.
		if(getThisWeekNumber() == null) throw new DataSourceInitializationException("Calendar not set up");

	}

	/**
	 * No connection is opened here; data is read through the business entities instead.
	 */
	public void initializeDatabaseConnection(String statement,DBParamsReportDataSource dbParamsDataSource)
	{		
	}


	/**
	 * Loads the first block; a query failure during this first fetch becomes a
	 * DataSourceEvaluationException.
	 */
	public void execute() throws DataSourceEvaluationException {
		//get the first block of results
		fetchNextBlock();
		if(fetchError != null){
			throw new DataSourceEvaluationException("Error fetching goods returns lines", fetchError);
		}
	}

	/**
	 * Runs the dispatch-note-line query with the stored params and replaces the iterator with one
	 * over its records. Errors are logged and kept in fetchError rather than thrown, leaving the
	 * iterator null.
	 */
	public void fetchNextBlock(){
		
		dispatchNoteLineIterator = null;
		fetchError = null;
		Collection dispatchNoteLineList = null;
		
		RecordBlock block = null;	
		// Query failures are logged and recorded, so that execute can report them as a failure.
		try{
			block = goodsReturns.findDispatchNoteLines(params, 1, BLOCK_SIZE);
		} catch(BOException e) {
			log.error(e);
			fetchError = e;
		} catch(RemoteException e) {
			log.error(e);
			fetchError = e;
		}
		
		if(block != null){
			dispatchNoteLineList=block.getRecords();			
		}
		// A failed or empty query leaves the iterator null, so hasNext returns false.
		if(dispatchNoteLineList != null && dispatchNoteLineList.size() > 0){
			dispatchNoteLineIterator = dispatchNoteLineList.iterator();
			//see if weve had all the records  if not set the flag for more.
			if(dispatchNoteLineList.size()==BLOCK_SIZE) {
				fetchNextBlock = true;
				nextBlockIndex--;
			}
			else fetchNextBlock = false;
		}
	}


	/**
	 * Answers from the current iterator; when it is exhausted and fetchNextBlock is set, it
	 * fetches again and answers from the new iterator, which may be null.
	 */
	public boolean hasNext(){
		if(dispatchNoteLineIterator == null) return false;

		boolean hasNext = dispatchNoteLineIterator.hasNext();
		// if false then get the next block then try again
		if(!hasNext && fetchNextBlock){
			fetchNextBlock();
			hasNext = (dispatchNoteLineIterator != null && dispatchNoteLineIterator.hasNext());
		}
		return hasNext;		 
	}

	/**
	 * Call only after hasNext returns true. Each call fetches the store's organisational unit and
	 * the line's product, then cost, price and the product's pack size. A BOException or
	 * RemoteException from these lookups stops the report.
	 */
	public Hashtable getNext()throws DataSourceEvaluationException{
		
		Hashtable row = new Hashtable();			
		GoodsReturnsReportDTO dto =  (GoodsReturnsReportDTO)dispatchNoteLineIterator.next();
		IOrganisationalUnitBE orgUnitBE = null;
		
		
		try{
			orgUnitBE = orgUnit.fetchOrgUnitBE(this.getStoreKey());
			product = productManager.findByPrimaryKey(dto.getProductID(),orgUnitBE );
		}catch(com.itellium.jack.bo.BOException e) {
			throw new DataSourceEvaluationException("Org Unit and Product", e);
		}
		catch(RemoteException e) {
			throw new DataSourceEvaluationException("Org Unit and Product", e);
		}
		
		BigDecimal cost = null;
		BigDecimal price = null;
		String packSize = null;
				
		try{
			cost = GoodsReturnsReportHelper.getCost(getCompanyKey(), getStoreKey(), dto.getProductID());
			price = GoodsReturnsReportHelper.getCurrentRetailPrice(getCompanyKey(), getStoreKey(), dto.getProductID());
			packSize = product.getPackSize();
		}catch(BOException ex){
			throw new DataSourceEvaluationException(
					"Error getting cost",ex);
		}
		
		// Total is unit price times quantity, e.g. 1.25 and 3 give 3.75, shown as "3.75"; if
		// either is missing it stays zero and shows "0.00".
		BigDecimal totalValue = new BigDecimal("0");
		if(dto.getUnitPrice()!= null && dto.getQty()!= null){
			totalValue = dto.getUnitPrice().multiply(new BigDecimal(dto.getQty()));				
		}
		
				
		// Every column is stored as a string, with an empty string for missing values, because
		// Hashtable rejects nulls.
		row.put("Line", dto.getLineNo()==null?"":dto.getLineNo().toString());
		row.put("ProductCode", dto.getProductCode()==null?"":dto.getProductCode());
		row.put("SellingCode", dto.getSellingCode()==null?"":dto.getSellingCode());
		row.put("ProductDescription",dto.getProductDesc()==null?"":dto.getProductDesc());
		row.put("Size", packSize==null?"":packSize);
		// Supplier product codes are cut to their first seven characters.
		row.put("SupplierProdCode", dto.getSupplierProductCode()==null?"":trunc(dto.getSupplierProductCode()));
		String uom = dto.getUOM()==null?"":dto.getUOM();		
		// When contents and outer unit are both known, the unit gains a pack description, e.g.
		// "EA" with contents 12 and outer unit "CS" becomes "EA 12*CS"; the "0" pattern rounds
		// contents to a whole number.
		if(dto.getContents() != null && dto.getOuterUnitOfMeasure() != null){
			uom = uom + " "+ new DecimalFormat("0").format(dto.getContents()) + 
			"*"+ dto.getOuterUnitOfMeasure();					
		}
		row.put("UOM", uom);		
		
		// Quantity is shown as a whole number with no grouping separator.
		row.put("Qty", dto.getQty()==null?"":new DecimalFormat("0").format(new BigDecimal(dto.getQty())));
		row.put("UnitPrice", dto.getUnitPrice()==null?"":dto.getUnitPrice().toString());
		row.put("TotalValue", new DecimalFormat("0.00").format(totalValue));
		row.put("Reason", dto.getReasonDesc()==null?"":dto.getReasonDesc());
			
		return row;
	}
	
	/**
	 * Returns at most the first seven characters, e.g. "ABCDEFGHIJ" becomes "ABCDEFG"; shorter
	 * codes and null come back unchanged.
	 */
	private String trunc(String supplierProductCode) {
		if(supplierProductCode!=null){
			if (supplierProductCode.length()>7){
				return supplierProductCode.substring(0, 7);
			}else{
				return supplierProductCode;
			}
		}else{
			return supplierProductCode;
		}
	}

	/**
	 * This data source offers no key values.
	 */
	public String getPossibleKeyValues() { return null;}

	public void close(){
	}
}
