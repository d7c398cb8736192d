/*
 * Feeds a stock audit report one movement at a time. initialize() copies optional parameters into
 * a StockAuditParameters object together with the company and store from the base class. execute()
 * asks the stock audit entity for the first block of records, and hasNext()/getNext() walk that
 * block. For each StockAuditReportDTO, getNext() may filter by movement type and converts the
 * signed quantity and prices from stock recording to stock reporting units through the product. It
 * then values the movement at cost or selling price according to valued_at and builds reason text
 * whose fields depend on the movement type constant.
 */
package com.cytelin.v21.star.maintenance.service.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.reports.IStockAuditReport;
import com.cytelin.v21.star.domain.reports.StockAuditParameters;
import com.cytelin.v21.star.domain.reports.StockAuditReportHome;
import com.cytelin.v21.star.domain.stock.IProductQuantity;
import com.cytelin.v21.star.domain.stock.IStockConversion;
import com.cytelin.v21.star.domain.stock.ProductQuantityHome;
import com.cytelin.v21.star.framework.common.util.Constants;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.StockAuditReportDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.commons.validator.GenericValidator;
import org.w3c.dom.Element;

public class StockAuditDetailDataSource extends BaseDataSource{

	/**
	 * Sent as the block size with every request; only a returned block of exactly this size sets
	 * fetchNextBlock so that hasNext() fetches again.
	 */
	private static final int BLOCK_SIZE = -1;
	
	protected Log log = LogFactory.getLog(this.getClass());
	
	/** The current block index, indexed from one rather than zero. */
	private int nextBlockIndex  = 1;
	/** whether there is another block to fetch */
	private boolean fetchNextBlock = false;
	
	/** iterator over the current block of stock audit records */
	private Iterator productIterator;
	
	/**
	 * Selects the valuation in getNext(): "1" values movements at cost, "3" at selling price, and
	 * any other number adds no stock value. It must parse as an integer for every row that passes
	 * the filter.
	 */
	private String valuedAt;
	
	
	private IStockAuditReport stockAudit;
	
	/**
	 * Filter criteria sent with every findProducts() call; filled in initialize() and read again
	 * in getNext() for the movement type filter.
	 */
	private StockAuditParameters params;
	
