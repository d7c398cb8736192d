package com.cytelin.v21.star.maintenance.service.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.IPurchaseOrders;
import com.cytelin.v21.star.domain.reports.PurchaseOrdersHome;
import com.cytelin.v21.star.domain.reports.PurchaseOrdersParameters;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.PurchaseOrdersDTO;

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
* A PurchaseOrdersDetailDataSource generates data 
* about purchase orders for the specified date range
* and product range.
* 
* @DS.desc This datasource displays information relating to orders placed on
*    suppliers.
* @DS.reportName Purchase Orders Detail
* @DS.group Purchasing
* 
* @DS.parameter SupplyType 3 0,1,2,3 8 Choose either all supply sources (0), or
*    WIS (1), WRG (2) or WRF (3)
* 
* @DS.param ProductCodeFrom 6 14, PRODFULL - 2 1 Optional parameter to provide
*    ranges
* @DS.param ProductCodeTo 9 14, PRODFULL - 7 4 Optional parameter
* @DS.param SupplierCodeFrom 12 10, SUPPLYPC - 2 2 Either leave it blank for all
*    suppliers (or enter a supplier code), but if so then SupplierCodeTo must be
*    left blank.
* @DS.param SupplierCodeTo 15 20, SUPPLYPC - 7 7 Optional parameter.
* @DS.param DateFrom 18 9, DATE, YYYYMMDD 2 8 Optional parameter. If blank then taken to mean
*    beginning.
* @DS.param DateTo 21 9, DATE, YYYYMMDD 7 9 Optional parameter. If blank then taken to mean
*    end.
* @DS.param OrderNoFrom 24 11 2 3 Optional parameter
* @DS.param OrderNoTo 27 11 7 7 Optional parameter
* @DS.param Status 30 7, SORD - 761 4  Optional parameter
* 
* @DS.return Order number 20 COL_SAL 1
* @DS.return Date YYYY-MM-DD 20 COL_DAT 2 3
* @DS.return Status 20 COL_SAL 3
* @DS.return Supplier Code 20 COL_SAL - 1 4
* @DS.return Supplier Name 20 COL_SAL 2 4
* @DS.return Product SKU 20 COL_SAK - 1
* @DS.return Product Description 20 COL_SAL 2 3
* @DS.return Qty Ordered 20 $ND3, COL_N 6
* @DS.return Date Expected 20 COL_DAT 7
* @DS.return  Line Status 20 COL_SAL - 1 8
* @DS.return Date Received 20 COL_SAL - 1 9
* @DS.return Delivery Advice 20 COL_SAL - 1 10
* @DS.return Cases Received 20 $ND3, COL_N 11
* @DS.return Cases Outstanding 20 $ND3, COL_N 12
*
*/
public class PurchaseOrdersDetailDataSource extends BaseDataSource
{
	/** Logger. */
	protected Log log = LogFactory.getLog(getClass());
	
    // Block size/bufferring index properties
    private final static int BLOCK_SIZE = -1;
    /**
     * nextBlockIndex is never passed to purchaseOrders.findProducts, because fetchNextBlock always
     * asks for block 1.
     */
    private int nextBlockIndex = 1;
	private boolean fetchNextBlock = false;
	
	// Input Parameters
	private String productCodeFrom;
	private String productCodeTo;
	private String supplierCodeFrom;
	private String supplierCodeTo;
	private String supplyType;
        
        private Iterator productIterator;
        
        private String dateFrom;
        private String dateTo;
        /**
         * Order number and status default to empty strings when absent. The product, supplier,
         * date and supply type fields stay null.
         */
        private String orderNoFrom = "";
        private String orderNoTo = "";
        private String status = "";
        
        // Constants
        private final static BigDecimal ZERO = new BigDecimal("0");
        
	private IPurchaseOrders purchaseOrders;
	
        // Bespoke properties:
	private PurchaseOrdersParameters params;
	
