/*
 * Supplies report rows listing payment media for one store over a period. initialize reads the
 * optional period strings from the init params, copies company and store identity from the base
 * class into a parameter object, and obtains the payment-media business entity. execute fetches
 * the records for the store code and period. hasNext and getNext then walk those records, turning
 * each one into a Hashtable keyed Name, MediaType, MediaCount, MediaTotal and MediaTypeConst.
 * Callers must run initialize, then execute, then call hasNext before each getNext.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.DailySalesPaymentMediaHome;
import com.cytelin.v21.star.domain.reports.DailySalesPaymentMediaParameters;
import com.cytelin.v21.star.domain.reports.IDailySalesPaymentMedia;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.DailySalesPaymentMediaDTO;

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

public class DailySalesPaymentMediaDetailDataSource extends BaseDataSource
{
  /**
   * Passed unchanged as the block size to fetchPaymentMedias, and compared with the returned
   * record count to decide whether hasNext should fetch again.
   */
  private static final int BLOCK_SIZE = -1;

  protected Log log = LogFactory.getLog(getClass());

  /**
   * Block index sent with each fetch, starting at 1.
   */
  private int nextBlockIndex = 1;
  /**
   * Read by hasNext: when the current iterator runs dry and this is true, another block is fetched
   * before it answers.
   */
  private boolean fetchNextBlock = false;

  private String orguCode;
  private String period_from;
  private String period_to;

  private DailySalesPaymentMediaParameters params;

  /**
   * Two fixed decimals, so 7 formats as "7.00" and 12.5 as "12.50".
   */
  public static final String DECIMALFORMAT = "0.00";

  private IDailySalesPaymentMedia dailySalesPaymentMedia;
  private Iterator dailySalesPaymentMediaIterator;

  public void initialize(Element dataSourceElement, Hashtable initParams, Properties dataSourceProperties) throws DataSourceInitializationException
  {
    super.initialize(dataSourceElement, initParams, dataSourceProperties);

    try
    {
      // Each param is optional; a missing one leaves its field null, and the period fields are
      // then passed to the service as null. Values are trimmed of surrounding whitespace.
      if ((InitParam) initParams.get("orgu_code") != null)
        orguCode = ((String) ((InitParam) initParams.get("orgu_code")).getValue()).trim();

      if ((InitParam) initParams.get("period_from") != null)
        period_from = ((String) ((InitParam) initParams.get("period_from")).getValue()).trim();

      if ((InitParam) initParams.get("period_to") != null)
        period_to= ((String) ((InitParam) initParams.get("period_to")).getValue()).trim();
    }
    catch (ClassCastException cce)
    {
        // Reached when an InitParam value is not a String; the cast failure is rethrown as an
        // initialization error that lists the expected types.
        throw new DataSourceInitializationException ("Invalid class types found in InitParams. DailySalesPaymentMediaDetailDataSource requires\n" +
            " \"orgu_code\" (String)\n" +
            " \"period_from\" (String)\n" +
            " \"period_to\" (String).", cce);
    }

    // Of the values set here, fetchNextBlock reads only the store code.
    params = new DailySalesPaymentMediaParameters();

    params.setCompanyCode(getCompanyCode());
    params.setCompanyKey(getCompanyKey());
    params.setStoreCode(getStoreCode());
    params.setStoreKey(getStoreKey());

    try
    {
      // Created once per initialize; hasNext nulls it when the data runs out.
      dailySalesPaymentMedia = DailySalesPaymentMediaHome.create();
    }
    catch (RemoteException ex)
    {
      throw new DataSourceInitializationException("Error obtaing IDailySalesPaymentMedia business entity", ex);
    }
    catch (BOException ex)
    {
      throw new DataSourceInitializationException("Error obtaing IDailySalesPaymentMedia business entity", ex);
    }
  }

  public void execute() throws DataSourceEvaluationException
  {
    //call relevant EJB to retrieve the values
    // this should fill the iterator so hasnext() and getnext() return values.
    // this is called to get next result or next block of results if block system is in use.
    fetchNextBlock();
  }

  /**
   * Clearing the iterator first means a failed or empty fetch leaves hasNext returning false.
   */
  public void fetchNextBlock() throws DataSourceEvaluationException
  {
    dailySalesPaymentMediaIterator = null;

    Collection dailySalesPaymentMediaList = null;
    RecordBlock block = null;

    String dateFrom = period_from;
    String dateTo = period_to;

    try
    {
        block = dailySalesPaymentMedia.fetchPaymentMedias(
                                                            params.getStoreCode(),
                                                            dateFrom,
                                                            dateTo,
                                                            nextBlockIndex,
                                                            BLOCK_SIZE);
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

    // A null block is treated the same as an empty one.
    if (block != null)
        dailySalesPaymentMediaList = block.getRecords();
    else
        dailySalesPaymentMediaList = null;

    if (( dailySalesPaymentMediaList != null ) && (dailySalesPaymentMediaList.size() > 0))
    {
      dailySalesPaymentMediaIterator = dailySalesPaymentMediaList.iterator();

      // Another fetch is scheduled only when the block came back exactly BLOCK_SIZE long; any
      // other size ends the fetching.
      if (dailySalesPaymentMediaList.size() == BLOCK_SIZE)
      {
        fetchNextBlock = true;
        nextBlockIndex--;
      }
      else
        fetchNextBlock = false;
    }
    else
      fetchNextBlock = false;
  }

  /**
   * Answers false once the records are exhausted, fetching a further block first when
   * fetchNextBlock is set.
   */
  public boolean hasNext()
  {
    if(dailySalesPaymentMediaIterator == null)
      return false;

    boolean hasNext = dailySalesPaymentMediaIterator.hasNext();

    if (!hasNext && fetchNextBlock)
    {
      try
      {
        fetchNextBlock();
      }
      catch (DataSourceEvaluationException ex)
      {
        // hasNext declares no checked exception, so a failed fetch is logged and treated as the
        // end of the data.
        log.error("Error in hasNext()", ex);
        hasNext = false;
        dailySalesPaymentMedia = null;
        dailySalesPaymentMediaIterator = null;
        return hasNext;
      }
      hasNext = (dailySalesPaymentMediaIterator != null) && (dailySalesPaymentMediaIterator.hasNext());
    }

    if (!hasNext)
    {
      // Releases the entity and the iterator, so later calls return false at the first check.
      dailySalesPaymentMedia = null;
      dailySalesPaymentMediaIterator = null;
    }

    return hasNext;
  }

  /**
   * Must follow a true hasNext, because otherwise the iterator may be null.
   */
  public Hashtable getNext()throws DataSourceEvaluationException
  {
    Hashtable row = new Hashtable();
    NumberFormat fmt = new DecimalFormat(DECIMALFORMAT);

    DailySalesPaymentMediaDTO dto = (DailySalesPaymentMediaDTO)dailySalesPaymentMediaIterator.next();

    // Null fields are left out of the row rather than stored, since a Hashtable rejects null
    // values.
    if (dto.getName() != null)
      row.put("Name", dto.getName());

    if (dto.getMediaTypeId() != null)
      row.put("MediaType", dto.getMediaTypeId());

    if (dto.getMediaCount() != null)
    {
      // The count goes through BigDecimal and the two-decimal pattern, so a count of 3 appears as
      // the string "3.00".
      row.put("MediaCount", fmt.format(new BigDecimal(dto.getMediaCount())));
    }

    if (dto.getMediaTotal() != null)
    {
      row.put("MediaTotal", fmt.format(new BigDecimal(dto.getMediaTotal())));
    }

    if (dto.getMediaTypeConst() != null)
        row.put("MediaTypeConst", dto.getMediaTypeConst());

    // Drops the consumed record from the fetched collection.
    dailySalesPaymentMediaIterator.remove();

    return row;
  }

  /**
   * Holds no resources, so there is nothing to release.
   */
  public void close()
  {
  }

  public void initializeDatabaseConnection(String statement, DBParamsReportDataSource dbParamsDataSource)
  {
  }

  /**
   * No key values are offered for this data source.
   */
  public String getPossibleKeyValues()
  {
    return null;
  }

}
