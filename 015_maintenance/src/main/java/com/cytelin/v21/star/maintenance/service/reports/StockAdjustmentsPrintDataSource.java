package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.reports.IStockAdjustmentsPrint;
import com.cytelin.v21.star.domain.reports.StockAdjustmentsPrintHome;
import com.cytelin.v21.star.domain.reports.StockAdjustmentsPrintParameters;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.IProductService;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.StockAdjustmentsPrintDTO;

import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * StockAdjustmentsPrintDataSource is the report data source class for the
 * stock adjustments print report.
 * 
 */
public class StockAdjustmentsPrintDataSource extends BaseDataSource {

    /**
     * Number of records to fetch when running the query.
     */
    private static final int BLOCK_SIZE = -1;

    /**
     * Output debugging statements via the Log.
     */
    protected Log log = LogFactory.getLog(this.getClass());

    private int nextBlockIndex = 1;

    private boolean fetchNextBlock = false;

    private String orguCode;

    private String periodFrom;

    private String periodTo;

    private String documentNumberFrom;

    private String documentNumberTo;
    
    private String text01;
    
    private int constant = 0;

    /** Default decimal format for reports */
    public static final java.lang.String DECIMALFORMAT = "0.00";

    private com.cytelin.v21.star.domain.reports.StockAdjustmentsPrintParameters params;

    /**
     * A handle to the StockAdjustmentsPrint business entity-
     * 
     */
    private com.cytelin.v21.star.domain.reports.IStockAdjustmentsPrint stockAdjustmentsPrint;

    private com.cytelin.v21.star.domain.product.IProduct product;

    private com.cytelin.v21.star.maintenance.service.product.IProductService productService;

    /**
     * Iterator to walk through the StockAdjustmentsPrint records.
     * 
     * 
     */
    private Iterator stockAdjustmentsPrintIterator;