    /**
     * This method initializes the report params and the business entity
     * used to fetch the purchase orders.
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
                // Each parameter is optional and read only if its key exists. A present key with a
                // null value would throw NullPointerException on trim.
                if ((InitParam)initParams.get("product_code_from") != null)
                {
                        productCodeFrom = (String)((InitParam)initParams.get("product_code_from")).getValue();
                        productCodeFrom = productCodeFrom.trim();
                }
                if ((InitParam)initParams.get("product_code_to") != null)
                {
                        productCodeTo = (String)((InitParam)initParams.get("product_code_to")).getValue();
                        productCodeTo = productCodeTo.trim();
                }
                if ((InitParam)initParams.get("supplier_code_from") != null)
                {
                        supplierCodeFrom = (String)((InitParam)initParams.get("supplier_code_from")).getValue();
                        supplierCodeFrom = supplierCodeFrom.trim();
                }
                if ((InitParam)initParams.get("supplier_code_to") != null)
                {                
                        supplierCodeTo = (String)((InitParam)initParams.get("supplier_code_to")).getValue();
                        supplierCodeTo = supplierCodeTo.trim();
                }
                if ((InitParam)initParams.get("supply_type") != null)
                {
                    supplyType = (String)((InitParam)initParams.get("supply_type")).getValue();
                    supplyType = supplyType.trim();
                }

                if ((InitParam)initParams.get("order_no_from") != null)
                {
                        orderNoFrom = (String)((InitParam)initParams.get("order_no_from")).getValue();
                        orderNoFrom = orderNoFrom.trim();
                }
                if ((InitParam)initParams.get("order_no_to") != null)
                {
                        orderNoTo = (String)((InitParam)initParams.get("order_no_to")).getValue();
                        orderNoTo = orderNoTo.trim();
                }
                if ((InitParam)initParams.get("date_from") != null)
                {
                        dateFrom = (String)((InitParam)initParams.get("date_from")).getValue();
                        dateFrom = dateFrom.trim();
                }
                if ((InitParam)initParams.get("date_to") != null)
                {
                        dateTo = (String)((InitParam)initParams.get("date_to")).getValue();
                        dateTo = dateTo.trim();
                }
                if ((InitParam)initParams.get("status") != null)
                {                
                        status = (String)((InitParam)initParams.get("status")).getValue();
                        status = status.trim();
                }
	}
	catch (ClassCastException cce)
	{
		throw new DataSourceInitializationException("Invalid class types found in InitParams. PurchaseOrdersDetailDataSource requires\n \"product_code_from\" (String)\n \"product_code_to\" (String)\n \"order_no_from\" (String)\n \"order_no_to\" (String)\n \"date_from\" (String)\n \"date_to\" (String)\n \"status\" (String)\n \"supply_type\" (String)\n \"supplier_code_from\" (String)\n \"supplier_code_to\" (String)",cce);
	}
        
	// Now populate the bespoke parameters object
	params = new PurchaseOrdersParameters();
	params.setCompanyCode(getCompanyCode());
	params.setCompanyKey(getCompanyKey());
	params.setStoreCode(getStoreCode());
	params.setStoreKey(getStoreKey());
	params.setSkuFrom(productCodeFrom);
	params.setSkuTo(productCodeTo);
	params.setDateFrom(dateFrom);
	params.setDateTo(dateTo);
	params.setOrderNumberFrom(orderNoFrom);
	params.setOrderNumberTo(orderNoTo);
	params.setStatus(status);
	params.setSuppCodeFrom(supplierCodeFrom);
	params.setSuppCodeTo(supplierCodeTo);
	
        // Supply Type Parameter
        try
        {
                // A missing supply_type leaves supplyType null. Integer.parseInt(null) throws
                // NumberFormatException, so this falls back to 0 (all supply sources).
                params.setSupplyType(Integer.parseInt(supplyType));
        } 
        catch (NumberFormatException ex1)
        {
		// Integer passed was not valid
                log.error("Error converting supply type",ex1);

                params.setSupplyType(0);			
        }
	
        // Create the purchase orders business entity interface that can be used
	try
	{
		purchaseOrders = PurchaseOrdersHome.create();
	}
	catch (RemoteException ex2)
	{
		throw new DataSourceInitializationException("Error obtaing IPurchaseOrders business entity",ex2);
	}
        catch (BOException ex2)
	{
		throw new DataSourceInitializationException("Error obtaing IPurchaseOrders business entity",ex2);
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
    public void fetchNextBlock()
    {
        productIterator = null;
        Collection productList = null;
        RecordBlock block = null;
        
        try
        {
                // Invoke the bespoke method to get the product list
                block = purchaseOrders.findProducts(params, 1, BLOCK_SIZE);
        }
        catch (BOException e)
        {
            log.error(e);
        }
        catch (RemoteException e)
        {
            log.error(e);
        }
                
        // A null block leaves productList null, so no iterator is created.
        if (block != null)
        {                           
                // data is returned in a list
                productList = block.getRecords();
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
        // The iterator is null before execute and after a fetch that returned nothing or failed.
        if (productIterator == null) return false;
        
	boolean hasNext = productIterator.hasNext();
	
	// If last entry and there are still more to go, attempt to fetch next block
	if (!hasNext && fetchNextBlock)
	{	
		// This fetchNextBlock throws no checked exceptions, so a failed refetch just leaves the
		// iterator null.
		fetchNextBlock();
		
		hasNext = (productIterator != null && productIterator.hasNext());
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
        // Unlike the over-stock source, records are not removed from the block's list as they are
        // read.
        PurchaseOrdersDTO dto = (PurchaseOrdersDTO) productIterator.next();        
        BigDecimal outstanding = null;
        
        row.put("Order",dto.getPurchaseOrderNumber());
        row.put("Date",dto.getOrderDate());
        
        // The same order status description also fills LineStatus below.
        row.put("Status",dto.getOrderStatusDescription());
        
        row.put("SupplierCode",dto.getSupplierCode());
        row.put("SupplierName",dto.getSupplierName());
        
        if (dto.getProductSku() != null)
        {
            row.put("Sku", dto.getProductSku());
        }
        if (dto.getProductDesc() != null)
        {
            row.put("Description", dto.getProductDesc());
        }
        
        if (dto.getQtyOrdered() != null)
        {
            row.put("QtyOrdered", dto.getQtyOrdered());    
            // The outstanding quantity starts from the ordered quantity and has the received
            // quantity subtracted.
            outstanding = dto.getQtyOrdered();
        }
        
        if (dto.getExpectedDate() != null)
        {
            row.put("DateExpected", dto.getExpectedDate());
        }        
        if (dto.getOrderStatusDescription() != null)
        {
            row.put("LineStatus", dto.getOrderStatusDescription());
        }
        if (dto.getReceivedDate() != null)
        {
            row.put("DateReceived", dto.getReceivedDate());
        }
        if (dto.getGrnNumber() != null)
        {
            row.put("GRN", dto.getGrnNumber());
        }
        if (dto.getDeliveryNoteNumber() != null)
        {
            row.put("DeliveryAdvice", dto.getDeliveryNoteNumber());
        }
                
        if (dto.getQtyReceived() != null)
        {
            row.put("QtyReceived", dto.getQtyReceived());
  	    // With no ordered quantity, outstanding starts at zero. For example, 4 received gives -4,
  	    // while 10 ordered and 4 received gives 6.
  	    if (outstanding == null)
            {
                outstanding = ZERO;
            }	    
            outstanding = outstanding.subtract(dto.getQtyReceived());
        }

        // Omitted only when neither ordered nor received quantity is present.
        if (outstanding != null)
        {
            row.put("QtyOutstanding", outstanding);
        }
        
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
