/*
 * Report data source that lists the lines of one stock transfer dispatch note. initialize reads
 * optional string parameters and the system company and store values into a
 * StockTransferParameters object, creates the business objects it needs and checks that both
 * calendar weeks resolve. execute then loads the lines, and the report engine alternates hasNext
 * and getNext to read them. getNext adds the product's pack size for the current store and turns
 * each line into a Hashtable of display strings, including a derived total value. Fetch failures
 * are kept in a field and raised from execute.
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
import com.cytelin.v21.star.domain.reports.IStockTransferReport;
import com.cytelin.v21.star.domain.reports.StockTransferParameters;
import com.cytelin.v21.star.domain.reports.StockTransferReportHome;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.StockTransferReportDTO;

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

public class StockTransferDetailDataSource extends BaseDataSource {

	protected Log log = LogFactory.getLog(getClass());

	//fetch all results in one block
	private static final int BLOCK_SIZE = -1;

	private int nextBlockIndex = 1;

	/**
	 * Set by fetchNextBlock when the last fetch's size matched BLOCK_SIZE; hasNext then refetches
	 * once the current iterator runs dry.
	 */
	private boolean fetchNextBlock = false;

	/**
	 * Null until a fetch returns at least one line, and reset to null at the start of each fetch;
	 * hasNext treats null as having no rows.
	 */
	private Iterator dispatchNoteLineIterator;

	private IStockTransferReport stockTransfer;

	/**
	 * Built in initialize and passed unchanged to every findDispatchNoteLines call.
	 */
	private StockTransferParameters params;

	private IProductManager productManager;

	/**
	 * Overwritten with the product of the row being built in getNext.
	 */
	private IProduct product;

	private IProductMetricManager productMetricManager;

	private IOrganisationalUnit orgUnit;

	/**
	 * Holds the exception from the latest fetch, or null; it is cleared at the start of each
	 * fetch.
	 */
	private Exception fetchError;

	/**
	 * Initialize this Report DataSource with the Report Element (descriptor)
	 * and the initialization parameters obtained from the Report Request.
	 * These parameters contain parameters fetched by Paremeter expressions and
	 * from a passed parameter map to the Engine.
	 * The StockTransferDetailDataSource accepts the following initParams:
	<BR> header_desc (String)
	<BR> dispatch note id (String)
	<BR> transfer no (String)
	<BR> to store code (String)
	<BR> to store name (String)
	<BR> from store code (String)
	<BR> from store name (String)
	<br> (Engine will initialize this params with system
	<br> parameters store code and store key.)
	 * @param dataSourceElement
	 * @param initParams
	 * @param dataSourceProperties
	 * @throws DataSourceInitializationException
	 */
	public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException {
		// Base initialisation runs first; the company, store and week getters used later in this
		// method come from the base class.
		super.initialize(dataSourceElement, initParams, dataSourceProperties);

		params = new StockTransferParameters();
		
		// Each parameter is optional and is set only when present, with surrounding spaces
		// trimmed; a value that is not a String raises ClassCastException, which is turned into an
		// initialisation error below.
		try {
			//init params from initParams (params are function parameters)
			if((InitParam)initParams.get("header_desc") != null)
				params.setHeaderDesc(((String)((InitParam)initParams.get("header_desc")).getValue()).trim());
			
			if((InitParam)initParams.get("dispatch_note_id") != null)
				params.setDispatchNoteID(((String)((InitParam)initParams.get("dispatch_note_id")).getValue()).trim());
			
			if((InitParam)initParams.get("transfer_no") != null)
				params.setTransferNo(((String)((InitParam)initParams.get("transfer_no")).getValue()).trim());
			
			if((InitParam)initParams.get("to_store_code") != null)
				params.setToStoreCode(((String)((InitParam)initParams.get("to_store_code")).getValue()).trim());
			
			if((InitParam)initParams.get("to_store_name") != null)
				params.setToStoreName(((String)((InitParam)initParams.get("to_store_name")).getValue()).trim());
			
			if((InitParam)initParams.get("from_store_code") != null)
				params.setFromStoreCode(((String)((InitParam)initParams.get("from_store_code")).getValue()).trim());
			
			if((InitParam)initParams.get("from_store_name") != null)
				params.setFromStoreName(((String)((InitParam)initParams.get("from_store_name")).getValue()).trim());
			
			
		} catch (ClassCastException cce) {
			throw new DataSourceInitializationException("Invalid class types found in InitParams. StockTransferDetailDataSource requires\n "
			+ "\"header_desc\" (String)\n "
			+ "\"transfer_no\" (String)\n "
			+ "\"to_store_code\" (String)\n "
			+ "\"to_store_name\" (String)\n "
			+ "\"from_store_code\" (String)\n "
			+ "\"from_store_name\" (String)", cce);
		}

		//make sure system params are copied into parameters object
		//(no null checks on **these** as a sysParam should be set on every report, like company code)
		params.setCompanyCode(getCompanyCode());
		params.setCompanyKey(getCompanyKey());
		params.setStoreCode(getStoreCode());
		params.setStoreKey(getStoreKey());
		
		try {
			stockTransfer = StockTransferReportHome.create();
		} catch (BOException e) {
			throw new DataSourceInitializationException("Error obtaing IStockTransfer business entity", e);
		} catch (RemoteException e) {
			throw new DataSourceInitializationException("Error obtaing IStockTransfer business entity", e);
		}

		// Failure to create any of these business objects stops initialisation, so the data source
		// never runs half set up.
		try {
			productManager = ProductManagerHome.create();
		} catch (Exception ex) {
			throw new DataSourceInitializationException("Error obtaing IProductManager business entity", ex);
		}

		try {
			productMetricManager = ProductMetricManagerHome.create();
		} catch (Exception ex) {
			throw new DataSourceInitializationException("Error obtaing IProductMetricManager business entity", ex);
		}

		try {
			orgUnit = OrganisationalUnitHome.create();
		} catch (Exception ex) {
			throw new DataSourceInitializationException("Error obtaing IOrganisationalUnit business entity", ex);
		}

		// Both weeks must resolve; otherwise the report is refused with "Calendar not set up".
		if (getLastWeekNumber() == null){
			throw new DataSourceInitializationException("Calendar not set up");
		}
		if (getThisWeekNumber() == null){
			throw new DataSourceInitializationException("Calendar not set up");
		}

	}

	/**
	 * Left empty: lines come from the stock transfer business object in fetchNextBlock, not from
	 * the statement.
	 */
	public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {
	}

	public void execute() throws DataSourceEvaluationException {
		// A failed fetch leaves no iterator, so without this check the report would show no rows
		// instead of failing.
		fetchNextBlock();
		if (fetchError != null) {
			throw new DataSourceEvaluationException("Error fetching stock transfer lines", fetchError);
		}
	}

	// call the db to get the initial record block
	public void fetchNextBlock() {
		// Reset first, so a failed or empty fetch leaves neither stale rows nor a stale error from
		// an earlier call.
		dispatchNoteLineIterator = null;
		fetchError = null;

		Collection dispatchNoteLineList = null;

		RecordBlock block = null;

		// Fetch errors are logged and kept, so that execute can report them as a failure.
		try {
			// Requests from record 1 with BLOCK_SIZE. Errors are stored rather than thrown because
			// hasNext also calls this method and cannot throw checked exceptions.
			block = stockTransfer.findDispatchNoteLines(params, 1, BLOCK_SIZE);
		} catch (BOException e) {
			log.error(e);
			fetchError = e;
		} catch (RemoteException e) {
			log.error(e);
			fetchError = e;
		}
		if(block != null){
			dispatchNoteLineList = block.getRecords();
		}

		// A null or empty list leaves the iterator null, so hasNext returns false at once; only a
		// list whose size equals BLOCK_SIZE marks that more may follow.
		if (dispatchNoteLineList != null && dispatchNoteLineList.size() > 0) {
			dispatchNoteLineIterator = dispatchNoteLineList.iterator();
			if (dispatchNoteLineList.size() == BLOCK_SIZE) {
				fetchNextBlock = true;
				nextBlockIndex--;
			} else {
				fetchNextBlock = false;
			}
		}
	}

	public boolean hasNext() {
		if (dispatchNoteLineIterator == null) {
			return false;
		}
		boolean hasNext = dispatchNoteLineIterator.hasNext();
		// Once the current lines are used up and another block is flagged, refetch and report
		// whether the new iterator has lines; a failed refetch leaves it null and yields false.
		if (hasNext == false && fetchNextBlock) {
			fetchNextBlock();
			hasNext = (dispatchNoteLineIterator != null && dispatchNoteLineIterator.hasNext());
		}
		return hasNext;
	}

	public Hashtable getNext() throws DataSourceEvaluationException {
		Hashtable row = new Hashtable();

		// Must follow a true hasNext, and the cast expects each record to be a
		// StockTransferReportDTO.
		StockTransferReportDTO dto = (StockTransferReportDTO)dispatchNoteLineIterator.next();

		IOrganisationalUnitBE orgUnitBE = null;
		BigDecimal cost = null;
		BigDecimal price = null;
		String packSize = null;
		
		try {
			// The store's org unit is fetched for every row, so the product lookup is made for the
			// report's store.
			orgUnitBE = orgUnit.fetchOrgUnitBE(getStoreKey());
			product = productManager.findByPrimaryKey(dto.getProductID(), orgUnitBE);
		} catch (BOException e) {
			throw new DataSourceEvaluationException("Org Unit and Product", e);
		} catch (RemoteException e) {
			throw new DataSourceEvaluationException("Org Unit and Product", e);
		}


		// Pack size comes from the product found above; a BOException from any of these lookups
		// aborts the row with an evaluation exception.
		try {
			cost = StockReportHelper.getCost(getCompanyKey(), getStoreKey(), dto.getProductID());
			price = StockReportHelper.getCurrentRetailPrice(getCompanyKey(), getStoreKey(), dto.getProductID());
			packSize = product.getPackSize();
		} catch (BOException ex) {
			throw new DataSourceEvaluationException("Error getting cost", ex);
		}
		
		// The total stays zero when either unit price or quantity is missing: unit price 2.50 and
		// quantity 4 give 10.00, while a missing quantity gives "0.00".
		BigDecimal totalValue = new BigDecimal("0");
		if (dto.getUnitPrice() != null && dto.getQty() != null){
			totalValue = dto.getUnitPrice().multiply(new BigDecimal(dto.getQty()));
		}

		// Every key is put with nulls replaced by "", because a Hashtable rejects null values, so
		// each of the eleven keys is present in every row.
		row.put("Line", dto.getLineNo() == null ? "" : dto.getLineNo().toString());
		row.put("ProductCode", dto.getProductCode() == null ? "" : dto.getProductCode());
		row.put("SellingCode", dto.getSellingCode() == null ? "" : dto.getSellingCode());
		row.put("ProductDescription", dto.getProductDesc() == null ? "" : dto.getProductDesc());
		row.put("Size", packSize == null ? "" : packSize);
		// The supplier product code is cut to its first seven characters by trunc.
		row.put("SupplierProdCode", dto.getSupplierProductCode() == null ? "" : trunc(dto.getSupplierProductCode()));
		
		String uom = dto.getUOM() == null ? "" : dto.getUOM();
		// Contents and outer unit are appended only when both are present, rounded to a whole
		// number: UOM "EA", contents 12 and outer "CS" give "EA 12*CS".
		if(dto.getContents()!=null && dto.getOuterUnitOfMeasure() !=null){
			uom = uom + " " + new DecimalFormat("0").format(dto.getContents()) + "*"+ dto.getOuterUnitOfMeasure();
		}
		row.put("UOM", uom);
		
		// The "0" pattern shows quantity as a whole number, rounding any fraction half-even. Unit
		// price keeps its own scale through toString, and the total always shows two decimals.
		row.put("Qty", dto.getQty() == null ? "": new DecimalFormat("0").format(new BigDecimal(dto.getQty())));		
		row.put("UnitPrice", dto.getUnitPrice() == null ? "" : dto.getUnitPrice().toString());
		row.put("TotalValue", new DecimalFormat("0.00").format(totalValue));
		row.put("Reason", dto.getReasonDesc() == null ? "" : dto.getReasonDesc());

		return row;
	}

	/**
	 * Codes of up to seven characters are returned unchanged and longer ones are cut, so
	 * "ABCDEFGHIJ" becomes "ABCDEFG"; null passes through as null.
	 */
	private String trunc(String supplierProductCode) {
		if (supplierProductCode != null && supplierProductCode.length() > 7){
			return supplierProductCode.substring(0, 7);
		}else{
			return supplierProductCode;
		}
	}



	/**
	 * Nothing to release: no connection or cursor is held, only the line iterator.
	 */
	public void close() {
	}

	/**
	 * Returns null, so this source offers no list of key values.
	 */
	public String getPossibleKeyValues() {
		return null;
	}

}
