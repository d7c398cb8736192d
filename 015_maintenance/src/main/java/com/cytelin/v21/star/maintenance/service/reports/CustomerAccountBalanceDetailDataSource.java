package com.cytelin.v21.star.maintenance.service.reports;

import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.customeraccount.ICustomerAccountBalance;
import com.cytelin.v21.star.framework.persistence.PersistenceException;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.customeraccount.CustomerAccountBalanceDAOHome;
import com.cytelin.v21.star.persistence.customeraccount.ICustomerAccountBalanceDAO;

import java.math.BigDecimal;
import java.util.Collection;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

public class CustomerAccountBalanceDetailDataSource extends BaseDataSource
{
    private static final int BLOCK_SIZE = -1;
  /**
   * BigDecimal is immutable, so this one instance serves as the default for every missing amount
   * in every row.
   */
  private static final BigDecimal zero = new BigDecimal(0);
  // Log variable
  protected Log log = LogFactory.getLog(this.getClass());
  
  // Cursor variables
  private int nextBlockIndex = 1;
  private boolean fetchNextBlock = false;

  // ICustomerAccountBalanceDAO variables
  private ICustomerAccountBalanceDAO customerAccountBalance;
  private Iterator customerAccountBalanceIterator;
  private Hashtable params;  


  // Data record holder
  private ICustomerAccountBalance dto;
  

  
  /**
   * Copies each init parameter's value into params, then creates the DAO. params is passed whole
   * to the finder on every fetch.
   */
  @Override
  public void initialize(Element dataSourceElement, 
      Hashtable initParams, 
      Properties dataSourceProperties) throws DataSourceInitializationException
  {
    super.initialize(dataSourceElement, initParams, dataSourceProperties);

    // Extract parameters from initParams    	   
    params = new Hashtable();

    try
    {
    	// Every entry must be an InitParam, or the catch below is reached. Hashtable rejects null
    	// values, so an InitParam whose value is null throws a NullPointerException, which is not
    	// caught.
    	Enumeration e = initParams.keys();
    	while (e.hasMoreElements()) {
    		Object k = e.nextElement();
    		Object c = ((InitParam) initParams.get(k)).getValue();
    		params.put(k,c);
    	}
    } 
    catch (ClassCastException cce)
    {
      throw new DataSourceInitializationException("Invalid class type found in InitParams. CustomerAccountBalanceDetailDataSource requires String", cce);
    }
          
    
    // Create DAO
    customerAccountBalance = CustomerAccountBalanceDAOHome.create();
  }


  /**
   * Loads the first block. Until this runs the iterator stays null, so hasNext returns false.
   */
  public void execute() throws DataSourceEvaluationException
  {
    fetchNextBlock();
  }


