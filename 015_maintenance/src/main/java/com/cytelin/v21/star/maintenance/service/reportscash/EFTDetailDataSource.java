package com.cytelin.v21.star.maintenance.service.reportscash;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.EFTDetailHome;
import com.cytelin.v21.star.domain.reports.EFTDetailParameters;
import com.cytelin.v21.star.domain.reports.IEFTDetail;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.EFTDetailDTO;

import java.math.BigDecimal;
import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * This data source has been developed for the EFT Detail report. It uses a set
 * of parameters to filter which EFT details are retrieved and returns one
 * row per EFT transaction.
 */
public class EFTDetailDataSource
    extends BaseDataSource
{
    
    /**
     * Passed as the block size to every fetch call, and compared with the size of the returned
     * list to decide whether to page on.
     */
    private static final int BLOCK_SIZE = -1; 
 
    /**
     * Define log for this class.
     */
    protected Log log = LogFactory.getLog( getClass() );

    /**
     * Points to the first block returned on execute().
     */
    private int nextBlockIndex = 1;

    /**
     * Set to <code>true</code> as long as there are blocks to fetch.
     * @see #fetchNextBlock
     */
    private boolean fetchNextBlock = false; 
    
    private String periodFrom;

    private String periodTo;

    private BigDecimal cardTypeId;
    
    private String cardNumber;

    private String timeFromHH;
    
    private String timeToHH;

    private BigDecimal valueFrom;

    private BigDecimal valueTo;    
    
    private String operCode;
    
    private String tillName;
    
    private String reportType;

    private BigDecimal amount;

    private BigDecimal creditAmount;

    private BigDecimal debitAmount;

    private BigDecimal cashbackAmount;

    private BigDecimal netAmount;

    private BigDecimal creditQty;

    private BigDecimal debitQty;

    private BigDecimal cashbackQty;

    private BigDecimal netQty;

    private EFTDetailParameters params;

    private IEFTDetail eftDetail;
    
    private Iterator dataIterator;

    /**
     * Performs the initialisation.
     *
     * @param dataSourceElement An XML representation of a DataSourceReport.
     * @param initParams The parameters for the report.
     * @param dataSourceProperties Properties for the report.
     * @throws DataSourceInitializationException if initialisation fails.
     */
    @Override
    public void initialize( Element dataSourceElement,
                            Hashtable initParams,
                            Properties dataSourceProperties )
    throws DataSourceInitializationException
    {
        super.initialize( dataSourceElement,
                          initParams,
                          dataSourceProperties );

        // Get parameters
        try
        {
            // A missing key makes getValue() throw a NullPointerException, which the catch below
            // does not wrap. A null value also throws on these two trimmed periods.
            periodFrom  = ( ( String )( ( InitParam ) initParams.get( "period_from" ) ).getValue() ).trim();
            periodTo    = ( ( String )( ( InitParam ) initParams.get( "period_to" ) ).getValue() ).trim();
            // Here the card type must arrive as a BigDecimal. EFTSummaryDataSource reads the same
            // key as a String.
            cardTypeId  = ( BigDecimal )( ( InitParam ) initParams.get( "card_type_id" ) ).getValue();
            // A null value passes these casts unchanged. Only a value of the wrong type raises
            // ClassCastException.
            timeFromHH  = ( String ) ( ( InitParam ) initParams.get( "time_from_hh" ) ).getValue();
            timeToHH    = ( String ) ( ( InitParam ) initParams.get( "time_to_hh" ) ).getValue();
            valueFrom   = ( BigDecimal ) ( ( InitParam ) initParams.get( "value_from" ) ).getValue();
            valueTo     = ( BigDecimal ) ( ( InitParam ) initParams.get( "value_to" ) ).getValue();
            operCode    = ( String ) ( ( InitParam ) initParams.get( "oper_code" ) ).getValue();
            tillName    = ( String ) ( ( InitParam ) initParams.get( "till_name" ) ).getValue();
            // fetchNextBlock picks the cashback query when this is exactly "CASHBACK". Any other
            // value selects all EFT records.
            reportType  = ( String ) ( ( InitParam ) initParams.get( "report_type_07" ) ).getValue();
            cardNumber  = ( String ) ( ( InitParam ) initParams.get( "card_num" ) ).getValue();
        }
        catch ( ClassCastException cce )
        {
            // Raised for a wrong type in any cast above, not only the three parameters the message
            // names.
            throw new DataSourceInitializationException(
                "Invalid class types found in InitParams. " +
                "EFTDetailDataSource requires\n" +
                " \"periodFrom\" (String)\n"     +
                " \"periodTo\" (String) \n"      +
                " \"cardTypeId\" (PrimaryKey).",
                cce
            );
        }

        // Company and store come from the base data source. Every other filter comes from the init
        // parameters read above.
        params = new EFTDetailParameters();

        params.setCompanyCode( getCompanyCode() );
        params.setCompanyKey( getCompanyKey() );
        params.setStoreCode( getStoreCode() );
        params.setStoreKey( getStoreKey() );
        params.setPeriodFrom( periodFrom );
        params.setPeriodTo( periodTo );
        params.setCardTypeId( cardTypeId );
        params.setTimeFromHH( timeFromHH );
        params.setTimeToHH( timeToHH );
        params.setValueFrom( valueFrom );
        params.setValueTo( valueTo );
        params.setOperCode( operCode );
        params.setTillName( tillName );
        params.setReportType( reportType );
        params.setCardNumber( cardNumber );

        try
        {
            // This is created only here. hasNext() sets it to null when data runs out or a fetch
            // fails, so a further execute() needs a new initialize().
            eftDetail = EFTDetailHome.create();
        }
        catch ( RemoteException ex2 )
        {
            throw new DataSourceInitializationException( "Error obtaing IEFTDetail business entity", ex2 );
        }
        catch ( BOException ex2 )
        {
            throw new DataSourceInitializationException( "Error obtaing IEFTDetail business entity", ex2 );
        }

        // Ensure that Calendar is Set Up
        if ( getLastWeekNumber() == null )
        {
            throw new DataSourceInitializationException( "Calendar not set up" );
        }
        if ( getThisWeekNumber() == null )
        {
            throw new DataSourceInitializationException( "Calendar not set up" );
        }

    }

    /**
     * Fetches the first block of transactions.
     *
     * @throws DataSourceEvaluationException if this execution fails
     *  either as a result of a particular problem or as a result
     *  of system failure or component unavailability.
     */
    public void execute()
    throws DataSourceEvaluationException 
    {

        // Until this runs, dataIterator is null and hasNext() returns false.
        fetchNextBlock();
    }

    /**
     * Fetches the next block of transactions.
     *
     * @throws DataSourceEvaluationException if this execution fails
     *  either as a result of a particular problem or as a result
     *  of system failure or component unavailability.
     */
    public void fetchNextBlock()
    throws DataSourceEvaluationException
    {
        // Cleared first so that a failed or empty fetch leaves no iterator over the previous
        // block. hasNext() then reports no data.
        dataIterator = null;
        
        Collection dataList = null;
        Collection aList = null;

        dataList = new ArrayList();
        boolean firstTimeThru = true;
        RecordBlock block = null;

        // Get data from the business entity
        try
        {
            if ( params.getReportType().equals( "CASHBACK" ) )
               block = eftDetail.fetchEftCashback( params, nextBlockIndex, BLOCK_SIZE );
            else
                block = eftDetail.fetchAllEft( params, nextBlockIndex, BLOCK_SIZE );
        }
        catch ( BOException e )
        {
            // The iterator is already null here, so a caller that ignores the exception sees no
            // rows.
            log.error( e );
            throw new DataSourceEvaluationException(
                "Caught BOException",
                e
            );
        }
        catch ( RemoteException e )
        {
            log.error( e );
            throw new DataSourceEvaluationException(
                "Caught RemoteException",
                e
            );
        }

        // A null block is treated the same as an empty one: no iterator and no further paging.
        if ( block != null )
        {
            aList = block.getRecords();
            dataList.addAll( aList );
        }
        else
            dataList = null;

        // Test to see whether paging is required based upon whether a
        // record block has been returned or whether the list represents
        // the full result set
        if ( ( dataList != null ) && ( dataList.size() > 0 ) )
        {
            // Obtain an iterator over the set
            dataIterator = dataList.iterator();
            if ( dataList.size() == BLOCK_SIZE )
            {
                // There is the possibility of further data if the
                // size of the list is equal to the block_size of the query
                fetchNextBlock = true;
                nextBlockIndex --;
            }
            else
                fetchNextBlock = false;
        }
        else
            fetchNextBlock = false;

    }

    /* NO JAVA DOC REQUIRED ON THIS STANDARD METHOD */
    public boolean hasNext()
    {
        boolean hasNext;

        if ( dataIterator == null )
        {
            return false;
        }

        hasNext = dataIterator.hasNext();

        // The next block is fetched only once the current one is exhausted and more data was
        // flagged. Callers see one continuous sequence.
        if ( !hasNext && fetchNextBlock )
        {
            try
            {
                fetchNextBlock();
            }
            catch ( DataSourceEvaluationException ex )
            {
                // hasNext() cannot throw, so a paging failure is only logged. The caller sees it
                // as the end of the data.
                log.error( "Error in hasNext()", ex );
                hasNext = false;

                // If there has been any exception we ensure that the
                // business entity and iterator are reset

                eftDetail = null;
                dataIterator = null;
                return hasNext;
            }
            // The new fetch may have produced no iterator, for example when the block is empty.
            hasNext = ( dataIterator != null ) && ( dataIterator.hasNext() );
        }

        // After this release every later hasNext() returns false through the null check. getNext()
        // must not be called then.
        if ( !hasNext )
        {
            // When there is no more data available the business entity
            // and iterator are released
            eftDetail = null;
            dataIterator = null;
        }

        return hasNext;
    }

    /**
     * Gets the next row for the report.
     * 
     * @return A Hashtable filled with the details of the next EFT transaction.
     * @throws DataSourceEvaluationException Should an exception occur.
     *
     */
    public Hashtable getNext()
    throws DataSourceEvaluationException
    {
        // Reset for every row so a previous row's cashback never carries into a row with no
        // cashback.
        amount = new BigDecimal( "0" );
        cashbackAmount = new BigDecimal( "0" );
        
        Hashtable row = new Hashtable();
        EFTDetailDTO dto =  ( EFTDetailDTO )dataIterator.next();
        amount = new BigDecimal( dto.getEftAmount() );
        
        // Negative cashback is reported as its positive value, for example -10.00 gives 10.00.
        // Zero or positive gives 0, and null leaves the 0 set above.
        if ( dto.getCashback() != null )
        {
            // Take the cashback amount
            cashbackAmount = dto.getCashback();
            
            // Ensure the cashback is sign changed so reported as a positive value
            if ( cashbackAmount.compareTo( new BigDecimal( "0" ) ) < 0 )
                cashbackAmount  = cashbackAmount.multiply( new BigDecimal( "-1" ) );
            else cashbackAmount  = new BigDecimal( "0" );
        }        

        // Hashtable rejects null keys and values, so a null payment name or auth code throws here.
        row.put( "CardType", ( ( String ) ( dto.getPaymName().toLowerCase() ) ) );
        row.put( "EftAmount", amount );
        row.put( "EftAuthCode", ( ( String ) ( dto.getEftAuthCode() ) ) );
        row.put( "EftCashbackAmount", cashbackAmount );
        // Expects the finish date to start with year (chars 0-3), month (4-5) and day (6-7). It is
        // shown as day/month/year.
        row.put( "EftDateFormat", ( dto.getFinishDate().substring ( 6, 8 )) + "/" +
                ( dto.getFinishDate().substring ( 4, 6 )) + "/" + 
                ( dto.getFinishDate().substring ( 0, 4 )) );
        row.put( "EftDate", ( ( String ) ( dto.getFinishDate() ) ) );
        // Characters 8-11 become hours:minutes, so the finish date must be at least 12 characters
        // long. Otherwise substring throws StringIndexOutOfBoundsException.
        row.put( "EftTimeFormat", ( dto.getFinishDate().substring ( 8, 10 )) + ":" +
                ( dto.getFinishDate().substring ( 10, 12 )) );
        row.put( "EftTransNo", ( ( String ) ( dto.getEftTransNo() ) ) );
        // Optional values are left out of the row rather than put as null, because Hashtable.put
        // rejects null values.
        if ( dto.getEftTillName() != null )
            row.put( "EftLocation", ( ( String ) ( dto.getEftTillName() ) ) );
        row.put( "EftOperator", ( ( String ) ( dto.getOperatorCode() ) ) );
        // The expiry date is expected in the same year, month, day layout and must be at least 8
        // characters.
        if ( dto.getEftExpiryDate() != null )
            row.put( "EftExpiryDateFormat", ( ( dto.getEftExpiryDate().substring ( 6, 8 )) + "/" +
                                               ( dto.getEftExpiryDate().substring ( 4, 6 )) + "/" +
                                               ( dto.getEftExpiryDate().substring ( 0, 4 )) ) );
        if ( dto.getEftCardNo() != null )
            row.put( "EftCardNumber", ( ( String ) ( dto.getEftCardNo() ) ) );

        // Drops each record from the block once it is converted. It relies on next() having just
        // been called on the same iterator.
        dataIterator.remove();
        
        return row;
    }

    /**
     * Nothing to clean up; state is released in hasNext().
     */
    public void close()
    {
        
    }
    
    /**
     * Return Possible Key Values; not used here.
     * 
     * @return Possible key values; not used here.
     * 
     */
    public String getPossibleKeyValues()
    {
        // Always null; this data source offers no key values.
        return null;
    }    

    /**
     * Initializes a database connection; not used by this data source.
     * 
     * @param statement Not used.
     * @param dbParamsDataSource Not used.
     * 
     */
    public void initializeDatabaseConnection( String statement, 
                                              DBParamsReportDataSource dbParamsDataSource ) 
    {
    }
}
