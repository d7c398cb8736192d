package com.cytelin.v21.star.maintenance.service.reportsstock;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.star.domain.organisationalunit.IOrganisationalUnit;
import com.cytelin.v21.star.domain.reports.IStockTransferReportHeader;
import com.cytelin.v21.star.domain.reports.StockTransferParameters;
import com.cytelin.v21.star.domain.reports.StockTransferReportHeaderHome;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.StockTransferReportHeaderDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * Datasource supplying the from/to store address details for the stock transfer report header.
 */
public class StockTransferHeaderDataSource extends BaseDataSource
{
  /**
   * Logger is keyed on the runtime class, so a subclass logs under its own name.
   */
  protected   Log log                =  LogFactory.getLog ( this.getClass() );
  private static final int BLOCK_SIZE                   = -1;              // set for unlimited block:- search return many reasults
  private int nextBlockIndex         = 1;               // index of the block to load
  private boolean fetchNextBlock     = false;           // used to tell us if there are more pages to fetch
  private Iterator addressIterator;
  private Exception fetchError;
  private IStockTransferReportHeader stockTransferHeader;

  private StockTransferParameters params; // includes all necessary settings
  private IOrganisationalUnit orgUnit;

  /**
   * Initialize any settings
   * Called immediately after construction
   */
  public void initialize(org.w3c.dom.Element dataSourceElement,
                         java.util.Hashtable initParams,
                         java.util.Properties dataSourceProperties) throws DataSourceInitializationException
  {
    // Runs before the company and store getters below are read into params.
    super.initialize(dataSourceElement, initParams, dataSourceProperties);
    params = new StockTransferParameters();


    try
    {
        // Each store ID is optional. An absent key leaves that side unset on params, and a present
        // value is trimmed before use.
        if (((com.cytelin.v21.reporting.reportobjects.InitParam)initParams.get(
                 "to_store_id")) != null) {
          params.setToStoreID(((String) ((InitParam) initParams.get(
            "to_store_id")).getValue()).trim());
        }

        // Same rule as to_store_id: the value must be a String, or the cast fails and is reported
        // below.
        if ((InitParam)initParams.get("from_store_id") != null) {
          params.setFromStoreID(((String) ((InitParam) initParams.get(
              "from_store_id")).getValue()).trim());
        }
    }
    catch(ClassCastException cce)
    {
        // Any non-String value for either key ends up here, so initialization fails instead of
        // running with a partial filter.
        throw new DataSourceInitializationException("Invalid class types found in InitParams. StockTransferHeaderDataSource requires" +
                                                    "\n \"to_store_id\" (String)" +
                                                    "\n \"from_store_id\" (String)",
                                                    cce );
    }

    // Set up the basic params in StockTransferParameters
    params.setCompanyCode(getCompanyCode());
    params.setCompanyKey(getCompanyKey());
    params.setStoreCode(getStoreCode());
    params.setStoreKey(getStoreKey());

    try {
      // Either failure aborts initialization with the same message, so the cause must be read from
      // the wrapped exception.
      stockTransferHeader = StockTransferReportHeaderHome.create();
    } catch (BOException e) {
      throw new DataSourceInitializationException(
          "Error obtaing IStockTransferHeader business entity", e);
    } catch (RemoteException e) {
      throw new DataSourceInitializationException(
          "Error obtaing IStockTransferHeader business entity", e);
    }

    // Need to have a calendar week before we can do anything
    if ( getLastWeekNumber() == null )
    {
      throw new DataSourceInitializationException("Calendar not set up");
    }
    // Either week number missing gives the same message.
    if (getThisWeekNumber() == null )
      {
      throw new DataSourceInitializationException("Calendar not set up");
    }

  }

  /**
     * <p>
     * This method is called for each datasource node when the report write actually executes.
     * This gives the datasource a chance to do any "just in time" connections or other set up that they need to perform just before the report executes
     * (rather than the datasource being intialised which may be a long time before the report executes).
     *
     * <p>Any data sources that can be merge formatted before the report execution (e.g. SharedParameterDataSource) can leave this method empty.
     *
     * <p>
     *
     * @exception 	com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException
     *						This exception is thrown if any problem occurs executing this datasource.  This is used to prevent the report write from
     *						running when wrong & helps make debugging easier
     */
    public void execute() throws DataSourceEvaluationException
    {
		fetchNextBlock( );
        if (fetchError != null)
        {
          throw new DataSourceEvaluationException("Error obtaining stock transfer header addresses", fetchError);
        }
        return;
    }