    /**
     * Initialize the StockAdjustmentsPrint data source.
     * 
     * Immediately after this initialize stage will be a call to the execute()
     * method.
     * 
     * @param dataSourceElement
     *            (see DTD)
     * @param initParams
     *            report parameters
     * @param dataSourceProperties
     *            (see DTD)
     * 
     * @throws DataSourceInitializationException
     *             When error occures
     */
    @SuppressWarnings("unchecked")
    public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties)
	    throws DataSourceInitializationException {
	super.initialize(dataSourceElement, initParams, dataSourceProperties);

	try {
	    // An absent parameter leaves its field null. A value that is not a String throws
	    // ClassCastException, which is rewrapped below.
	    if ((InitParam) initParams.get("orgu_code") != null) {
		this.orguCode = ((String) ((InitParam) initParams.get("orgu_code")).getValue()).trim();
	    }
	    if ((InitParam) initParams.get("period_from") != null) {
		this.periodFrom = ((String) ((InitParam) initParams.get("period_from")).getValue()).trim();
	    }
	    if ((InitParam) initParams.get("period_to") != null) {
		this.periodTo = ((String) ((InitParam) initParams.get("period_to")).getValue()).trim();
	    }
	    if ((InitParam) initParams.get("document_number_from") != null) {
		this.documentNumberFrom = ((String) ((InitParam) initParams.get("document_number_from")).getValue()).trim();
	    }
	    if ((InitParam) initParams.get("document_number_to") != null) {
		this.documentNumberTo = ((String) ((InitParam) initParams.get("document_number_to")).getValue()).trim();
	    }
	    if ((InitParam) initParams.get("text_01") != null) {
		this.text01 = ((String) ((InitParam) initParams.get("text_01")).getValue()).trim();
	    }
	} catch (ClassCastException cce) {
	    throw new DataSourceInitializationException(
		    "Invalid class types found in InitParams. "
			    + "SalesByTankDetailDataSource requires\n"
			    + " \"orgu_code\" (String)\n"
			    + " \"period_from\" (String)\n"
			    + " \"period_to\" (String).", cce);
	}

	// Company and store keys come from the base class. fetchNextBlock converts both keys with
	// toString, so they must be set.
	this.params = new StockAdjustmentsPrintParameters();
	this.params.setCompanyCode(this.getCompanyCode());
	this.params.setCompanyKey(this.getCompanyKey());
	this.params.setStoreCode(this.getStoreCode());
	this.params.setStoreKey(this.getStoreKey());

	try {
	    // Both services are created once here and reused for every fetch and row.
	    this.stockAdjustmentsPrint = StockAdjustmentsPrintHome.create();
	    this.productService = ProductServiceHome.create();
	} catch (java.rmi.RemoteException ex2) {
	    throw new DataSourceInitializationException("Error obtaing ISalesByTank business entity", ex2);
	} catch (com.itellium.jack.bo.BOException ex2) {
	    throw new DataSourceInitializationException("Error obtaing ISalesByTank business entity", ex2);
	}

    }

    /**
     * Execute the search query against the database.
     * 
     * This method will be called after the constructor once execute phase of
     * the report generation has begun.
     * 
     * @throws DataSourceEvaluationException
     *             When execution is failed
     */
    public void execute() throws DataSourceEvaluationException {
	fetchNextBlock();
    }

    /**
     * Fetch the next block of records.
     * 
     * @throws DataSourceEvaluationException
     */
    public void fetchNextBlock() throws DataSourceEvaluationException {
	this.stockAdjustmentsPrintIterator = null;
	Collection stockAdjustmentsPrintReportList = null;
	com.cytelin.v21.star.framework.persistence.RecordBlock block = null;

	String reasonTypeConstant = "10";
	String reasonTypeConstant2 = "29";

	// A missing or empty document number bound is replaced by a fixed value before the query. The
	// replacement is written back to the field, so later fetches pass the same value.
	if (this.documentNumberFrom == null || this.documentNumberFrom.equals("")) {
		this.documentNumberFrom = " ";
	}
	if (this.documentNumberTo == null || this.documentNumberTo.equals("")) {
		this.documentNumberTo = "zzzzzzzzzzzz";
	}
	
	// Converts a ten-character day/month/year period into year-month-day order for the query, e.g.
	// "31/12/2023" becomes "20231231". periodFrom must be non-null and at least ten characters
	// long, or this throws. The separators at index 2 and 5 are dropped.
	String dateFrom = this.periodFrom.substring(6, 10)
		+ this.periodFrom.substring(3, 5)
		+ this.periodFrom.substring(0, 2);

	// Same reordering for the upper bound. Both bounds are recomputed from the raw parameters on
	// every fetch.
	String dateTo = this.periodTo.substring(6, 10)
		+ this.periodTo.substring(3, 5)
		+ this.periodTo.substring(0, 2);

	try {
	    // get the matched stock adjustment records as 'block'
		block = this.stockAdjustmentsPrint.fetchAllRecords(
				this.params.getCompanyKey().toString(),
				this.params.getStoreKey().toString(),
				reasonTypeConstant, reasonTypeConstant2, dateFrom, dateTo,
				this.documentNumberFrom, this.documentNumberTo, this.nextBlockIndex, BLOCK_SIZE);
	} catch (com.itellium.jack.bo.BOException e) {
	    log.error(e);
	    throw new DataSourceEvaluationException("Caught BOException", e);
	} catch (java.rmi.RemoteException e) {
	    log.error(e);
	    throw new DataSourceEvaluationException("Caught RemoteException", e);
	}

	if (block != null) {
	    stockAdjustmentsPrintReportList = block.getRecords();
	} else {
	    stockAdjustmentsPrintReportList = null;
	}

	// An empty or missing block leaves the iterator null and stops further fetches.
	if ((stockAdjustmentsPrintReportList != null) && (stockAdjustmentsPrintReportList.size() > 0)) {
	    // Store iterator to StockAdjustmentsPrint records.
	    this.stockAdjustmentsPrintIterator = stockAdjustmentsPrintReportList.iterator();

	    // Do we need to fetch another iteration?
	    if (stockAdjustmentsPrintReportList.size() == BLOCK_SIZE) {
		// Yes
		this.fetchNextBlock = true;
		// Reduce nextBlockIndex for the next call to fetchNextBlock()
		--this.nextBlockIndex;
	    } else {
		// No
		this.fetchNextBlock = false;
	    }
	} else {
	    // No more data
	    this.fetchNextBlock = false;
	}
    }

    /**
     * Determine if iterator to data has next element.
     * 
     * @return boolean flag
     */
    public boolean hasNext() {
	// A null iterator means no records were fetched, or the source is exhausted or has failed. All
	// of these report false.
	if (this.stockAdjustmentsPrintIterator == null) {
	    return false;
	}

	boolean hasNext = this.stockAdjustmentsPrintIterator.hasNext();

	if ((!hasNext) && (this.fetchNextBlock == true)) {
	    try {
		fetchNextBlock();
	    } catch (com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException ex) {
		log.error("Error in hasNext()", ex);
		hasNext = false;
		// After a failed refetch the entity and iterator are dropped, so every later call returns
		// false at the first check.
		this.stockAdjustmentsPrint = null;
		this.stockAdjustmentsPrintIterator = null;
		return hasNext;
	    }

	    hasNext = (this.stockAdjustmentsPrintIterator != null) && this.stockAdjustmentsPrintIterator.hasNext();
	}

	// Releases the entity and iterator once the data runs out.
	if (hasNext == false) {
	    this.stockAdjustmentsPrint = null;
	    this.stockAdjustmentsPrintIterator = null;
	}

	return hasNext;
    }

    /**
     * Retrieve data from record set.
     * 
     * @return Hashtable of data
     * 
     * @throws DataSourceEvaluationException
     *             If retrieval fails.
     */
    public Hashtable getNext() throws DataSourceEvaluationException {
	// Create new row for holding next item(s)
	Hashtable row = new Hashtable();

	// Decimal format instance for application - used to format numbers to
	// 2dp.
	NumberFormat fmt = new DecimalFormat(DECIMALFORMAT);

	StockAdjustmentsPrintDTO dto = (StockAdjustmentsPrintDTO) this.stockAdjustmentsPrintIterator.next();

	// Actual values for groups
	try {
		
		// The product lookup is cached across rows and repeated only when the SKU changes.
		// Consecutive records for the same product therefore cost one lookup.
		if ((this.product == null) || (!this.product.getCode().equals(dto.getProductSku()))) {
			this.product = this.productService.findByProductCode(
					dto.getProductSku(), this.getOrgUnit());
		}
		row.put("Pack", this.product.getPackSize());

	    if (dto.getDocumentReference() != null) {
		row.put("DocumentReference", dto.getDocumentReference());
		// Reference and reason code are concatenated with no separator.
		row.put("DocumentRefReason", dto.getDocumentReference() + dto.getReasonCode());
	    }
	    
	    if (dto.getCostPrice() != null) {
	    	// A reason sign of "0" marks the line as negative, and the extended cost gets a "-"
	    	// prefix, e.g. cost 1.50 and quantity 4 give "-6.00". Reason sign and quantity must be
	    	// non-null whenever a cost price is present.
	    	if (dto.getReasonSign().equals("0")) {
	    		row.put("CostPrice", "-" + fmt.format(dto.getCostPrice().multiply(dto.getQuantity())));
	    	} else {
	    		row.put("CostPrice", fmt.format(dto.getCostPrice().multiply(dto.getQuantity())));
	    	}
	    }else{
	    	// A missing price still produces the column, so the report always receives a value for
	    	// it.
	    	row.put("CostPrice", "0.00");
	    }

	    if (dto.getDocumentContentsQty() != null) {
		row.put("DocumentContentsQty", dto.getDocumentContentsQty());
	    }

	    if (dto.getDocumentQuantity() != null) {
	    	// Negating here turns the value into a String. The other branch keeps the original
	    	// object type.
	    	if (dto.getReasonSign().equals("0")) {
	    		row.put("DocumentQuantity", "-" +  dto.getDocumentQuantity());
	    	} else {
	    		row.put("DocumentQuantity", dto.getDocumentQuantity());
	    	}
	    }

	    if (dto.getProdHandling() != null) {
		row.put("ProdHandling", dto.getProdHandling());
	    }

	    if (dto.getProductName() != null) {
		row.put("ProductName", dto.getProductName());
	    }
	    
	    if (dto.getProductSku() != null) {
		row.put("ProductCode", dto.getProductSku());
		// Appends a per-instance counter to the SKU to give each row a distinct key, e.g. SKU "A"
		// yields "A0", then "A1" on the next row. The counter advances only when the SKU is
		// present.
		row.put("ProductCodeConstant", dto.getProductSku() + this.constant);
		this.constant++;
	    }

	    if (dto.getQuantity() != null) {
		row.put("Quantity", dto.getQuantity());
	    }

	    if (dto.getReasonCode() != null) {
		row.put("ReasonCode", dto.getReasonCode());
	    }

	    if (dto.getReasonDesc() != null) {
		row.put("ReasonDescription", dto.getReasonDesc());
	    }
	    
	    if (dto.getReasonSign() != null) {
		row.put("ReasonSign", dto.getReasonSign());
	    }

	    if (dto.getSellingCodeCode() != null) {
		row.put("SellingCodeCode", dto.getSellingCodeCode());
	    }

	    if (dto.getSellingCodeName() != null) {
		row.put("SellingCodeName", dto.getSellingCodeName());
	    }
	    
	    if (dto.getSellPrice() != null) {
	    	// Same sign rule as the cost price, applied to sell price times quantity.
	    	if (dto.getReasonSign().equals("0")) {
	    		row.put("SellPrice", "-" + fmt.format(dto.getSellPrice().multiply(dto.getQuantity())));
	    	} else {
	    		row.put("SellPrice", fmt.format(dto.getSellPrice().multiply(dto.getQuantity())));
	    	}
	    }else{
	    	row.put("SellPrice", "0.00");
	    }

	    if (dto.getUnomCode() != null) {
		row.put("UnomCode", dto.getUnomCode());
	    }

	    if (dto.getUnomConstant() != null) {
		row.put("UnomConstant", dto.getUnomConstant());
	    }


	    // remove from Iterator
	    this.stockAdjustmentsPrintIterator.remove();

	    return row;

	} catch (com.itellium.jack.bo.BOException e) {
	    log.error(e);
	    throw new DataSourceEvaluationException("Caught BOException", e);
	} catch (java.rmi.RemoteException e) {
	    log.error(e);
	    throw new DataSourceEvaluationException("Caught RemoteException", e);
	}
    
    }

    /**
     * Close the DataSource.
     * 
     * This method is called once the data source has returned all its records.
     */
    public void close() {
    }

    /**
     * Retrieve possible subreport Key values.
     * 
     * @return the possible subreport key values.
     */
    public String getPossibleKeyValues() {
	return null;
    }

    /**
     * Initialize the database connection.
     * 
     * @param statement
     *            Statement for the data source.
     * @param dbParamsDataSource
     *            Database connection parameters.
     */
    public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource) {

    }
}
