/*
 * Feeds a report one row per fuel delivery record. initialize reads the filter values from the
 * init parameters and creates the delivery and pack-size managers. execute then loads one record
 * block through fetchNextBlock, which selects records by delivery note number alone. The report
 * engine then alternates hasNext and getNext. hasNext may load another block when fetchNextBlock
 * is set, and clears its state once nothing remains. getNext turns the current record into a
 * Hashtable of column values, with defaults for missing fields, and removes it from the list.
 * Calls must run in the order initialize, execute, then hasNext before each getNext.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.FuelDeliveryManagerHome;
import com.cytelin.v21.star.domain.reports.FuelSalesParameters;
import com.cytelin.v21.star.domain.reports.IFuelDeliveryManager;
import com.cytelin.v21.star.domain.reports.IPackSize;
import com.cytelin.v21.star.domain.reports.PackSizeHome;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.IFuelDeliveryDTO;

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

public class FuelDeliveryDataSource extends BaseDataSource 
{
    /**
     * Passed unchanged as the block size argument of fetchFuelDelivery, and compared with the
     * returned record count to decide whether another block is needed.
     */
    private static final int BLOCK_SIZE = -1;
    protected Log log = LogFactory.getLog(this.getClass());
    /**
     * Start index of the block that fetchNextBlock requests; it begins at 1 and changes only when
     * a block's size equals BLOCK_SIZE.
     */
    private int nextBlockIndex = 1;
    /**
     * Set by fetchNextBlock and read by hasNext: when true, an exhausted iterator triggers another
     * fetch instead of ending the data.
     */
    private boolean fetchNextBlock = false;
	private String orguCode;
	private String period_from;
	private String period_to;
	private String deliveryNoteNumber;
	private String supplierName;
	private FuelSalesParameters params;
	private String size = "";
	private boolean changed = false;
	private boolean detailReport = false;
	private IFuelDeliveryManager fuelDelivery;
	/**
	 * Record held back one step by fetchNextBlock while it copies a block; after the copy it still
	 * refers to the last record of that block.
	 */
	private IFuelDeliveryDTO savedDto = null;
	private IPackSize packSize;

    /**
     * Iterator over the current block's rows; it is null before execute and after hasNext reports
     * the end, and getNext removes each row through it.
     */
    private Iterator fuelDeliveryIterator;
		
	
	/**
	 * Pattern for UnitCost and Value, always three decimals: 1.5 formats as "1.500", using the
	 * decimal separator of the default locale.
	 */
	public static final String DECIMALFORMAT = "0.000";


	public FuelDeliveryDataSource()
	{
		
	}

	
	/**
	 * Each filter that is present is copied as a trimmed String; a missing key leaves its field
	 * null. A value that is not a String raises ClassCastException, which is rethrown as
	 * DataSourceInitializationException.
	 */
	public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException 
    {
	    super.initialize(dataSourceElement, initParams, dataSourceProperties);
	    
	    try
        {
            if (((InitParam)initParams.get("orgu_code")) != null)
            {
            	orguCode = ((String)((InitParam)initParams.get("orgu_code")).getValue()).trim();
            }
           
            if (((InitParam)initParams.get("period_from")) != null)
            {
            	period_from = ((String)((InitParam)initParams.get("period_from")).getValue()).trim();
            }
            if (((InitParam)initParams.get("period_to")) != null)
            {
            	period_to = ((String)((InitParam)initParams.get("period_to")).getValue()).trim();
            }
            if (((InitParam)initParams.get("delivery_note_no")) != null)
            {
            	deliveryNoteNumber = ((String)((InitParam)initParams.get("delivery_note_no")).getValue()).trim();
            }
            if (((InitParam)initParams.get("supplier_name")) != null)
            {
            	supplierName = ((String)((InitParam)initParams.get("supplier_name")).getValue()).trim();
            }

	    }
	    catch (ClassCastException cce)
	    {    
	        throw new DataSourceInitializationException("Invalid class types found in InitParams. PromotionDetailDataSource requires\n " +
	                "\"period_from\" (String)\n " +
	                "\"period_to\" (String)\n " +
	                "\"campaign_code_from\" (String)\n " +
	                "\"campaign_code_to\" (String)\n " +
	                "\"report_type_10\" (String).", cce);                 
	    }
	    // Filled from the company and store values the base class holds after super.initialize;
	    // the delivery fetch below takes only the note number.
	    params = new FuelSalesParameters();
        params.setCompanyCode(getCompanyCode());
		params.setCompanyKey(getCompanyKey());
		params.setStoreCode(getStoreCode());
		params.setStoreKey(getStoreKey());

  
        // A failure creating either manager, whether remote or business, is wrapped in
        // DataSourceInitializationException, so initialization fails before any fetch runs.
        try
        {
            fuelDelivery =FuelDeliveryManagerHome.create();
        }
        catch (RemoteException ex2)
        {
            throw new DataSourceInitializationException("Error obtaing IFuelDeliveryManager business entity", ex2);
        }
        catch (BOException ex2)
        {
            throw new DataSourceInitializationException("Error obtaing IFuelDeliveryManager business entity", ex2);
        }
        
        try
        {
            packSize = PackSizeHome.create();
        }
        catch (RemoteException ex2)
        {
            throw new DataSourceInitializationException("Error obtaining IReportProduct business entity", ex2);
        }
        catch (BOException ex2)
        {
            throw new DataSourceInitializationException("Error obtaining IReportProduct business entity", ex2);
        }
        
    }
	
    /**
     * Loads the first block; hasNext and getNext rely on the iterator it sets.
     */
    public void execute() throws DataSourceEvaluationException
    {
    		fetchNextBlock();
    }
    
	   public void fetchNextBlock() throws DataSourceEvaluationException
	    {
	        // Reset first; it stays null unless the fetched block has records, and the copy loop
	        // below checks that null.
	        fuelDeliveryIterator=null;
	        Collection fuelDeliveryList = new ArrayList();
	        Collection tempList = null;
	        RecordBlock block = null;
	        
	        
	        // Dates are sliced by position, so period_from needs at least ten characters laid out
	        // as two-digit day, separator, two-digit month, separator, four-digit year. A value
	        // shaped DD.MM.YYYY becomes YYYYMMDD plus the fixed suffix, and a shorter value throws
	        // StringIndexOutOfBoundsException, which is not caught.
	        String dateFrom = period_from.substring(6,10) + period_from.substring(3,5) + period_from.substring(0,2) + "00000000+0000";
	        
	        // Same slicing as dateFrom, with a suffix of nines in place of zeros.
	        String dateTo = period_to.substring(6,10) + period_to.substring(3,5) + period_to.substring(0,2) + "99999999+9999";
	        
	        	 try {

	            // Records are selected by delivery note number only. A failed fetch is reported
	            // to the caller as a DataSourceEvaluationException.
	            block = fuelDelivery.fetchFuelDelivery(deliveryNoteNumber, nextBlockIndex, BLOCK_SIZE);
	            
	            
	        } catch (BOException e) {
	            throw new DataSourceEvaluationException("Error fetching fuel deliveries", e);
	        } catch (RemoteException e) {
	            throw new DataSourceEvaluationException("Error fetching fuel deliveries", e);
	        }
	        // A null block leaves the empty list created above, which then takes the no-data
	        // branch.
	        if (block != null)
	        {
	            fuelDeliveryList = block.getRecords();
	        }
	        // A null or empty record list clears fetchNextBlock, so hasNext will not fetch again.
	        if (fuelDeliveryList != null && fuelDeliveryList.size() > 0)
	        {
	            fuelDeliveryIterator = fuelDeliveryList.iterator();
	            if (fuelDeliveryList.size() == BLOCK_SIZE)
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
     
	       
	       // Copies the block into a new list, adding each record one step late through savedDto
	       // and appending the held one after the loop. For records A, B, C with nothing held, the
	       // list becomes A, B, C and savedDto keeps C.
	       tempList = new ArrayList();
	       if (fuelDeliveryIterator != null)
	       {
	           while (fuelDeliveryIterator.hasNext())
	           {
	        	   IFuelDeliveryDTO dto = (IFuelDeliveryDTO)fuelDeliveryIterator.next();

	               if (savedDto != null)
	               {
	                   tempList.add(savedDto);
	               }

	               savedDto = dto;
	           }
	           tempList.add(savedDto);

	       }
	       // The iterator is always rebuilt over a fresh list, so after a block without records it
	       // is empty rather than null; hasNext then reports false and clears it.
	       fuelDeliveryList = new ArrayList();
	       fuelDeliveryList.addAll(tempList);
	       fuelDeliveryIterator = fuelDeliveryList.iterator();


	    }

	   /**
	    * Answers from the current iterator, and loads another block when it is exhausted and
	    * fetchNextBlock is set. A fetch failure is logged, not thrown, and reported as the end of
	    * data.
	    */
	   public boolean hasNext()
	    {
	        if (fuelDeliveryIterator == null)
	            return false;
	        
	        boolean hasNext = fuelDeliveryIterator.hasNext();
	        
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
	                fuelDelivery = null;
	                fuelDeliveryIterator = null;
	                return hasNext;
	            }
	            hasNext = fuelDeliveryIterator != null && fuelDeliveryIterator.hasNext(); 
	        }
	        
	        // Once the end is reached, the manager and iterator are dropped, so later calls return
	        // false at the first check.
	        if (!hasNext)
	        {
	            fuelDelivery = null;
	            fuelDeliveryIterator = null;
	        }
	        
	        return hasNext;
	    }
	    
	    
		/**
		 * Must follow a true hasNext, because it reads the iterator without checking. Text columns
		 * fall back to placeholder strings and numeric ones to "0" when the record field is null.
		 * Volumes are stored as returned, while cost and value are formatted.
		 */
		public Hashtable getNext() throws DataSourceEvaluationException 
		{
			Hashtable row = new Hashtable();
		    NumberFormat fmt = new DecimalFormat(DECIMALFORMAT);
	    	
	    	IFuelDeliveryDTO dto =(IFuelDeliveryDTO)fuelDeliveryIterator.next();
	    	
	    	boolean handlingQty = false;
	    	
	    	if (dto.getTank() != null)
	    		row.put("Tank",  dto.getTank());
	    	else
	    		row.put("Tank",  "0");
	    	
	    	if (dto.getProductCode() != null)
	    		row.put("ProductCode",  dto.getProductCode());
	    	else
	    		row.put("ProductCode",  "No product name");
	    	
	    	if (dto.getProductName() != null)
	            row.put("Description",  dto.getProductName());
	        else
	            row.put("Description",  "No description");
	    	
	        if (dto.getUOM() != null)
	            row.put("UOM",  dto.getUOM());
	        else
	            row.put("UOM",  "No Unit of measure");
	        
	        if (dto.getUnomDesc() != null)
	            row.put("UnomDesc",  dto.getUnomDesc());
	        else
	            row.put("UnomDesc",  "No Unit of measure");
	        
	        if (dto.getAdvisedVol() != null)
	            row.put("AdvisedVolume",  dto.getAdvisedVol());
	        else
	            row.put("AdvisedVolume",  "0");

	        if (dto.getGaugedVol() != null)
	            row.put("GaugedVolume",  dto.getGaugedVol());
	        else
	            row.put("GaugedVolume",  "0");
	        			 
	        if (dto.getUnitCost() != null)
	        	row.put("UnitCost", fmt.format(dto.getUnitCost()));
	        else
	        	row.put("UnitCost",  "0");
	        
	        // Value comes from the record when present; otherwise it is unit cost times advised
	        // volume, so 1.2345 × 800 = 987.6 gives "987.600". Without both factors it is "0".
	        if (dto.getValue() != null)
	        {
	        	row.put("Value", fmt.format(dto.getValue()));
	        }
	        else if(dto.getUnitCost() != null && dto.getAdvisedVol() != null)
	        { 
	        	row.put("Value", fmt.format(dto.getUnitCost().multiply(dto.getAdvisedVol())));
	        }
	        else
	        	row.put("Value", "0");
	     
	        // Removes the row just read from the backing list, so the list shrinks as the report
	        // consumes it.
	        fuelDeliveryIterator.remove();
	    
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
		 * Does nothing here; rows come from the fuel delivery manager, not from a statement.
		 */
		@Override
		public void initializeDatabaseConnection(String statement,
				DBParamsReportDataSource dbParamsDataSource) {
			
		}
}