	int movementTypeFilter=0;
	
	
	/**
	 * Every parameter is optional and is only set when present. Any exception while reading them,
	 * including a wrong type, a short date string or a non-numeric category or condition, becomes
	 * DataSourceInitializationException.
	 */
	public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties)
		throws DataSourceInitializationException {
		super.initialize(dataSourceElement, initParams, dataSourceProperties);

		try{
			
			this.params = new StockAuditParameters();
			
			if ( ( InitParam)initParams.get("product_code") != null  ) 
				params.setSkuFrom(((String)((InitParam)initParams.get("product_code")).getValue()).trim());
			
			if (( InitParam)initParams.get("date_from") != null)
			{
				String s = (String)((InitParam)initParams.get("date_from")).getValue();
				// Dates arrive as day, month and year at fixed positions 0-1, 3-4 and 6-9 with one
				// separator between them, and are rearranged to year, month, day, so DD/MM/YYYY
				// becomes YYYYMMDD.
				params.setDateFrom(s.substring(6,10) + s.substring(3,5) + s.substring(0,2));
			}
			
			if (( InitParam)initParams.get("date_to") != null)
			{
				String s = (String)((InitParam)initParams.get("date_to")).getValue();
				params.setDateTo(s.substring(6,10) + s.substring(3,5) + s.substring(0,2));
			}
			
			if (( InitParam)initParams.get("movement_type") != null) params.setMovementType(((String)((InitParam)initParams.get("movement_type")).getValue()));

			if (( InitParam)initParams.get("stock_category") != null) params.setCategory(Integer.parseInt((String)((InitParam)initParams.get("stock_category")).getValue()));
			if (( InitParam)initParams.get("stock_condition") != null) params.setCondition(Integer.parseInt((String)((InitParam)initParams.get("stock_condition")).getValue()));
			
			if (( InitParam)initParams.get("supplier_code") != null) params.setSuppCodeFrom(((String)((InitParam)initParams.get("supplier_code")).getValue()));
			if (( InitParam)initParams.get("to_supplier_code") != null) params.setSuppCodeTo(((String)((InitParam)initParams.get("to_supplier_code")).getValue()));
			
			if (( InitParam)initParams.get("orgu_code") != null) params.setOrguCode(((String)((InitParam)initParams.get("orgu_code")).getValue()));
			if (( InitParam)initParams.get("orgu_name") != null) params.setOrguName(((String)((InitParam)initParams.get("orgu_name")).getValue()));
			
			if (( InitParam)initParams.get("valued_at") != null) this.valuedAt = (String)((InitParam)initParams.get("valued_at")).getValue();
		}catch(Exception cce){
			throw new DataSourceInitializationException("Invalid class types found in InitParams.", cce);
		}
		
		
		this.params.setCompanyCode(this.getCompanyCode());
		this.params.setCompanyKey(this.getCompanyKey());
		this.params.setStoreCode(this.getStoreCode());
		this.params.setStoreKey(this.getStoreKey());
		
		
		try{
			// A blank or non-numeric movement type leaves the filter at 0, and the
			// NumberFormatException is ignored.
			this.movementTypeFilter = Integer.parseInt(this.params.getMovementType());
		}catch(NumberFormatException ex){}
		
		try{
			this.stockAudit = StockAuditReportHome.create();
		}catch(Exception ex)
		{
			throw new DataSourceInitializationException( "Error obtaing IStockAudit business entity", ex);
		}


	}
	
	public void execute() throws DataSourceEvaluationException {
		
		fetchNextBlock();
	}
	
	public void fetchNextBlock() {
		
		productIterator = null;
		Collection productList = null;
		
		RecordBlock block = null;
		
		try{
			// Always requests block 1; a failed lookup is only logged, which leaves
			// productIterator null so the report appears empty.
			block = this.stockAudit.findProducts(this.params, 1, this.BLOCK_SIZE);
		}catch(BOException e){
			log.error(e);
		}catch(RemoteException e){
			log.error(e);
		}
		
		if(block != null) productList = block.getRecords();
		
		if(productList != null && productList.size() >0 ){
			
			productIterator = productList.iterator();
			
			if (productList.size() == this.BLOCK_SIZE) {
				fetchNextBlock = true;
				nextBlockIndex--;
			} else {
				fetchNextBlock = false;
			}
		}
	}
	
	/**
	 * Nothing to release; the fetched block is held only through productIterator.
	 */
	public void close() {
	}

	public boolean hasNext() {
		
		// Unlike getNext(), this never throws: an empty or failed fetch simply yields false.
		if (productIterator == null) return false;
		
		boolean hasNext = productIterator.hasNext();
		
		// if there are no records in this block try and load some more
		if (!hasNext && fetchNextBlock) {
			fetchNextBlock();
			hasNext = (productIterator != null) && productIterator.hasNext();
		}
		return hasNext;
	}
	
	public Hashtable getNext() throws DataSourceEvaluationException {
		
		Hashtable row = new Hashtable();
		
		// Requires hasNext() to have returned true; otherwise productIterator may be null or used
		// up.
		StockAuditReportDTO dto = (StockAuditReportDTO)productIterator.next();
		// A row that is filtered out is still consumed and returned as an empty Hashtable. For
		// example, movement_type "1" keeps constants 4, 5, 6, 15 and 16, which getMovementType()
		// maps to 1, and drops constant 9, which maps to 3.
		boolean process = true;	
		
		// Ability to filter on Movement Type available in Report Manager
		if( ! GenericValidator.isBlankOrNull(params.getMovementType())  && Integer.parseInt(params.getMovementType())!= getMovementType(dto.getMovementTypeConst().intValue())){
			process = false;
			}	
		
		if(process)
		{ 
			
		// COLUMNS
		row.put("ProductCode",dto.getProductCode());
		if(dto.getProductName()!=null)row.put("ProductDescription",dto.getProductName());
			
		row.put("Date",dto.getStockMovementDateTime());
		row.put("TypeConstant", dto.getMovementTypeConst() + "");
		row.put("TypeName", dto.getMovementTypeName() + "");
		if(dto.getUserLoginName()!=null)row.put("User",dto.getUserLoginName());
		if(dto.getDocumentReference()!=null)row.put("Document",dto.getDocumentReference());
		
		BigDecimal moveQuantity;
		// A movement with no new destination quantity is taken as stock leaving, so its quantity
		// is negated: 5 becomes -5, and the stock value below turns negative.
		if (dto.getToQuantityNew() == null) moveQuantity = (dto.getMovementQty()).negate();
		else				  moveQuantity = dto.getMovementQty(); // Use only the SOURCE value for the QTY...
		
		String formattedReportingMoveQuantity = null;
		BigDecimal reportingMoveQuantity = null;
		IProduct product = null;
		// The product is found by code in the report's org unit. The signed quantity is built in
		// its stock recording unit and then read back, both formatted and as a number, in the
		// stock reporting unit.
		try{
			
			// Reporting Quanities (w/sign) must be put in Reporting Unom and formatted - these are held in Stock Unoms
			product = ProductServiceHome.create().findByProductCode(dto.getProductCode(), this.getOrgUnit());
			IProductQuantity qty = null;
			qty = ProductQuantityHome.create(product, moveQuantity, product.getStockRecordingUnit());
			if(qty != null) formattedReportingMoveQuantity = qty.getFormattedQuantityStockReportingOnly();
			reportingMoveQuantity = qty.getQuantityStockReporting();
		}catch(BOException e){
			log.error(e);
			throw new DataSourceEvaluationException("Caught BOException", e);
		}catch(RemoteException e){
			log.error(e);
			throw new DataSourceEvaluationException("Caught RemoteException", e);
		}
		
		row.put("PackSize", product.getPackSize());
		// A null formatted quantity prints as 0.00.
		if (formattedReportingMoveQuantity == null) formattedReportingMoveQuantity = "0.00";
		row.put("MovementQty", formattedReportingMoveQuantity);
		
		BigDecimal sellPrice = Constants.ZERO;
		BigDecimal costPrice = Constants.ZERO;
		BigDecimal stockRecordingCostPrice = Constants.ZERO;
		BigDecimal stockRecordingSellPrice = Constants.ZERO;
		BigDecimal movValue = Constants.ZERO; // stock value (price * qty)
		try{
			IStockConversion conv = product.getUnomConverter();
			if (dto.getSellingPrice() != null) {
				
				// The unconverted stock recording prices are kept for the stock value, while the
				// reporting-unit prices fill the SellingPrice and Cost columns.
				stockRecordingSellPrice = dto.getSellingPrice();
				// With a zero reporting quantity on movement types 1 and 2 the unconverted price is used
				if (reportingMoveQuantity.compareTo(Constants.ZERO) == 0 && (
						dto.getMovementTypeConst().intValue()==1||dto.getMovementTypeConst().intValue()==2)){
					sellPrice = dto.getSellingPrice();
				}
				else {
					sellPrice = conv.convertFromStockValue(dto.getSellingPrice(), product.getStockReportingUnit());
				}
				row.put("SellingPrice", sellPrice);
			}
			// Cost is left unconverted whenever the reporting quantity is zero, for any movement
			// type; the selling price is left unconverted only for types 1 and 2.
			if (dto.getCostPrice() != null) {
				
				if (reportingMoveQuantity.compareTo(Constants.ZERO) == 0) costPrice = dto.getCostPrice();
				else costPrice = conv.convertFromStockValue(dto.getCostPrice(), product.getStockReportingUnit());
				stockRecordingCostPrice = dto.getCostPrice();
				row.put("Cost", costPrice);
			}
		}catch(BOException e){
			// A conversion failure is only logged: prices already set stay, the rest remain zero,
			// and the row is still returned.
			log.error(e);
		}
			
		// For cost (1) or selling (3), the matching column is replaced by a half-up two-place
		// value when positive, so 2.345 becomes 2.35. The stock value multiplies the signed
		// quantity by the stock recording price, so -4 at 2.50 gives -10. Other valuations leave
		// the stock value at zero.
		switch(Integer.parseInt(this.valuedAt)){
			case 1:{
				if (costPrice.compareTo(Constants.ZERO) > 0) row.put("Cost", costPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
				movValue = moveQuantity.multiply(stockRecordingCostPrice);
				break;
			}
			case 3: {
				if (sellPrice.compareTo(Constants.ZERO) > 0) row.put("SellingPrice", sellPrice.setScale(2, BigDecimal.ROUND_HALF_UP));
				movValue = moveQuantity.multiply(stockRecordingSellPrice);
				break;
			}
		}
		
		// A zero stock value, which every row under another valuation has, leaves StockValue out.
		if (movValue.signum() != 0) row.put("StockValue", movValue);
		
		/* Below here is complicated - reasons given depend on the movementType */
		String detail = null; // goes at top "Reason"
		String extendedDetail = null;
		// Which DTO fields feed Reason and ExtendedReason depends on the movement type constant;
		// constants without a case, such as 1, get neither column.
		switch(dto.getMovementTypeConst().intValue()){
		case 2:
		case 3:
		case 7:
		case 13:
		case 14:
		{
			if (dto.getReasonDesc() != null) detail = "Reason: " + dto.getReasonDesc();
			// falls through to add the category/condition details
		}
		// Builds "Category/Condition From: A/B To: C/D". Each half needs both its category and its
		// condition, and when only the destination is known the text starts with " To:".
		case 11:
		case 12:
		{
			if(dto.getReasonDesc() != null) detail = "Reason: " + dto.getReasonDesc();
			
			if(dto.getCategoryFromName() != null && dto.getConditionFromName() != null) extendedDetail = "Category/Condition From: " + dto.getCategoryFromName() + "/" + dto.getConditionFromName();
			if(dto.getCategoryToName() != null && dto.getConditionToName() != null) {
				if(extendedDetail==null) extendedDetail="";
				extendedDetail = extendedDetail + " To: " + dto.getCategoryToName() + "/" + dto.getConditionToName();
			}
			
			break;
		}
		case 4:
		case 5:
		case 6:
		case 15:
		case 16:
		{
			if(dto.getSupplierFrom() != null) detail = "From Supplier: " + dto.getSupplierFrom();
			break;
		}
		case 8:
		{
			if(dto.getReasonDesc() != null) detail = "Reason: " + dto.getReasonDesc();
			if(dto.getLocationRefFrom() != null || dto.getLocationRefTo() != null) extendedDetail = "Location From " + dto.getLocationRefFrom() + " To " + dto.getLocationRefTo();
			break;
		}
		case 9:
		{
			if(dto.getOrguCodeFrom() != null) detail = "From Store/Warehouse: " + dto.getOrguCodeFrom();
			break;
		}
		case 10:
		{
			if(dto.getOrguCodeTo() != null) detail = "To Store/Warehouse: " + dto.getOrguCodeTo();
			break;
		}
		// Here the supplier goes to Reason and the reason description moves to ExtendedReason.
		case 17:
		{
			if (dto.getSupplierTo() != null) detail = "To Supplier: " + dto.getSupplierTo();
			
			if(dto.getReasonDesc() != null) extendedDetail = "Reason: " + dto.getReasonDesc();
			break;
		}
		}
		
		if (detail != null) row.put("Reason", detail);
		if (extendedDetail != null) row.put("ExtendedReason", extendedDetail);
		}
		
		return row;
	}
	
	// Maps a stock movement type constant to the movement type value used by the report filter
	private int getMovementType(int constant)// returns an int as return value is used for integer comparison.
	{
	// Several constants share a filter value: 4, 5, 6, 15 and 16 give 1; 7 and 13 give 5; 11 and
	// 12 give 10. One filter value therefore selects all of them, and constants outside 1 to 17
	// give 0.
	switch(constant)
	{
	case 1:
		return 8;
	case 2:
		return 9;
	case 3:
		return 6;
	case 4:
		return 1;
	case 5:
		return 1;
	case 6:
		return 1;
	case 7:
		return 5;
	case 8:
		return 11;
	case 9:
		return 3;
	case 10:
		return 4;
	case 11:
		return 10;
	case 12:
		return 10;
	case 13:
		return 5;
	case 14:
		return 7;
	case 15:
		return 1;
	case 16:
		return 1;
	case 17:
		return 2;
	}
	return 0;
	}	

	public String getPossibleKeyValues() {
		return null;
	}

	public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {
		
	}
	
}
