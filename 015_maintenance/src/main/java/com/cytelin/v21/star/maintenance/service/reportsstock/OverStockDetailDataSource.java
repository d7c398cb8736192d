package com.cytelin.v21.star.maintenance.service.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.product.IProduct;
import com.cytelin.v21.star.domain.product.IProductMetricManager;
import com.cytelin.v21.star.domain.product.ProductMetricManagerHome;
import com.cytelin.v21.star.domain.reports.BaseReportParameters;
import com.cytelin.v21.star.domain.reports.IReportProduct;
import com.cytelin.v21.star.domain.reports.ReportProductHome;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.product.ProductServiceHome;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.ReportProductDTO;
import com.cytelin.v21.star.persistence.salesbasedordering.DwActualSalesDTO;
import com.cytelin.v21.star.persistence.salesbasedordering.DwAverageSalesDTO;
import com.cytelin.v21.star.persistence.stock.ProductStockProfileDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * @DS.desc This datasource displays information relating to products that have
 * too much stock.
 * @DS.reportName Over Stock Detail
 * @DS.group Stock
 * @DS.key ProductGroupType
 * @DS.entity Product
 * @DS.feature productstockprofile
 * 
 * @DS.parameter SupplyType 3 0,1,2,3 15 Optional parameter:Choose either all
 * supply sources (0), WIS (1), WRG (2) or WRF (3).
 * @DS.parameter ProductGroupType 4 0,1,2,3 15 Optional parameter:Choose either
 * all groups(0), department groups(1), major groups(2) or minor groups
 * (3).
 * @DS.parameter Number_Of_Weeks 5 2 Optional parameter:Leave blank to see all
 * products. Otherwise specify a minimum number of weeks stock required.
 * 
 * @DS.param SupplierCodeFrom 6 10,SUPPLYPC 4 2 Either leave it blank for all
 * suppliers (or enter a supplier code), but if so then SupplierCodeTo must be
 * left blank.
 * @DS.param SupplierCodeTo 9 20,SUPPLYPC 4 7 Optional parameter.
 * @DS.param ProductCodeFrom 12 14, PRODFULL - 1 2 Optional parameter to
 * provide ranges.
 * @DS.param ProductCodeTo 15 12, PRODFULL - 4 7 Optional parameter
 * @DS.param ProductGroupCodeFrom 18 3, PRODGROUP DESC 3 2 Optional parameter
 * @DS.param ProductGroupCodeTo 21 3, PRODGROUP DESC 3 7 Optional parameter
 * 
 * @DS.return Supplier 20 COL_SAL 2 @DS.return ProductGroup 25 COL_SAL - 3
 * @DS.return SKU 25 COL_$ID, PRODFULL 2 @DS.return SKU Description 20 COL_SAL
 * - 3 @DS.return Pack Size 16 COL_00, PK 2 @DS.return Case Size 16 COL_00, CS
 * 3 @DS.return Prod Status 11 COL_00, PS 2 @DS.return Supplier Code 20
 * COL_$SUPPID 3 @DS.return Min Shelf Stock 20 COL_N 2 @DS.return Current Stock
 * 20 COL_N 3 @DS.return Average Week 20 COL_N 4 @DS.return Last Week 20 COL_N
 * 5 @DS.return This Week 20 COL_N 6 @DS.return Number Weeks Stock 20 COL_N 7
 */
public class OverStockDetailDataSource extends BaseDataSource
{
	/** Logger. */
	protected Log log = LogFactory.getLog(getClass());
	
    // Block size/bufferring index properties
    private final static int BLOCK_SIZE = -1;
    /**
     * Paging state for reportProduct.findProducts. BLOCK_SIZE is passed as the block size, and
     * fetchNextBlock tells hasNext whether to ask for another block once the current iterator runs
     * out.
     */
    private int nextBlockIndex = 1;
	private boolean fetchNextBlock = false;

