/*
 * Supplies report rows for goods received in a product, supplier, delivery-note and date range for
 * the current company and store. initialize reads the optional string filters from the init
 * parameters, builds the query parameters and obtains the goods-received and product-metric
 * business entities. execute then runs the query and keeps an iterator over the returned records.
 * The report engine pulls rows by alternating hasNext and getNext, and each getNext turns one
 * goods-received record into a keyed row, looking up cost, retail price and pack size per product.
 * execute must run before hasNext, because hasNext returns false while no iterator exists.
 */
package com.cytelin.v21.star.maintenance.service.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.product.IProductMetricManager;
import com.cytelin.v21.star.domain.product.ProductMetricManagerHome;
import com.cytelin.v21.star.domain.reports.GoodsReceivedHome;
import com.cytelin.v21.star.domain.reports.GoodsReceivedParameters;
import com.cytelin.v21.star.domain.reports.IGoodsReceived;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.GoodsReceivedDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class GoodsReceivedDetailDataSource extends BaseDataSource{

	private static final int BLOCK_SIZE = -1;
	protected Log log = LogFactory.getLog(getClass());
	private int nextBlockIndex = 1;
	/**
	 * Set by fetchNextBlock when another block should be fetched once the current iterator is
	 * exhausted; hasNext reads it.
	 */
	private boolean fetchNextBlock = false;

	private String productCodeFrom;
	private String productCodeTo;
	private String supplierCodeFrom;
	private String supplierCodeTo;
	private String supplyType;
	/**
	 * Iterator over the current block's records; null before execute and after a query that failed
	 * or returned no records, which makes hasNext report false.
	 */
	private Iterator productIterator;
	private String dateFrom;
	private String dateTo;
	/**
	 * These start as empty strings, while the other filters stay null when their init parameter is
	 * absent.
	 */
	private String delNoteFrom = "";
	private String delNoteTo = "";

	private IGoodsReceived goodsReceived;
	private GoodsReceivedParameters params;
	private IProductMetricManager productMetricManager;
	/**
	 * Query failure from the latest fetchNextBlock, cleared at the start of each fetch; execute
	 * rethrows it.
	 */
	private Exception fetchError;

	/**
	 * Must complete before execute, since it fills params, which every query reuses, and creates
	 * the business entities used while fetching and building rows.
	 */
	public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException {
		super.initialize(dataSourceElement, initParams, dataSourceProperties);

		// Each filter is read only when its key is present, then trimmed; a present value that is
		// not a String raises ClassCastException, reported below as an initialization failure
		// listing the expected keys.
		try {
			if((InitParam)initParams.get("product_code_from") != null){
				productCodeFrom = ((String)((InitParam)initParams.get("product_code_from")).getValue()).trim();				
			}

			if((InitParam)initParams.get("product_code_to") != null){
				productCodeTo = ((String)((InitParam)initParams.get("product_code_to")).getValue()).trim();
			}

			if((InitParam)initParams.get("supplier_code_from") != null){
				supplierCodeFrom = ((String)((InitParam)initParams.get("supplier_code_from")).getValue()).trim();				
			}

			if((InitParam)initParams.get("supplier_code_to") != null){
				supplierCodeTo = ((String)((InitParam)initParams.get("supplier_code_to")).getValue()).trim();
			}

			if((InitParam)initParams.get("supply_type") != null){
				supplyType = ((String)((InitParam)initParams.get("supply_type")).getValue()).trim();
			}
			
			if((InitParam)initParams.get("delivery_note_from") != null){
				delNoteFrom = ((String)((InitParam)initParams.get("delivery_note_from")).getValue()).trim();				
			}

			if((InitParam)initParams.get("delivery_note_to") != null){
				delNoteTo = ((String)((InitParam)initParams.get("delivery_note_to")).getValue()).trim();
			}

			if((InitParam)initParams.get("date_from") != null){
				dateFrom = ((String)((InitParam)initParams.get("date_from")).getValue()).trim();
			}

			if((InitParam)initParams.get("date_to") != null){
				dateTo = ((String)((InitParam)initParams.get("date_to")).getValue()).trim();
			}

		} 
		catch(ClassCastException cce){
			throw new DataSourceInitializationException("Invalid class types found in InitParams. " +
					"GoodsReceivedDetailDataSource requires\n" +
					" \"product_code_from\" (String)\n" +
					" \"product_code_to\" (String)\n" +
					" \"delivery_note_from\" (String)\n" +
					" \"delivery_note_to\" (String)\n" +
					" \"date_from\" (String)\n" +
					" \"date_to\" (String)\n" +
					" \"supply_type\" (String)\n" +
					" \"supplier_code_from\" (String)\n" +
					" \"supplier_code_to\" (String)", 
					cce);
		}

		params = new GoodsReceivedParameters();

		// Company and store come from the base class and scope the query alongside the filters.
		params.setCompanyCode(getCompanyCode());
		params.setCompanyKey(getCompanyKey());
		params.setStoreCode(getStoreCode());
		params.setStoreKey(getStoreKey());
		// filter on params
		params.setSkuFrom(productCodeFrom);
		params.setSkuTo(productCodeTo);
		params.setDateFrom(dateFrom);
		params.setDateTo(dateTo);
		params.setDeliveryNoteFrom(delNoteFrom);
		params.setDeliveryNoteTo(delNoteTo);
		params.setSuppCodeFrom(supplierCodeFrom);
		params.setSuppCodeTo(supplierCodeTo);
		try{
			// A missing supply type passes null to parseInt, which also throws
			// NumberFormatException, so both absent and non-numeric values are logged and fall
			// back to supply type 0.
			params.setSupplyType(Integer.parseInt(supplyType));	
		}catch (NumberFormatException ex1){
			log.error("Error converting supply type", ex1);
			params.setSupplyType(0);
		}


		try{
			// A failure creating either entity aborts initialization, so later methods can use
			// both without null checks.
			goodsReceived = GoodsReceivedHome.create();	
		}catch(Exception ex2){
			throw new DataSourceInitializationException("Error obtaing IGoodsReceived business entity", ex2);
		}

		try{
			productMetricManager = ProductMetricManagerHome.create();	
		}catch(Exception ex2){
			throw new DataSourceInitializationException("Error obtaing IProductMetricManager business entity", ex2);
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
	@Override
	public void initializeDatabaseConnection(String statement,DBParamsReportDataSource dbParamsDataSource)
	{		
	}

	
	/**
	 * Loads the first block; a query failure during this first fetch is turned into a
	 * DataSourceEvaluationException.
	 */
	@Override
	public void execute() throws DataSourceEvaluationException {

		//get the first block of results
		fetchNextBlock();
		if(fetchError != null){
			throw new DataSourceEvaluationException("Error fetching goods received products", fetchError);
		}
	}

	/**
	 * Runs the goods-received query with the stored params and replaces the current iterator with
	 * one over the returned records. Errors are not thrown: the iterator stays null and the
	 * exception is kept in fetchError.
	 */
	public void fetchNextBlock(){

		productIterator = null;
		fetchError = null;
		Collection productList = null;

		// Fetch products from the goods received query
		RecordBlock block = null;	
		// Query failures are logged and recorded, so that execute can report them as a failure.
		try{
			block = goodsReceived.findProducts(params, 1, BLOCK_SIZE);
		} catch(BOException e) {
			log.error(e);
			fetchError = e;
		} catch(RemoteException e) {
			log.error(e);
			fetchError = e;
		}

		// A failed query leaves block null, and an empty result leaves the iterator null, so in
		// both cases hasNext returns false.
		if(block != null){
			productList=block.getRecords();			
		}
		if(productList != null && productList.size() > 0){
			productIterator = productList.iterator();
			//see if weve had all the records  if not set the flag for more.
			if(productList.size()==BLOCK_SIZE) {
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
		if(productIterator == null) return false;
		
		boolean hasNext = productIterator.hasNext();
		// if false then get the next block then try again
		if(!hasNext && fetchNextBlock){
			fetchNextBlock();
			hasNext = (productIterator != null && productIterator.hasNext());
		}
		return hasNext;		 
	}

	/**
	 * Call only after hasNext returns true, or next() on the iterator throws. Cost, current retail
	 * price and pack size are looked up by the record's primary key, and a BOException from these
	 * lookups stops the report.
	 */
	public Hashtable getNext()throws DataSourceEvaluationException{
		Hashtable row = new Hashtable();			
		GoodsReceivedDTO dto =  (GoodsReceivedDTO)productIterator.next();		
		BigDecimal cost = null;
		BigDecimal price = null;
		String packSize = null;
		try{			
			cost = StockReportHelper.getCost(getCompanyKey(),
					getStoreKey(), dto.getPrimaryKey());
			price = StockReportHelper.getCurrentRetailPrice(getCompanyKey(),
					getStoreKey(), dto.getPrimaryKey());
			packSize = productMetricManager.getPackSize(dto.getPrimaryKey(), null);
		}catch(BOException ex){
			throw new DataSourceEvaluationException(
					"Error getting cost",ex);
		}
		// Hashtable rejects null values, so optional fields are either replaced with an empty
		// string or left out of the row.
		if(dto.getSupplierCode()!= null)row.put("SupplierCode", dto.getSupplierCode());
		else row.put("SupplierCode", "");
		if (dto.getSupplierName() !=null)row.put("SupplierName", dto.getSupplierName()); 
		row.put("AdviceNote", dto.getDeliveryNoteNumber());
		if(dto.getGoodsReveivedNoteNumber()!= null)row.put("Grn", dto.getGoodsReveivedNoteNumber());
		else row.put("Grn", "");
		if(dto.getReceivedDate()!= null)row.put("Date", dto.getReceivedDate());
		if(dto.getPurchaseOrderNumber()!=null)row.put("OrderNumber", dto.getPurchaseOrderNumber());
		else row.put("OrderNumber", "");
		row.put("Sku", dto.getProductSku());
		row.put("Description", dto.getProductDesc());
		if(packSize!= null)row.put("PackSize", packSize);
		row.put("CaseSize", goodsReceived.getCaseSize(dto));
		if(dto.getDeliveryUNOMCode()!=null) row.put("DeliveryUOM", dto.getDeliveryUNOMCode());
		if(dto.getQtyReceived()!=null) row.put("DeliveredQty", dto.getQtyReceived());
		if(cost != null)row.put("UnitCost", cost);
		// Extended values multiply the unit figure by the received quantity, e.g. unit cost 2.50
		// and quantity 4 give 10.00; each is omitted when its unit figure or the quantity is
		// missing.
		if(cost!= null && dto.getQtyReceived()!=null) row.put("ExtendedCost", cost.multiply(dto.getQtyReceived()));
		if(price!=null) row.put("UnitRetail", price);
		if(price != null && dto.getQtyReceived()!=null)row.put("ExtendedRetail",  price.multiply(dto.getQtyReceived())); 
		return row;
	}
	
	/**
	 * This data source offers no key values.
	 */
	public String getPossibleKeyValues() { return null;}
	
	public void close(){
	}
}
