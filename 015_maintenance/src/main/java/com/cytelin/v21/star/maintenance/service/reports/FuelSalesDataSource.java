/*
 * Feeds a report one row per fuel sales record, grouped by pump. initialize reads the period
 * bounds and report level, fills a FuelSalesParameters with org unit, company, store and dates,
 * and creates the sales manager. execute loads a block through fetchNextBlock using those
 * parameters. The engine then alternates hasNext, which may load another block and clears state at
 * the end, with getNext, which maps a record to a Hashtable. getNext blanks the pump number when
 * it repeats from the previous row, so rows must be read in order.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.FuelSalesHome;
import com.cytelin.v21.star.domain.reports.FuelSalesParameters;
import com.cytelin.v21.star.domain.reports.IFuelSales;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.IFuelSalesDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class FuelSalesDataSource extends BaseDataSource 
{
    /**
     * Passed as block size to fetchFuelSales, and compared with the returned record count to
     * decide whether to fetch again.
     */
    private static final int BLOCK_SIZE = -1;
    protected Log log = LogFactory.getLog(this.getClass());
    private int nextBlockIndex = 1;
    private boolean fetchNextBlock = false;
	private String period_from;
	private String period_to;
	private String reportLevel01;
	/**
	 * Pump number of the last row that had one; getNext compares each row against it to blank
	 * repeats.
	 */
	private BigDecimal savedPumpNumber = null;
	private FuelSalesParameters params;
	private IFuelSales fuelSales;
    private Iterator fuelSalesIterator;
		
	
	/**
	 * Two-decimal pattern used only for Quantity: 7.456 formats as "7.46".
	 */
	public static final String DECIMALFORMAT = "0.00";


	public FuelSalesDataSource()
	{
		
	}

	
	public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException 
    {
	    super.initialize(dataSourceElement, initParams, dataSourceProperties);
	    
	    // The presence check uses the plain key, but the value is read from the matching _yyyymmdd
	    // key; if the plain key is absent, the field stays null. A value that is not a String ends
	    // in ClassCastException, which is rewrapped below.
	    try
        {
            if (((InitParam)initParams.get("period_from")) != null)
            {
            	period_from = ((String)((InitParam)initParams.get("period_from_yyyymmdd")).getValue()).trim();
            }
            if (((InitParam)initParams.get("period_to")) != null)
            {
            	period_to = ((String)((InitParam)initParams.get("period_to_yyyymmdd")).getValue()).trim();
            }
            if (((InitParam)initParams.get("report_level_01")) != null)
            {
            	reportLevel01 = ((String)((InitParam)initParams.get("report_level_01")).getValue()).trim();
            }

	    }
	    catch (ClassCastException cce)
	    {    
	        throw new DataSourceInitializationException("Invalid class types found in InitParams. PromotionDetailDataSource requires\n " +
	                "\"period_from_yyyymmdd\" (String)\n " +
	                "\"period_to_yyyymmdd\" (String)\n " +
	                "\"report_type_10\" (String).", cce);                 
	    }
	    // Any exception here, including a failed manager creation, becomes a
	    // DataSourceInitializationException; the period values go into the parameters as read.
	    try
        {
		  params = new FuelSalesParameters();
          params.setOrgUnit(getOrgUnit());
          
          params.setCompanyCode(getCompanyCode());
          params.setCompanyKey(getCompanyKey());
          params.setStoreCode(getStoreCode());
          params.setStoreKey(getStoreKey());
   
          params.setDateFrom(period_from);
          params.setDateTo(period_to);
     
          fuelSales = FuelSalesHome.create();
       
        }
        catch (Exception ex)
        {
            throw new DataSourceInitializationException("Error in feul sales report data source", ex);
        }
        
    }
	
    public void execute() throws DataSourceEvaluationException
    {
    		fetchNextBlock();
    }
    
	public void fetchNextBlock() throws DataSourceEvaluationException
	{
        // Reset first, so that a block without records leaves the iterator null, which hasNext
        // reports as no data.
        fuelSalesIterator=null;
        Collection fuelSalesList = new ArrayList();
        Collection tempList = null;
        RecordBlock block = null;
	        

		try {

			// A failed fetch is reported as an evaluation failure.
			block = fuelSales.fetchFuelSales(params, nextBlockIndex, BLOCK_SIZE);


		} catch (BOException e) {
			throw new DataSourceEvaluationException("Error fetching fuel sales", e);
		} catch (RemoteException e) {
			throw new DataSourceEvaluationException("Error fetching fuel sales", e);
		}
		// A null block keeps the empty list, and a null or empty list clears fetchNextBlock, so no
		// further fetch is attempted.
		if (block != null)
		{
			fuelSalesList = block.getRecords();
		}
		if (fuelSalesList != null && fuelSalesList.size() > 0)
		{
			fuelSalesIterator = fuelSalesList.iterator();
			// Another fetch is scheduled only when the block size equals BLOCK_SIZE; otherwise
			// this block is taken as the complete result.
			if (fuelSalesList.size() == BLOCK_SIZE)
			{
				// We have a complete list, so at some point in the future we need to fetch again
				fetchNextBlock = true;  
				nextBlockIndex--;
			}
			else 
			{
				// We already have all the potential records for this criteria.
				fetchNextBlock = false;
			}
		}
		else 
		{
			fetchNextBlock = false;
		}
     

	    }
	 

	   /**
	    * Reports whether a row is ready, fetching another block when the current one is used up
	    * and fetchNextBlock is set; a failed fetch is logged and treated as end of data. At the
	    * end, the manager and iterator are cleared, so later calls return false immediately.
	    */
	   public boolean hasNext()
	    {
	        if (fuelSalesIterator == null)
	            return false;
	        
	        boolean hasNext = fuelSalesIterator.hasNext();
	        
	        if (!hasNext && fetchNextBlock)
	        {
	            try
	            {
	                fetchNextBlock();
	            }
	            catch (DataSourceEvaluationException ex)
	            {
	                log.error("Error in hasNext()", ex);
	                hasNext = false;
	                fuelSales = null;
                    fuelSalesIterator = null;
	                return hasNext;
	            }
	            hasNext = fuelSalesIterator != null && fuelSalesIterator.hasNext(); 
	        }
	        
	        if (!hasNext)
	        {
	            fuelSales = null;
                fuelSalesIterator = null;
	        }
	        
	        return hasNext;
	    }
	    
	    
		/**
		 * Call only after hasNext returned true. Quantity is always formatted with DECIMALFORMAT
		 * because handlingQty stays false. SalesValue and UnitPrice keep the record's BigDecimal,
		 * or "0" when it is null.
		 */
		public Hashtable getNext() throws DataSourceEvaluationException 
		{
			Hashtable row = new Hashtable();
		    NumberFormat fmt = new DecimalFormat(DECIMALFORMAT);
	    	
		    IFuelSalesDTO dto =(IFuelSalesDTO)fuelSalesIterator.next();
	    	
	    	boolean handlingQty = false;
	    	BigDecimal salesValue = new BigDecimal(0);
	    	BigDecimal unitPrice = new BigDecimal(0);
	    	row.put("ProductCode",  dto.getProductCode());
	    	
	    	// Only show the pump number on the first row of each pump group
	    	if (dto.getPumpNumber() != null)
	    	{
	    		// BigDecimal.equals also compares scale, so 3 and 3.0 count as different pumps. A
	    		// null pump number leaves the column out of the row and does not change
	    		// savedPumpNumber.
	    		if (dto.getPumpNumber().equals(savedPumpNumber))
	    			row.put("PumpNumber",  "");
	    		else
	    			row.put("PumpNumber",  dto.getPumpNumber());
	    		savedPumpNumber = dto.getPumpNumber();
	    	}
	    	
	        row.put("Description",  dto.getProductName());
	        if(handlingQty)
	        	row.put("Quantity", dto.getQuantity());
	        else
	        	row.put("Quantity",  fmt.format(dto.getQuantity()));
	        			 
	        if (dto.getValue() != null)
	        {
	        	salesValue = dto.getValue();
	        	
	        	row.put("SalesValue", salesValue);
	        }
	        else { 
	    
	        	row.put("SalesValue", "0");
	        }
     
	      
	        if (dto.getPrice() != null)
	        {
	        	unitPrice = dto.getPrice()  ;
	        String s;
	        	row.put("UnitPrice", unitPrice);
	        	// The combined keys concatenate pump number, product code and the price's string
	        	// form: pump 2, code UNL and price 1.459 give "UNL1.459" and "2UNL1.459". A
	        	// missing price puts "0" in the same place.
	        	s=dto.getProductCode()+unitPrice;
	        	
	        	row.put("ProductCodeUnitPrice", s);
	        	s=dto.getPumpNumber()+ dto.getProductCode()+ unitPrice;
	        	row.put("ProductCodeUnitPricePump", s);
	        }
	        else
	        {
	        	row.put("UnitPrice", "0");
	            row.put("ProductCodeUnitPrice", dto.getProductCode()+"0");
	            row.put("ProductCodeUnitPricePump", dto.getPumpNumber()+dto.getProductCode()+"0");

	        	
	        }
	        
	        // Removes the consumed record from the block list.
	        fuelSalesIterator.remove();
	    
	    	return row;
		}

		public void close() 
		{
		   
			
		}

	    /**
	     * No key values are offered; null is returned.
	     */
	    public String getPossibleKeyValues()
	    {
	        return(null);
	    }

		/**
		 * Does nothing here; rows come from the fuel sales manager, not from a statement.
		 */
		@Override
		public void initializeDatabaseConnection(String statement,
				DBParamsReportDataSource dbParamsDataSource) {
			
		}
}