  /**
   * Loads the address rows into addressIterator. Lookup errors are logged and kept for execute to
   * rethrow, and leave addressIterator null.
   */
  public void fetchNextBlock()
  {
    // Reset first so that a failed or empty fetch cannot leave a previous iterator in place.
    addressIterator = null;
    fetchError = null;
    Collection addressList = null;
    RecordBlock block = null;
    try {
      // Always asks for block 1 with BLOCK_SIZE.
      block = stockTransferHeader.findAddresses(params, 1,
                                                BLOCK_SIZE);
    } catch (BOException e) {
      log.error(e);
      fetchError = e;
    } catch (RemoteException e) {
      log.error(e);
      fetchError = e;
    }
    if(block != null)
      addressList = block.getRecords();
    // An empty or missing record list leaves addressIterator null, so hasNext() returns false.
    if (addressList != null && addressList.size() > 0)
    {
      addressIterator = addressList.iterator();
      if(addressList.size() == BLOCK_SIZE)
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

  public boolean hasNext()
  {
    if (addressIterator == null)
    {
      // nothing was fetched
      return false;
    }
    boolean hasNext = addressIterator.hasNext ();
    if (!hasNext && fetchNextBlock)
    {
      fetchNextBlock();
      // The refetch may fail or return nothing, so the iterator is checked for null again.
      hasNext = (addressIterator != null) && addressIterator.hasNext();
    }
    return hasNext;
  }

  /**
    * <p>
    * Populate a Hashtable (the row object) and return it to the report writing engine.  The hashtable contains all the node information (i.e. the data)
    * Note the key to the hashtable is a string and should equal the node name: this is critical for the correct functioning of the report writer
    *
    * @exception 	com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException
    *						This exception is thrown if any problem occurs during data extraction/derivation.
    *
    */
   public Hashtable getNext () throws com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException
  {
    Hashtable row = new Hashtable();

    // Call only after hasNext() returned true. With a null or exhausted iterator this throws.
    StockTransferReportHeaderDTO dto = (StockTransferReportHeaderDTO)addressIterator.next();

    // Null fields become "" so every key is always present as a String for the report writer.
    row.put("FromStoreCode", (dto.getFromStoreCode()==null?"":dto.getFromStoreCode()));
    row.put("FromStoreName", (dto.getFromStoreName()==null?"":dto.getFromStoreName()));
    row.put("FromStoreAddrLine1", (dto.getFromStoreAddrLine1()==null?"":dto.getFromStoreAddrLine1()));
    row.put("FromStoreAddrLine2", (dto.getFromStoreAddrLine2()==null?"":dto.getFromStoreAddrLine2()));
    row.put("FromStoreAddrLine3", (dto.getFromStoreAddrLine3()==null?"":dto.getFromStoreAddrLine3()));
    row.put("FromStoreAddrLine4", (dto.getFromStoreAddrLine4()==null?"":dto.getFromStoreAddrLine4()));
    row.put("FromStoreAddrLine5", (dto.getFromStoreAddrLine5()==null?"":dto.getFromStoreAddrLine5()));
    row.put("FromStorePostcode", (dto.getFromStorePostcode()==null?"":dto.getFromStorePostcode()));
    row.put("FromStoreTelephone", (dto.getFromStoreTelephone()==null?"":dto.getFromStoreTelephone()));
    row.put("FromStoreVatRegNo", (dto.getFromStoreVatRegNo()==null?"":dto.getFromStoreVatRegNo()));

    // The to-store side has no Telephone or VatRegNo entries.
    row.put("ToStoreCode", (dto.getToStoreCode()==null?"":dto.getToStoreCode()));
    row.put("ToStoreName", (dto.getToStoreName()==null?"":dto.getToStoreName()));
    row.put("ToStoreAddrLine1", (dto.getToStoreAddrLine1()==null?"":dto.getToStoreAddrLine1()));
    row.put("ToStoreAddrLine2", (dto.getToStoreAddrLine2()==null?"":dto.getToStoreAddrLine2()));
    row.put("ToStoreAddrLine3", (dto.getToStoreAddrLine3()==null?"":dto.getToStoreAddrLine3()));
    row.put("ToStoreAddrLine4", (dto.getToStoreAddrLine4()==null?"":dto.getToStoreAddrLine4()));
    row.put("ToStoreAddrLine5", (dto.getToStoreAddrLine5()==null?"":dto.getToStoreAddrLine5()));
    row.put("ToStorePostcode", (dto.getToStorePostcode()==null?"":dto.getToStorePostcode()));
    return row;
  }

  /**
   * Close any open connections (e.g. databases or HTTP sessions).
   */
  public void close()
  {
  }

public String getPossibleKeyValues()
{
  return null;
}

/**
 * Implements no-op since we use methods specific to this data source to do stuff
 */
public void initializeDatabaseConnection(java.lang.String statement,
                                         com.cytelin.v21.reporting.
                                         reportobjects.datasource.DBParamsReportDataSource
                                         dbParamsDataSource)
{
}
}
