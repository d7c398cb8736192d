/*
 * Supplies rows for a stock recount report from a stock count form handed in by the report engine.
 * initialize stores the form, its organisational unit and title, and indexes the form's line
 * summaries by product id. execute then selects counted lines with one of two status constants
 * that fall outside tolerance and pages them in blocks of up to 10,000. The engine alternates
 * hasNext and getNext; hasNext fetches the next block once the current one is spent and was full.
 * getNext looks up each line's product and builds one Hashtable row of named columns.
 */
package com.cytelin.v21.star2.application.maintenance.action.stockcount;

import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.reporting.reportobjects.datasource.IReportDataSource;
import com.cytelin.v21.star2.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star2.domain.product.IProduct;
import com.cytelin.v21.star2.domain.stockcount.IStockCountLine;
import com.cytelin.v21.star2.domain.stockcount.IStockCountLineSummary;
import com.cytelin.v21.star2.domain.stockcount.StockCountForm;
import com.cytelin.v21.star2.domain.stockcount.StockCountLine;
import com.cytelin.v21.star2.inf.factory.ObjectFactory;
import com.cytelin.v21.star2.persistence.stockcount.IStockCountLineDTO;
import com.cytelin.v21.star2.service.product.IProductService;
import com.cytelin.v21.star2.service.stockcount.IStockCountService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

import org.apache.log4j.Logger;
import org.w3c.dom.Element;

/**
 * Report data source for stock recount forms.
 */

public class StockReCountFormDataSource implements IReportDataSource {

	/**
	 * Largest number of lines held per block; a block of exactly this size is taken to mean more
	 * may follow.
	 */
	private static final int BLOCK_SIZE = 10000;
	private static final Logger log = Logger.getLogger(StockReCountFormDataSource.class);
	private static final BigDecimal ZERO = new BigDecimal("0");
	public static final String STOCK_RECOUNT_FORM = "Stock Re-Count Form Report";
	
	/**
	 * 1-based position in the filtered list where the next block starts; execute resets it to 1.
	 */
	private int nextBlockIndex = 1;
	/**
	 * Set only when the last block was full, telling hasNext to fetch again once the iterator is
	 * spent.
	 */
	private boolean fetchNextBlock = false;

	private StockCountForm form;
	
	private IOrganisationalUnit orgUnit;
	private IProduct product;
	IProductService productService=null;
	IStockCountService stockCountService= null;
	private String title;
	private Iterator itter;	
	private BigDecimal lastExpectedCount;
	/**
	 * Product id to line summary, filled by initialize and read by isLineInTolerance; a later
	 * summary for the same product id replaces an earlier one.
	 */
	private HashMap<String,IStockCountLineSummary>formSummaryLines =new HashMap<String,IStockCountLineSummary>();
	



	/**
	 * The product and stock count services are resolved once, at construction, from the object
	 * factory.
	 */
	public StockReCountFormDataSource() {
		
		productService = (IProductService) ObjectFactory.getInstance().getInstance(IProductService.class);
		stockCountService = (IStockCountService) ObjectFactory.getInstance().getInstance(IStockCountService.class);

	}
	/**
	 * 
	 * @param initParams - Pass the Stock count form 
	 * @throws DataSourceInitializationException
	 */
	@SuppressWarnings("unchecked")
	public void initialize(Element dataSourceElement, Hashtable initParams,
			Properties dataSourceProperties) throws DataSourceInitializationException {

		try {
			
			log.info("Entered the init method of the stock recount report");
			// The form comes from the "form" init parameter; a value of another type raises
			// ClassCastException, which is rethrown below as an initialization error.
			form = (StockCountForm)((InitParam)initParams.get("form")).getValue();

			for(IStockCountLineSummary summaryLine: form.getLinesSummary()){
				formSummaryLines.put(summaryLine.getProduct().getId(), summaryLine);
			}
			
			orgUnit = form.getOrganisationalUnit();
			title = (String) ((InitParam)initParams.get("report_title")).getValue();
		} catch (ClassCastException cce) {
			throw new DataSourceInitializationException(
					"Invalid class types found in InitParams. StockCountFormDataSource requires\n" +
					"  \"StockReCountForm\" (Boolean)\n" +
					"  \"form\" (StockCountFormDTO)."
					, cce);
		}
	}

	
	public void execute() throws DataSourceEvaluationException {
		// Resetting the index lets execute run again on the same instance and start from the first
		// line.
		nextBlockIndex = 1;
		fetchNextBlock();
	}

	/**
	 * Fetches the next block of data for the table.
	 */
	public void fetchNextBlock() throws DataSourceEvaluationException {
		itter = null;
		List<IStockCountLine> dtos = new ArrayList<IStockCountLine>();
		
		List<IStockCountLine> tempDTOs = null; 
		
		tempDTOs = form.getLines();

		// A line is kept only when its status constant is 71801 or 71805, its type is COUNTED, and
		// it is out of tolerance.
		for(IStockCountLine stockCountLine:tempDTOs){
			if((stockCountLine.getStatusCode().getConstant().intValue()!=71801 && stockCountLine.getStatusCode().getConstant().intValue()!=71805) || stockCountLine.getType()!=IStockCountLineDTO.Type.COUNTED)
				continue;
			if(!isLineInTolerance(stockCountLine))
			{
				log.info("adding line - "+ stockCountLine.getProductCode());
				dtos.add(stockCountLine);

			}
		}
		// Every call re-reads all of the form's lines, then keeps the slice starting at nextBlockIndex.
		dtos = new ArrayList<IStockCountLine>(dtos.subList(Math.min(nextBlockIndex - 1, dtos.size()), Math.min(nextBlockIndex - 1 + BLOCK_SIZE, dtos.size())));
		if (dtos != null && dtos.size() > 0) {
			itter = dtos.iterator();
			if (dtos.size() == BLOCK_SIZE) {
				fetchNextBlock = true;
				nextBlockIndex += BLOCK_SIZE;
			} else {
				fetchNextBlock = false;
			}
		}
	}
	