	// Input Parameters
	private String noWeeksStockStr;
	private String productCodeFrom;
	private String productCodeTo;
	private String productGroupCodeFrom;
	private String productGroupCodeTo;
	private String supplierCodeFrom;
	private String supplierCodeTo;
	private String supplyType;
        private String productGroupType;
        
        // used to remember the last Sku processed (picking up the multiple company entries)
        private String lastSku = "";
        private String lastCaseSize = "";        
        private String lastPackSize = "";    
    
	// Bespoke properties:
	private BaseReportParameters params;
        /**
         * Parsed from noWeeksStockStr. It is 0 when the parameter is blank or not an integer, and
         * weeks holds the same value as a BigDecimal for the stock-required multiplication.
         */
        private int noWeeksStock = 0;
        private BigDecimal weeks = null;
	
	private IReportProduct reportProduct;
	private IProductMetricManager productMetricManager;
	private Iterator productIterator;
        
        // Constants
        private final static BigDecimal ZERO = new BigDecimal("0");
        /**
         * Reported as the weeks-of-stock figure when average sales are zero and the division
         * cannot be done.
         */
        private final static BigDecimal ALL_NINES = new BigDecimal("999");

    /**
     * This method initializes the report params and the business entities
     * used to fetch the products.
     *
     * @param dataSourceElement the data source element
     * @param initParams the parameters expected to be used for this data source
     * @param dataSourceProperties the properties for this data source
     * @exception DataSourceInitializationException  If a serious error has occurred.
     */
    @Override
    public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException
    {
        // initialize super class first
        super.initialize(dataSourceElement, initParams, dataSourceProperties);

	// These will initialize the strings based on the user-defined values in the report design tool	
	try
	{		
		// Every key read here must be present with a non-null String value. A missing key or null
		// value throws NullPointerException, which is not converted like the ClassCastException
		// below.
		noWeeksStockStr = (String)((InitParam)initParams.get("number_of_weeks")).getValue();
                noWeeksStockStr = noWeeksStockStr.trim();
                
		productCodeFrom = (String)((InitParam)initParams.get("product_code_from")).getValue();
                productCodeFrom = productCodeFrom.trim();
                
		productCodeTo = (String)((InitParam)initParams.get("product_code_to")).getValue();
                productCodeTo = productCodeTo.trim();
                
		productGroupCodeFrom = (String)((InitParam)initParams.get("product_group_code_from")).getValue();
                productGroupCodeFrom = productGroupCodeFrom.trim();
                
		productGroupCodeTo = (String)((InitParam)initParams.get("product_group_code_to")).getValue();
                productGroupCodeTo = productGroupCodeTo.trim();
                
		supplierCodeFrom = (String)((InitParam)initParams.get("supplier_code_from")).getValue();
                supplierCodeFrom = supplierCodeFrom.trim();
                
		supplierCodeTo = (String)((InitParam)initParams.get("supplier_code_to")).getValue();
                supplierCodeTo = supplierCodeTo.trim();
                
		supplyType = (String)((InitParam)initParams.get("supply_type")).getValue();
                supplyType = supplyType.trim();
                
		productGroupType = (String)((InitParam)initParams.get("product_group_type")).getValue();
                productGroupType = productGroupType.trim();
	}
	catch (ClassCastException cce)
	{
		throw new DataSourceInitializationException("Invalid class types found in InitParams. OverStockDetailDataSource requires\n \"supply_type\" (String)\n \"product_group_type\" (String)\n \"number_of_weeks\" (String)\n \"product_code_from\" (String)\n \"product_code_to\" (String)\n \"product_group_code_from\" (String)\n \"product_group_code_to\" (String)\n \"supplier_code_from\" (String)\n \"supplier_code_to\" (String).",cce);
	}
        
        try
        {
                // A blank Number_Of_Weeks fails parsing and falls back to 0, which reports every
                // product with stock. The failure is still logged as an error.
                noWeeksStock = Integer.parseInt(noWeeksStockStr);
        } 
        catch (NumberFormatException ex3)
        {
		// Integer passed was not valid
                log.error("Error converting number of weeks stock",ex3);
                
                noWeeksStock = 0;		
        }
        
        // Scale 0, so a product's stock requirement keeps the scale of its average sales.
        weeks = new BigDecimal("" + noWeeksStock);

	// Now populate the bespoke parameters object
	params = new BaseReportParameters();
	params.setCompanyCode(getCompanyCode());
	params.setCompanyKey(getCompanyKey());
	params.setStoreCode(getStoreCode());
	params.setStoreKey(getStoreKey());
	
        // Product Group Type Parameter
        int prgpType = 0;
        
        try
        {
                prgpType = Integer.parseInt(productGroupType);
        } 
        catch (NumberFormatException ex)
        {
		// Integer passed was not valid
                log.error("Error converting product group type",ex);
                
                prgpType = 0;		
        }
        params.setProductGroupType(prgpType);

        // Only types 1 to 3 set a group range. With 0 or an unparsable type, ProductGroupCodeFrom
        // and ProductGroupCodeTo are ignored.
        if (prgpType == 1)
        {
                // dept group
                params.setDepartmentGroupFrom(productGroupCodeFrom);
                params.setDepartmentGroupTo(productGroupCodeTo);
        }
        else if (prgpType == 2)
        {
                // major grpup
                params.setMajorGroupFrom(productGroupCodeFrom);
                params.setMajorGroupTo(productGroupCodeTo);
        }
        else if (prgpType == 3)
        {
                // minor group
                params.setMinorGroupFrom(productGroupCodeFrom);
                params.setMinorGroupTo(productGroupCodeTo);
        }
        
	params.setSkuFrom(productCodeFrom);
	params.setSkuTo(productCodeTo);
	params.setSuppCodeFrom(supplierCodeFrom);
	params.setSuppCodeTo(supplierCodeTo);
	
        // Supply Type Parameter
        try
        {
                params.setSupplyType(Integer.parseInt(supplyType));
        } 
        catch (NumberFormatException ex1)
        {
		// Integer passed was not valid
                log.error("Error converting supply type",ex1);

                params.setSupplyType(0);			
        }
	
        // Create the report product business entity interface that can be used
	try
	{
		reportProduct = ReportProductHome.create();
	}
	catch (RemoteException ex2)
	{
		throw new DataSourceInitializationException("Error obtaing IReportProduct business entity",ex2);
	}
        catch (BOException ex2)
	{
		throw new DataSourceInitializationException("Error obtaing IReportProduct business entity",ex2);
	}	
        
	try
	{
		// Get the product metric manager
		productMetricManager = ProductMetricManagerHome.create();
	}
	catch (Exception ex2)
	{
		throw new DataSourceInitializationException("Error obtaing IProductMetricManager business entity",ex2);
	}

        // Final Check
        if (getLastWeekNumber() == null)
        {
                throw new DataSourceInitializationException("Calendar not set up");
        }
        
        if (getThisWeekNumber() == null)
        {
                throw new DataSourceInitializationException("Calendar not set up");
        }

    }