  /**
   * The iterator is cleared before querying, so a thrown PersistenceException or an empty result
   * leaves hasNext returning false. A null block and an empty record list are treated alike.
   */
  public void fetchNextBlock() throws DataSourceEvaluationException
  {
    // Fetch the customerAccountBalances into an iterator for later use
	  customerAccountBalanceIterator = null;

	  Collection customerAccountBalanceList = null;
	  RecordBlock block = null;
	  

	  
    try
    {
    block = customerAccountBalance.findCustomerBalances(params);
    }
    catch (PersistenceException e)
    {
      log.error(e);
      throw new DataSourceEvaluationException("Caught BOException", e);
    }



      if (block != null ){
    	  customerAccountBalanceList = block.getRecords();
      } else { 
        customerAccountBalanceList = null;
      }

    if (customerAccountBalanceList != null && customerAccountBalanceList.size() > 0)
    {
    	customerAccountBalanceIterator = customerAccountBalanceList.iterator();

      // If the block count is full (which it will be if it equals maxRecords)
      // then set fetchNextBlock to true so we automatically fetch the next block
      // when we get to the end of this one
      if (customerAccountBalanceList.size() == BLOCK_SIZE)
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


  /* ***************************************************************************
  ** This method is called to check if there is another row of data available.
  ** @return true if another row of data is available; false otherwise.
  ** **********************************************************************/
  public boolean hasNext()
  {
	// If the iterator has not been initialized then return false
    if (customerAccountBalanceIterator == null) { return false; }

    // See if the current block has any records left
    boolean hasNext = customerAccountBalanceIterator.hasNext();

    // Another block is requested only when the current one is used up and the last fetch flagged
    // more.
    if ((!hasNext) && (fetchNextBlock))
    {
      // Re-fetch a new block
      try
      {
        this.fetchNextBlock();
      }
      catch (DataSourceEvaluationException ex)
      {
        // hasNext cannot throw the checked exception, so a failed fetch is logged and reported as
        // end of data.
        log.error("Error in hasNext()", ex);

        // Exception fetching next block of records
        hasNext = false;

        // With the DAO cleared, a later execute or fetchNextBlock throws NullPointerException.
        // Reading again needs a new initialize.
        customerAccountBalance = null;
        customerAccountBalanceIterator = null;

        return false;
      }

      // Now see if the new block has records
      hasNext = ((customerAccountBalanceIterator != null) && customerAccountBalanceIterator.hasNext());
    }

    // If there are no more records then release the DAO and the iterator
    if (!hasNext)
    {
      // Same release as on failure, so the data source is single pass after the first false.
      customerAccountBalance = null;
      customerAccountBalanceIterator = null;
    }

    return hasNext;
  }



  /* ***************************************************************************
  ** This method is called to populate the next row of data.
  ** @return the next row of data.
  ** **********************************************************************/
  public Hashtable getNext() throws DataSourceEvaluationException
  {
    // Read next row's values into a Hashtable
    Hashtable row = new Hashtable();


    // Get the next customer
      dto = (ICustomerAccountBalance) customerAccountBalanceIterator.next();
      // Callers must get true from hasNext first, or the iterator is null. Hashtable rejects null
      // values, so these fields must never be null. The same holds for AccountType, AccountStatus
      // and AccountId below.
      row.put("AccountNumber",dto.getAccountNumber());
	  row.put("AccountName",dto.getAccountName());
	  row.put("CreditLimit",dto.getCreditLimit());
	  
	  // Missing dates become empty strings and missing amounts become zero, so these keys are
	  // always in the row.
	  if (dto.getLastStatementDate() == null)
	  {
		      row.put("LastStatementDate", "");
	  } else {
		      row.put("LastStatementDate", dto.getLastStatementDate());
	  }
	  if (dto.getLastStatementBalance() == null)
	  {
		  	  row.put("LastStatementBalance", zero);
	  }else {
		  	  row.put("LastStatementBalance", dto.getLastStatementBalance());
	  }
	  if (dto.getLastPaymentDate() == null)
	  {
		      row.put("LastPaymentDate", "");
	  } else {
		      row.put("LastPaymentDate", dto.getLastPaymentDate());
	  }
	  if (dto.getLastPaymentValue() == null)
	  {
		  row.put("LastPaymentValue", zero);
	  } else {
		  row.put("LastPaymentValue", dto.getLastPaymentValue());
	  }
	  if (dto.getPaymentTerms() == null)
	  {
		  	row.put("PaymentTerms", zero)	;
	  }else {
		  	row.put("PaymentTerms", dto.getPaymentTerms());
	  }
	  if (dto.getCurrentBalance() == null)
	  {
	    	row.put("CurrentBalance", zero);
	  }else {
	    	row.put("CurrentBalance", dto.getCurrentBalance());
	  }
	    
	    
	    row.put("AccountType",dto.getAccountType());
	    row.put("AccountStatus",dto.getAccountStatus());
	    
	    // Missing contact fields are left out, so these keys may be absent from the row rather
	    // than empty.
	    if (dto.getAddressLine1() != null)
	    {
	    row.put("AddressLine1",dto.getAddressLine1());
	    }
	    if (dto.getAddressLine2() != null)
	    {
	    row.put("AddressLine2",dto.getAddressLine2());
	    }
	    if (dto.getAddressLine3() != null)
	    {
	    row.put("AddressLine3",dto.getAddressLine3());
	    }
	    if (dto.getAddressLine4() != null)
	    {
	    row.put("AddressLine4",dto.getAddressLine4());
	    }
	    if (dto.getAddressLine5() != null)
	    {
	    row.put("AddressLine5",dto.getAddressLine5());
	    }
	    if (dto.getPostcode() != null)
	    {
	    row.put("PostCode",dto.getPostcode());
	    }
	    if (dto.getTelephone() != null)
	    {
	    row.put("Telephone",dto.getTelephone());
	    }
	    if (dto.getMobile() != null)
	    {
	    row.put("Mobile",dto.getMobile());
	    }
	    if (dto.getFax() != null)
	    {
	    row.put("Fax",dto.getFax());
	    }
	    if (dto.getEmail() != null)
	    {
	    row.put("Email",dto.getEmail());
	    }
	    if (dto.getContactRef() != null)
	    {
	    row.put("ContactRef",dto.getContactRef());
	    }
	    // The record is removed through the iterator next. The block's collection must support
	    // removal, or UnsupportedOperationException is thrown.
	    row.put("AccountId",dto.getAccountId());
    

    // Now remove the entry from the Iterator, since this implementation of DataSource
    // must load the DTO object into memory 1 at a time
    this.customerAccountBalanceIterator.remove();

    return row;
  }


  /* ***************************************************************************
  ** This method is called to release any resources held by the datasource, such
  ** as the database connection.
  ** **********************************************************************/
  public void close()
  {
  }


  /* ***************************************************************************
  ** This method is used to get information about the possible key values
  ** that this datasource can return.
  ** @return POSSIBLEKEY elements containing the possible key values and their
  ** description, or null if no information
  ** **********************************/
  public String getPossibleKeyValues()
  {
    return null;
  }



  /******************************************************************************
  ** Initializes the database connection accordingly
  ******************************************************************************/
  public void initializeDatabaseConnection(String statement,
          DBParamsReportDataSource dbParamsDataSource)
  {
	  // CustomerAccountBalanceDetailDataSource does not use a database connection
  
  }
}
