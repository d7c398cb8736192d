/*
 * Supplies the rows of a price change detail report for one store over a date period. initialize
 * reads orgu_code, period_from and period_to, fills a PriceChangeParameters from the company and
 * store values of BaseDataSource, and obtains the price change business entity. execute fetches
 * one record block, and the caller then alternates hasNext and getNext. getNext turns each
 * PriceChangeDTO into a row with formatted date, time and prices, and uses savedDateTime, kept
 * across calls, to mark rows whose change time differs from the row before.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.IPriceChange;
import com.cytelin.v21.star.domain.reports.PriceChangeHome;
import com.cytelin.v21.star.domain.reports.PriceChangeParameters;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.PriceChangeDTO;

import java.math.BigDecimal;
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

public class PriceChangeDetailDataSource extends BaseDataSource
{
  protected Log log = LogFactory.getLog(this.getClass());

  private static final int BLOCK_SIZE = -1;
  /**
   * Block index passed to fetchPriceChanges; it is changed only when the returned list size equals
   * BLOCK_SIZE.
   */
  private int              nextBlockIndex= 1;
  private boolean          fetchNextBlock = false;
  private String           orguCode;
  private String           period_from;
  private String           period_to;
  
  /**
   * Built in initialize; only its store key is used for the fetch.
   */
  private PriceChangeParameters params;
  	
 	// decimalformat for BigDecimal
	public static final String DECIMALFORMAT = "0.000";

  private IPriceChange         priceChange;
  private Iterator             priceChangeIterator;
  
  /**
   * Timestamp of the previous row. It starts empty, so the first row is marked new.
   */
  private String savedDateTime = "";
  
  @Override
  public void initialize( Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties )
    throws DataSourceInitializationException
  {
    super.initialize( dataSourceElement, initParams, dataSourceProperties );
    
    try
    {
      // The parameters are optional here, but fetchNextBlock needs both period strings; a missing
      // one stays null and fails there.
      if((InitParam) initParams.get("orgu_code")!=null)
          this.orguCode = ((String) ((InitParam) initParams.get("orgu_code")).getValue()).trim();
       if((InitParam) initParams.get("period_from")!=null)
          this.period_from = ((String) ((InitParam) initParams.get("period_from")).getValue()).trim();
       if((InitParam) initParams.get("period_to")!=null)
          this.period_to = ((String) ((InitParam) initParams.get("period_to")).getValue()).trim();
      
    }
    catch (ClassCastException cce)
    {
	    throw new DataSourceInitializationException (
	    		"Invalid class types found in InitParams. PriceChangeDetailDataSource requires\n" 
	    		+ " \"orgu_code\" (String)\n"
	    		+ " \"period_from\" (String)\n"
	    		+ " \"period_to\" (String).", cce);
    }
		
		params = new PriceChangeParameters();
		params.setCompanyCode(getCompanyCode());
		params.setCompanyKey(getCompanyKey());
		params.setStoreCode(getStoreCode());
		params.setStoreKey(getStoreKey());
    
    try
    {
      priceChange = PriceChangeHome.create();
    } catch (RemoteException ex)
	    {
 	    	throw new DataSourceInitializationException( "Error obtaing IPriceChange business entity", ex );
 	    }
    catch (BOException ex)
    {
	    throw new DataSourceInitializationException( "Error obtaing IPriceChange business entity", ex );
    }
  }
  
  
  public void execute()
    throws DataSourceEvaluationException
  {
    fetchNextBlock();
  }
	
  
  public void fetchNextBlock() throws DataSourceEvaluationException
  {
    // Cleared first, so a failed or empty fetch leaves hasNext reporting no rows.
    priceChangeIterator = null;
    
    Collection priceChangeList = null;
    
    RecordBlock block = null;
    
	  // dd/MM/yyyy period bounds turned into yyyyMMdd timestamp range strings
	  String dateFrom = period_from.substring(6,10) + period_from.substring(3,5) + period_from.substring(0,2) + "00000000+0000";
	  // The lower bound is padded with zeros and the upper one with nines after the date digits.
	  // Each period string needs at least ten characters, or substring throws.
	  String dateTo = period_to.substring(6,10) + period_to.substring(3,5) + period_to.substring(0,2) + "99999999+0000";
    
    try
    {
	    // Fetches the changes for the store key over the two bounds; both failure types are logged
	    // before being wrapped.
	    block = priceChange.fetchPriceChanges (
				params.getStoreKey().toString(),
				240,
				dateFrom, dateTo, 
				nextBlockIndex,
				BLOCK_SIZE
	    );
    }
    catch (BOException e)
    {
	    log.error (e);
	    throw new DataSourceEvaluationException("Caught BOException", e);
    }
    catch (RemoteException e)
    {
	    log.error (e);
	    throw new DataSourceEvaluationException("Caught RemoteException", e);
    }
   
    if (block != null)
    {
      priceChangeList = block.getRecords();
    }
    else
    {
      priceChangeList = null;
    }
    
    if (priceChangeList != null && priceChangeList.size() > 0)
    {
      priceChangeIterator = priceChangeList.iterator();
      // A further block is requested only when the list size equals BLOCK_SIZE; otherwise hasNext
      // stops after this block.
      if(priceChangeList.size()==BLOCK_SIZE){
        fetchNextBlock=true;
        --nextBlockIndex;
      }else
        fetchNextBlock=false;
    }
    else
    {
      fetchNextBlock = false;
    }
  }


  /**
   * Fetches again when the block is used up and the flag is set; a fetch failure is logged and
   * ends the data rather than being thrown. After a false answer the iterator is null, so later
   * calls return false at once.
   */
  public boolean hasNext()
  {
    if (priceChangeIterator==null) return false;
    
    boolean hasNext=priceChangeIterator.hasNext();
    
    if (!hasNext && fetchNextBlock)
    {
      try
      {
        fetchNextBlock();
      }
      catch (DataSourceEvaluationException ex)
      {
        log.error( "Error in hasNext()", ex );
        hasNext = false;
        priceChange = null;
        priceChangeIterator = null;
        return hasNext;
      }
      hasNext=priceChangeIterator != null && priceChangeIterator.hasNext();
    }
    if (!hasNext) // Release the business entity
    {
      priceChange = null;
      priceChangeIterator = null;
    }
    
    return hasNext;
  }
  
  
  public Hashtable getNext() throws DataSourceEvaluationException
  {     	
  	Hashtable row = new Hashtable();
  	
  	// Pattern 0.000 gives three decimals and at least one integer digit, so 2.5 becomes "2.500"
  	// and 0.25 becomes "0.250".
  	NumberFormat fmt = new DecimalFormat(DECIMALFORMAT);
    
    PriceChangeDTO dto = (PriceChangeDTO) priceChangeIterator.next();
    
    if (dto.getDateTime() != null)
    {
    	// The timestamp is read by position: characters 0-3 year, 4-5 month, 6-7 day, 8-9 hour and
    	// 10-11 minute, so it needs at least twelve characters.
    	String date = dto.getDateTime().substring(6,8) + "/" + dto.getDateTime().substring(4,6) + "/" + dto.getDateTime().substring(0,4);
    	String time = dto.getDateTime().substring(8,10) + ":" + dto.getDateTime().substring(10,12);
    	row.put("Date", date);
    	row.put("Time", time);
    }
    
    // Set flag to print date and time if the current price change occurred at a different time & date to the previous record
    // This field will be blank if it isn't to be printed.
    if (dto.getDateTime() != null && dto.getDateTime().equals(savedDateTime))
    {
    	row.put("changeDate", "");
    }
    else
    {
    	row.put("changeDate", "new");
    }
    
    // Saved after the comparison, so each row is compared with the one before. A null timestamp is
    // saved as null, and the next row is then marked new.
    savedDateTime = dto.getDateTime();	// Set up last pricechange record

    // Each optional field is put only when non-null, because Hashtable rejects null values; a
    // missing field is simply absent from the row.
    if (dto.getLogonName() != null)
    {
    	row.put("Operator", dto.getLogonName());
    }
    if (dto.getNewPrice() != null)
    {
    	row.put("NewPrice", fmt.format(new BigDecimal(dto.getNewPrice())));
    }
    if (dto.getOldPrice() != null)
    {
    	row.put("OldPrice", fmt.format(new BigDecimal(dto.getOldPrice())));
    }
    if (dto.getProdName() != null)
    {
    	row.put("ProdName", dto.getProdName());
    }
    if (dto.getProdSku() != null)
    {
    	row.put("Product", dto.getProdSku());
    }
    
    // Drops the consumed DTO from the collection returned by the record block.
    priceChangeIterator.remove();
    
    return row;
  }

  
  /**
   * Nothing to release; hasNext already drops the entity and the iterator at end of data.
   */
  public void close()
  {
    // Do nothing
  }
  
  
  public String getPossibleKeyValues()
  {
    return null;
  }

  public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource)
  {
    
  }
  
  
}