    /**
     * @see com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource#execute()
     */
    public void execute() throws DataSourceEvaluationException
    {
    	// simply fetch the first block
        fetchNextBlock();
    }

    /**
     * Fetch the next block of data objects.
     */
    public void fetchNextBlock() throws DataSourceEvaluationException {
        // Cleared first so that if findProducts throws, hasNext finds no iterator and ends the
        // report.
        productIterator = null;
        Collection productList = null;
        RecordBlock block = null;
        
        try
        {
                // Invoke the bespoke method to get the product list
                block = reportProduct.findProducts(params, nextBlockIndex, BLOCK_SIZE);
        }
        catch (BOException e)
        {
        	log.error(e);
        	throw new DataSourceEvaluationException("Caught BOException", e);
        }
        catch (RemoteException e)
        {
        	log.error(e);
        	throw new DataSourceEvaluationException("Caught RemoteException", e);
        }
                
        // A null block is handled the same as an empty one: no iterator and no further fetch.
        if (block != null)
        {                           
                // data is returned in a list
                productList = block.getRecords();
        }
        else
        {
                productList = null;
        }
        
        // check for null
        if (productList != null && productList.size() > 0)
        {
                // get the iterator over the products
                productIterator = productList.iterator();
                
			if (productList.size() == BLOCK_SIZE)
			{
				fetchNextBlock = true;
				nextBlockIndex--;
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
        
    /** Initializes the data source from the given connection. This data source
      * does not require an input database connection.
      */
    public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource)
    {
    	// Not required
    }

    /** Checks if the data source has more data to pass for reporting.
      * This method checks whether there is more data left in the data source.
      *
      * @return True, if data still exists for reporting, <code>false</code> otherwise.
      */
    public boolean hasNext()
    {
        // The iterator is null before execute, after an empty or failed fetch, and once the data
        // is exhausted.
        if (productIterator == null) return false;
        
	boolean hasNext = productIterator.hasNext();
	
	// If last entry and there are still more to go, attempt to fetch next block
	if (!hasNext && fetchNextBlock)
	{	
		try {
			fetchNextBlock();
		} catch (DataSourceEvaluationException ex) {
                    log.error("Error in hasNext()",ex);
                    
                    hasNext = false;
                    // Tidy up
                    reportProduct = null;
                    productIterator = null; 
                    // Return
                    return hasNext;
		}
		
		// A new fetch may also return nothing, so the iterator is checked again.
		hasNext = (productIterator != null && productIterator.hasNext());
	}

	// Once this returns false, reportProduct is released, so execute cannot run again without a
	// fresh initialize.
	if (!hasNext)
	{	
		// Tidy up
		reportProduct = null;
	        productIterator = null; 
	}                

	return hasNext;
    }
    
    /** Gets the hashtable of data objects.
      *
      * @return Hashtable contains <String, Object> pairs containing
      * the data objects required for reporting purposes.
      */
    public Hashtable getNext() throws DataSourceEvaluationException {
        Hashtable row = new Hashtable();
        // Every normal return path removes the current record from the block's list. Skipped
        // records return an empty row, so callers must expect rows with no columns.
        ReportProductDTO dto = (ReportProductDTO) productIterator.next();
        
        // Attempt to remove duplicate sku entries when running Group Company
            String caseSize = reportProduct.getCaseSize(dto);            
	    String packSize = null;
	    BigDecimal currentStock = null;
            
            // Only catches a company entry that directly follows a record with the same sku. This
            // relies on findProducts returning entries for one sku next to each other.
            if (dto.getProductSku().equals(lastSku) && dto.getCompany())
            {
                // Company entry for an already reported sku, so we ignore it
                productIterator.remove();
                return row;
            }

            // Set up the remembered sku data
            lastSku = dto.getProductSku();
            lastCaseSize = caseSize;
            lastPackSize = packSize;                
        
        RecordBlock actSales = null;
        DwAverageSalesDTO averageSalesLastWeek = null;                 
        ProductStockProfileDTO profile = null;
        BigDecimal weeksStock = ZERO;
                    
        try 
        {
        	// A product lookup is made for every row. Any runtime failure in it, such as a product
        	// with no stock record, surfaces as DataSourceEvaluationException.
        	IProduct product = ProductServiceHome.create().findByProductCode(dto.getProductSku(),getOrgUnit());
                currentStock = product.getStock().getAvailableStock().getQuantityStockRecording();
                packSize = product.getPackSize();
                
                // If no stock dont report
                if (currentStock.compareTo(ZERO) == 0)
                {
                    // remove from list
                    productIterator.remove();
                    return row; 
                }
                
        	// Get the average sales over last week
                averageSalesLastWeek = StockReportHelper.getAverageSales(getCompanyCode(), getStoreCode(), getLastWeekNumber(), dto.getProductSku());
                
                BigDecimal stockRequired = ZERO;
                BigDecimal averageSales = null;
                // Check data is present
                if (averageSalesLastWeek == null || (averageSalesLastWeek.getAvgWeekQty() == null))
                {
        		averageSales = ZERO;
                }
                else
                {
        		averageSales = averageSalesLastWeek.getAvgWeekQty();                
                }
                
                // Example: average 5 a week and weeks 4 gives 20 required. Stock of 20 is dropped
                // and 25 is reported. With weeks 0 the requirement is 0, so any positive stock is
                // reported.
                stockRequired = averageSales.multiply(weeks);
                
                // Does stock required (based on number of weeks) exceed the current stock level ?
                // If so, do not report
                if (stockRequired.compareTo(currentStock) >= 0)
                {
                    // remove from list
                    productIterator.remove();
                    return row;                    
                }
                
                try
                {
                    // Calculate Number Of weeks Stock
                    weeksStock = currentStock.divide(averageSales, BigDecimal.ROUND_CEILING);
                }
                catch (ArithmeticException ex1)
                {
                    weeksStock = ALL_NINES;
                }

                // Get this week and last week actuals
                actSales = StockReportHelper.getThisAndLastWeeksActuals(getCompanyCode(), getStoreCode(), dto.getProductSku().trim(), getThisWeekNumber(), getLastWeekNumber());

                // Get the product stock profile
                profile = StockReportHelper.findProductStockProfile(getCompanyKey(),getStoreKey(),dto.getPrimaryKey());
                
        } 
        catch (RemoteException ex) 
        {
            // Most likely a checked exception
            throw new DataSourceEvaluationException("BOException caught",ex);
        }
        catch (BOException ex) 
        {
            // Most likely a checked exception
            throw new DataSourceEvaluationException("BOException caught",ex);
        }        
        catch (RuntimeException ex) 
        {
            throw new DataSourceEvaluationException("BOException caught",ex);
        }
        
        DwActualSalesDTO salesLastWeek = null;
        DwActualSalesDTO salesThisWeek = null;
        
        // Loop round the actuals to get this and last week
        Iterator it = actSales.getRecords().iterator();
        while (it.hasNext())
        {
        	DwActualSalesDTO d = (DwActualSalesDTO)it.next();
                
                // Is this the last week number ?
                if (d.getWeekNumber().equals(getLastWeekNumber()))
                {
                	salesLastWeek = d;
                }
                else
                {
                	// then by definition its this weeks
                	salesThisWeek = d;
                }
        }
                        
	// Load details into row
        row.put("Sku", dto.getProductSku().trim());
        row.put("Description", dto.getProductDesc().trim());
        if (packSize != null && packSize.equals("") == false)
        {
            row.put("PackSize", packSize);        
        }
        if (caseSize != null && caseSize.equals("") == false)
        {
            row.put("CaseSize", caseSize);
        }
        row.put("ProdStatus", dto.getProductStatusCode()); 
        row.put("SupplierCode", dto.getSupplierCode().trim());
        if (profile != null && profile.getMinShelfStock() != null)
        {
            row.put("MinShelf", profile.getMinShelfStock());                
        }
        if (currentStock != null)
        {
                row.put("CurrStock", currentStock);
        }
        if (averageSalesLastWeek != null && averageSalesLastWeek.getAvgWeekQty() != null)
        {
            row.put("AverWeek", averageSalesLastWeek.getAvgWeekQty());
        }
        if (salesLastWeek != null && salesLastWeek.getTotWeekQty() != null)
        {
            row.put("LastWeek", salesLastWeek.getTotWeekQty());
        }
        if (salesThisWeek != null && salesThisWeek.getTotWeekQty() != null)
        {
            row.put("ThisWeek", salesThisWeek.getTotWeekQty());
        }
        // Always present: either the rounded-up division or ALL_NINES.
        row.put("NoWeeksStock", weeksStock);
                
        // remove from list
        productIterator.remove();
        
        return row;
    }
    
    /** Provides list of possible key values. 
      * <p>
      * Not used in Stars.
      */
    public String getPossibleKeyValues() 
    {
    	return null;
    }

    /** Close method.
      * <p>
      * Not used in Stars.
      */    
    public void close()
    {
    	// Not used
    }
}
