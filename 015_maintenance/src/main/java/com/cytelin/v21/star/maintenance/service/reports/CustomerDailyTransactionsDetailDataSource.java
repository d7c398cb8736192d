/*
 * Supplies report rows of customer daily transactions for one company and store over a date range.
 * initialize reads the period and org parameters, takes company and store from the base class and
 * obtains the business entity; execute then loads the first block through fetchNextBlock. The
 * report engine alternates hasNext and getNext: hasNext may fetch another block when
 * fetchNextBlock is set, and drops the entity and iterator once rows run out, while getNext turns
 * one record into a Hashtable of display values and removes it from the block. The iterator, flag
 * and block index are state shared across these calls, so execute must run before the first
 * hasNext.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.CustomerDailyTransactionsHome;
import com.cytelin.v21.star.domain.reports.CustomerDailyTransactionsParameters;
import com.cytelin.v21.star.domain.reports.ICustomerDailyTransactions;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.CustomerDailyTransactionsDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class CustomerDailyTransactionsDetailDataSource extends BaseDataSource 
{ 
  /**
   * Passed to findAll as the block size, and compared with the returned list's size to decide
   * whether another block follows.
   */
  private static final int BLOCK_SIZE = -1;
  
  // Log variable
  protected Log log = LogFactory.getLog(this.getClass());
  
  // Cursor variables
  private int nextBlockIndex = 1;
  /**
   * Set by fetchNextBlock; hasNext reads it to decide whether to fetch again once the current
   * iterator is exhausted.
   */
  private boolean fetchNextBlock = false;
  private String orguCode;
  /**
   * Both periods are read in dd/MM/yyyy form by fetchNextBlock and stay null when their key is
   * absent from initParams.
   */
  private String period_from;
  private String period_to;
 
  
  // CustomerDailyTransactions variables
  private CustomerDailyTransactionsParameters params;
  private ICustomerDailyTransactions customerDailyTransactions;
  private Iterator customerDailyTransactionsIterator;
  /**
   * Running sum of every record's value, added in getNext for payment and non-payment lines alike;
   * this class never resets it.
   */
  private BigDecimal total = new BigDecimal(0);
  /**
   * Pattern for the formatter in getNext, and also the literal put into whichever of Value or
   * Payment does not carry the amount.
   */
  public static final String DECIMALFORMAT = "0.00";
  
  
  @Override
  public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException
  {
    super.initialize(dataSourceElement, initParams, dataSourceProperties);

    // Extract parameters from initParams
   
 
    try
    {
    	// Each key is optional and a missing one leaves its field null; a value that is not a
    	// String raises ClassCastException, rethrown below as an initialization failure.
    	if ( ((InitParam)initParams.get("orgu_code")) != null ){
    		orguCode = ((String)((InitParam)initParams.get("orgu_code")).getValue()).trim();
    	}
        if ( ((InitParam)initParams.get("period_from")) != null ){
        	period_from = ((String)((InitParam)initParams.get("period_from")).getValue()).trim();
        }
        if ( ((InitParam)initParams.get("period_to")) != null ){
        	period_to = ((String)((InitParam)initParams.get("period_to")).getValue()).trim();
        }
    } 
    catch (ClassCastException cce)
    {
      throw new DataSourceInitializationException("Invalid class types found in InitParams. CustomerDailyTransactionsDetailDataSource requires\n \"orgu_code\" (String)\n \"period_from\" (String)\n \"period_to\" (String).", cce);
    }      

    // Company and store come from the base class, not from initParams; only the company code and
    // store code are later passed to findAll.
    params = new CustomerDailyTransactionsParameters();
    params.setCompanyCode(this.getCompanyCode());
    params.setCompanyKey(this.getCompanyKey());
    params.setStoreCode(this.getStoreCode());
    params.setStoreKey(this.getStoreKey());


    // Create BO
    try
    {
      // Both failure types from the factory are wrapped the same way, so callers only see
      // DataSourceInitializationException.
      customerDailyTransactions = CustomerDailyTransactionsHome.create();
    }
    catch (RemoteException ex2)
    {
      throw new DataSourceInitializationException(
        "Error obtaing ICustomerDailyTransactions business entity",ex2);
    }
    catch (BOException ex2)
    {
      throw new DataSourceInitializationException(
          "Error obtaing ICustomerDailyTransactions business entity",ex2);
    }    
    
    
  }
  

  public void execute() throws DataSourceEvaluationException
  {
    // Until this runs the iterator is null and hasNext returns false.
    fetchNextBlock();
  }
  

  public void fetchNextBlock() throws DataSourceEvaluationException
  {
	    // Fetch the customerDailyTransactions into an iterator for later use
	  	customerDailyTransactionsIterator = null;

	    Collection customerDailyTransactionsList = null;
	    RecordBlock block = null; 
	    
	    // Convert dd/MM/yyyy periods into yyyyMMdd-based range bounds
	    String dateFrom = period_from.substring(6,10) + period_from.substring(3,5) + period_from.substring(0,2) + "00000000+0000";
	    // The start date is padded with zeros and the end date with nines, each followed by +0000;
	    // characters 6 to 9 give the year, 3 to 4 the month and 0 to 1 the day. Both periods must
	    // be non-null and at least ten characters long, or substring throws.
	    String dateTo = period_to.substring(6,10) + period_to.substring(3,5) + period_to.substring(0,2) + "99999999+0000";
	    try
	    {
	      // nextBlockIndex selects which block to read; persistence failures are logged and
	      // rethrown as DataSourceEvaluationException.
	      block = customerDailyTransactions.findAll(params.getCompanyCode(), params.getStoreCode(),
	    		  dateFrom,dateTo, nextBlockIndex, BLOCK_SIZE);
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

	    if (block != null )
	      {
	        customerDailyTransactionsList = block.getRecords();
	      }
	      else
	      {
	        customerDailyTransactionsList = null;
	      }  
	    
	    // A null block or an empty record list leaves the iterator null and clears the flag, so
	    // hasNext reports no rows.
	    if (customerDailyTransactionsList != null && customerDailyTransactionsList.size() > 0)
	    {
	    	customerDailyTransactionsIterator = customerDailyTransactionsList.iterator();

	      // If the block count is full (which it will be if it equals maxRecords)
	      // then set fetchNextBlock to true so we automatically fetch the next block
	      // when we get to the end of this one
	      if (customerDailyTransactionsList.size() == BLOCK_SIZE)
	      {
	        fetchNextBlock = true;

	        nextBlockIndex--;
	      }
	      else
	      {
	        // Indicate that there are no more records
	        fetchNextBlock = false;
	      }
	    }
	    else
	    {
	      // Indicate that there are no more records
	      fetchNextBlock = false;
	    }
  }


  public boolean hasNext()
  {
    // If the iterator has not been initialized then return false
    if (customerDailyTransactionsIterator == null) { return false; }

    // See if the current block has any records left
    boolean hasNext = customerDailyTransactionsIterator.hasNext();

    // Another block is read only when the current one is used up and the last fetch asked for
    // more; fetchNextBlock replaces the iterator.
    if ((!hasNext) && (fetchNextBlock))
    {
      // Re-fetch a new block
      try
      {
        this.fetchNextBlock();
      }
      catch (DataSourceEvaluationException ex)
      {
        log.error("Error in hasNext()", ex);

        // Exception fetching next block of records
        hasNext = false;

        // After a failed fetch the entity and iterator are dropped, so every later call returns
        // false at once.
        customerDailyTransactions = null;
        customerDailyTransactionsIterator = null;

        return false;
      }

      // Now see if the new block has records
      hasNext = ((customerDailyTransactionsIterator != null) && customerDailyTransactionsIterator.hasNext());
    }

    // If there are no more records then release the business entity and the iterator
    if (!hasNext)
    {
    	// Once rows run out the references are released, and from then on hasNext keeps returning
    	// false.
    	customerDailyTransactions = null;
    	customerDailyTransactionsIterator = null;
    }

    return hasNext;
  }


  /**
   * Callers must first get true from hasNext; otherwise the iterator may be null or exhausted.
   */
  public Hashtable getNext() throws DataSourceEvaluationException
  {
	  Hashtable row = new Hashtable();
	  // Two-decimal pattern: a value of 12.5 formats as 12.50, and 3 as 3.00.
	  NumberFormat fmt = new DecimalFormat(DECIMALFORMAT);
    
    // Get the next transaction
    CustomerDailyTransactionsDTO dto = (CustomerDailyTransactionsDTO) customerDailyTransactionsIterator.next();
    row.put("AccountNumber",dto.getAccountNumber());
    row.put("CardNumber", dto.getCardNumber());
    // Records whose line type is 76002 carry their amount in Payment with Value set to 0.00; all
    // others carry it in Value with Payment set to 0.00, so each row fills one of the two amount
    // columns.
    int lineType = new Integer(dto.getLineType()).intValue();
    if (lineType == 76002) {
    	row.put("Payment",  fmt.format(new BigDecimal(dto.getValue())));
    	row.put("Value", DECIMALFORMAT);
    } else {
    	row.put("Value",  fmt.format(new BigDecimal(dto.getValue())));
    	row.put("Payment", DECIMALFORMAT);
    }
    
	// Date and time go to separate columns, formatted in the default time zone; a missing date
	// gives empty strings for both.
	if (dto.getTransactionDate() != null)
    {
      SimpleDateFormat dateFormat = new SimpleDateFormat("dd/MM/yyyy"); 	  
      SimpleDateFormat timeFormat = new   SimpleDateFormat("HH:mm");
      String date = dateFormat.format(dto.getTransactionDate());
      String time = timeFormat.format(dto.getTransactionDate());
      row.put("TransactionDate",date);
      row.put("TransactionTime",time);
    }
    else
    {
      row.put("TransactionDate","");
      row.put("TransactionTime","");
    }
	
	// Hashtable rejects null values, so nullable text fields are replaced with empty strings.
	if (dto.getPrice() != null)
    {
      row.put("Price",dto.getPrice());
    }
    else
    {
      row.put("Price","");
    }
	
	if (dto.getReference() != null)
    {
      row.put("Reference",dto.getReference());
    }
    else
    {
      row.put("Reference","");
    }
	
	if (dto.getSelcCode() != null)
    {
      row.put("SelcCode",dto.getSelcCode());
    }
    else
    {
      row.put("SelcCode","");
    }
	
	if (dto.getSelcName() != null)
    {
      row.put("SelcName",dto.getSelcName());
    }
    else
    {
      row.put("SelcName","");
    }
	
	
	 
    // These getters must not return null, since Hashtable.put throws NullPointerException on a
    // null value.
    row.put("LineTypeName",dto.getLineTypeName());
    row.put("Name",dto.getName());
    row.put("TillNumber",dto.getTillNumber());
    row.put("TransactionNumber",dto.getTransactionNumber());
    row.put("Balance", dto.getBalance());
    
   
    // Adds the unformatted value, so payment lines count toward the total as well.
    total = total.add(new BigDecimal(dto.getValue()));
    
        
    // Remove the entry from the Iterator, since this implementation of DataSource
    // must load the DTO object into memory 1 at a time
    this.customerDailyTransactionsIterator.remove();

    
    return row;
  }


  /**
   * Nothing is released here; hasNext already drops the entity and iterator once rows are
   * exhausted or a fetch fails.
   */
  public void close()
  {
  }


  public String getPossibleKeyValues()
  {
	  // No key-value information is offered by this data source.
	  return null;
  }
  
/******************************************************************************
**  Initializes the database connection accordingly
******************************************************************************/
public void initializeDatabaseConnection(String statement,
        DBParamsReportDataSource dbParamsDataSource)
{
  
}

}