	public boolean hasNext() {
		// A null iterator means execute found no lines or the last fetch returned an empty slice.
		if (itter == null) {
			return false;
		}
		boolean hasNext = itter.hasNext();
		if (!hasNext && fetchNextBlock) {
			try {
				fetchNextBlock();
			} catch (DataSourceEvaluationException ex) {
				log.error(ex);
				return false;
			}
			// The fetch can leave the iterator null when the previous block was full but no lines
			// remain.
			hasNext = itter != null && itter.hasNext();
		}
		return hasNext;
    } 
	
	/**
	 * Deleted lines and lines with status constant 71809 count as in tolerance, so fetchNextBlock
	 * drops them; any other line takes its flag from its product's summary, which must be in the
	 * map under that product id.
	 */
	private boolean isLineInTolerance(IStockCountLine stockCountLine){
		boolean lineInTolerance=true;
		if(!stockCountLine.isDeleted() && stockCountLine.getStatusCode().getConstant().intValue()!=71809){

			IStockCountLineSummary summaryLine=formSummaryLines.get(stockCountLine.getProductId());
			lineInTolerance= summaryLine.isLineInTolerance();
		}
		return lineInTolerance;
	}
	public Hashtable getNext() throws DataSourceEvaluationException {
		
		// Hashtable rejects null values, which is why every put below is either guarded by a null
		// check or given a non-null value.
		Hashtable row = new Hashtable();
		// Callers must see hasNext return true first, and the line must be the concrete
		// StockCountLine type.
		StockCountLine dto = (StockCountLine)itter.next();
		
		// The product is fetched per row, within the form's organisational unit, for its pack size
		// and available stock.
		product = productService.getProduct(dto.getProductCode(), orgUnit);
		
		log.info("product being added - "+ product.getCode());
		
		// Both the stock area and the location columns take the location description.
		if (dto.getLocationPI().getDescription() != null) {
			row.put("STOCK_AREA", dto.getLocationPI().getDescription());

		}		
		
		if (dto.getLocationPI().getDescription()!= null) {
			row.put("LOCATION", dto.getLocationPI().getDescription());

		}
		
		if (dto.getProductCode() != null) {
			row.put("PRODUCT_CODE", dto.getProductCode());

		}
		
		if (dto.getProductName() != null) {
			row.put("PRODUCT_NAME", dto.getProductName());

		}	
		
		if (product.getPackSize() != null) {
			row.put("SIZE", product.getPackSize());

		}		
		
		// OPEN_COUNT is the inverse of the form's blind count setting.
		row.put("OPEN_COUNT", !form.getBlindCount());

		if (dto.getStockCategory() != null && dto.getStockCategory().getDescription() != null) {
			row.put("STOCK_CATEGORY", dto.getStockCategory().getDescription());

		}
		
		if (dto.getStockCondition() != null && dto.getStockCondition().getDescription() != null) {
			row.put("STOCK_CONDITION", dto.getStockCondition().getDescription());

		}
		
		if (dto.getUnitContainer().getDescription() != null) {
			row.put("COUNTED_UNIT", dto.getUnitContainer().getDescription());

		}
		
		BigDecimal unitQuantity = null;
		
		if (dto.getContents() != null && dto.getContentsUnitOfMeasurePI() != null) {
			unitQuantity = dto.getContents();
			row.put("UNIT_QUANTITY", unitQuantity+"*"+dto.getContentsUnitOfMeasurePI().getDescription());

		}
		
		BigDecimal quantityCounted = null;
		
		if (dto.getQuantityCounted() != null) {
			
			quantityCounted = dto.getQuantityCounted();
			row.put("COUNTED_QUANTITY", dto.getQuantityCounted());

		}	
		
		BigDecimal expectedQuantity = null;
		if (product.getAvailableStock() != null) {
			
			expectedQuantity = product.getAvailableStock().getQuantityStockRecording();
			row.put("EXPECTED_QUANTITY", expectedQuantity);

		}	
		
		BigDecimal quantityDifference = null;
		// The difference needs all three values and subtracts counted quantity times unit quantity
		// from expected stock: expected 30, counted 2 and unit quantity 12 give 30 - 24 = 6.
		if (quantityCounted != null && expectedQuantity != null && unitQuantity != null) {
			quantityDifference = expectedQuantity.subtract(quantityCounted.multiply(unitQuantity));
			row.put("QUANTITY_DIFFERENCE", quantityDifference);

		}	
		
		// The recount columns are always written as empty strings.
		row.put("RECOUNT_UNIT", "");
		row.put("RECOUNT_QUANTITY", "");
		
		return row;
	}

	public void close() {
	}

	public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {
		
	}
	public String getPossibleKeyValues() {
		
		return null;
	}

}
