package com.cytelin.v21.star.maintenance.service.reportscash;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.EFTSummaryHome;
import com.cytelin.v21.star.domain.reports.EFTSummaryParameters;
import com.cytelin.v21.star.domain.reports.IEFTSummary;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.EFTSummaryDTO;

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
 * This data source has been developed for the EFT Summary report. It uses a set
 * of parameters to filter which EFT summary details are retrieved. For each
 * result it gives the counts and amounts split into debits and credits.
 */
public class EFTSummaryDataSource
    extends BaseDataSource
{
	/**
	 * Passed as the block size to the fetch call, and compared with the size of the returned list
	 * to decide whether to page on.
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

    /**
     * Held as a String here, whereas EFTDetailDataSource reads the card type as a BigDecimal.
     */
    private String cardTypeId;

    private BigDecimal amount;

    private BigDecimal creditAmount;

    private BigDecimal debitAmount;

    private BigDecimal cashbackAmount;

    private BigDecimal netAmount;

    private BigDecimal creditQty;

    private BigDecimal debitQty;

    private BigDecimal cashbackQty;

    private BigDecimal netQty;

    private EFTSummaryParameters params;

    private IEFTSummary eftSummary;
    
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
            // A missing key or a null period throws a NullPointerException, which the catch below
            // does not wrap.
            periodFrom  = ( ( String )( ( InitParam ) initParams.get( "period_from" ) ).getValue() ).trim();
            periodTo    = ( ( String )( ( InitParam ) initParams.get( "period_to" ) ).getValue() ).trim();
            // Not trimmed, unlike the two periods.
            cardTypeId  = ( String )( ( InitParam ) initParams.get( "card_type_id" ) ).getValue();
        }
        catch ( ClassCastException cce )
        {
            // Raised for a wrong type in any of the three casts above.
            throw new DataSourceInitializationException(
                "Invalid class types found in InitParams. " +
                "EFTSummaryDataSource requires\n" +
                " \"periodFrom\" (String)\n"     +
                " \"periodTo\" (String) \n"      +
                " \"cardTypeId\" (PrimaryKey).",
                cce
            );
        }

        params = new EFTSummaryParameters();

        params.setCompanyCode( getCompanyCode() );
        params.setCompanyKey( getCompanyKey() );
        params.setStoreCode( getStoreCode() );
        params.setStoreKey( getStoreKey() );
        params.setPeriodFrom( periodFrom );
        params.setPeriodTo( periodTo );
        params.setCardTypeId( cardTypeId );

        try
        {
            // This is created only here. hasNext() sets it to null when data runs out or a fetch
            // fails, so a further execute() needs a new initialize().
            eftSummary  = EFTSummaryHome.create();
        }
        catch ( RemoteException ex2 )
        {
            throw new DataSourceInitializationException( "Error obtaing IEFTSummary business entity", ex2 );
        }
        catch ( BOException ex2 )
        {
            throw new DataSourceInitializationException( "Error obtaing IEFTSummary business entity", ex2 );
        }

        // Ensure that Calendar is Set Up
        if ( getLastWeekNumber() == null )
        {
            // The business entity has already been created when these checks run. Initialisation
            // fails unless both week numbers are set.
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
        // block.
        dataIterator = null;
        
        Collection dataList = null;
        Collection aList = null;

        dataList = new ArrayList();
        boolean firstTimeThru = true;
        RecordBlock block = null;

        // Get data from the business entity
        try
        {
            // Unlike the detail report, there is a single query with no report type choice.
            block = eftSummary.fetchAllEft( params, nextBlockIndex, BLOCK_SIZE );
        }
        catch ( BOException e )
        {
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
        // flagged.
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

                eftSummary = null;
                dataIterator = null;
                return hasNext;
            }
            hasNext = ( dataIterator != null ) && ( dataIterator.hasNext() );
        }

        // After this release every later hasNext() returns false through the null check. getNext()
        // must not be called then.
        if ( !hasNext )
        {
            // When there is no more data available the business entity
            // and iterator are released

            eftSummary = null;
            dataIterator = null;
        }

        return hasNext;
    }

    /**
     * Gets the next row for the report.
     * 
     * @return A Hashtable filled with the credit, debit, cashback and net
     *  amounts and quantities of the next EFT record.
     * @throws DataSourceEvaluationException Should an exception occur.
     *
     */
    public Hashtable getNext()
    throws DataSourceEvaluationException
    {
    	// All figures are reset per row. A record that is not a card payment therefore reports
    	// zero credit, debit and net whatever its amount.
    	amount = new BigDecimal( "0" );
        creditAmount = new BigDecimal( "0" );
        debitAmount = new BigDecimal( "0" );
        cashbackAmount = new BigDecimal( "0" );
        netAmount = new BigDecimal( "0" );
        creditQty = new BigDecimal( "0" );
        debitQty = new BigDecimal( "0" );
        cashbackQty = new BigDecimal( "0" );
        netQty = new BigDecimal( "0" );
        
        Hashtable row = new Hashtable();
        EFTSummaryDTO dto =  ( EFTSummaryDTO )dataIterator.next();

        // Hashtable rejects null values, so a null payment name throws here.
        row.put( "CardType", ( ( String ) ( dto.getPaymName() ) ) );
        
        // For card payments ( MEDT_CONST=4 ) split the amount into
        // credit and debit
        amount = new BigDecimal( dto.getEftAmount() );
        // Compares the trimmed value with "4", so " 4 " also matches. A null media type constant
        // throws a NullPointerException.
        if ( ( ( String ) dto.getMedtConst().trim() ).equals( ( ( new Integer (
        		4 ) ).toString() ).trim() ) )
        {
            // A negative value is entered as a positive credit amount,
            // and a positive value is entered as the debit amount.
            if ( amount.compareTo( new BigDecimal( "0" ) ) < 0 )
            {
                // Credit amount
                creditQty = new BigDecimal( "1" );
                // Example: an amount of -25.50 gives creditQty 1 and creditAmount 25.50, so the
                // net amount is -25.50 and the net quantity -1.
                creditAmount  = amount.multiply( new BigDecimal( "-1" ) );
                debitAmount = new BigDecimal( "0" );
            }
            else          
            {
                // Debit amount
                debitQty = new BigDecimal( "1" );
                // Example: 40.00 gives debitQty 1 and a net amount of 40.00. A zero amount also
                // counts here as one debit.
                debitAmount = amount;
                creditAmount  = new BigDecimal( "0" );
            }
        }
        
        // Calculate the eft net amount 
        netAmount = debitAmount.subtract( creditAmount );

        // Calculate the eft net quantity
        netQty = debitQty.subtract( creditQty );

        // Cashback is kept out of the net figures, which come from credit and debit only. Reusing
        // amount is harmless because the net is already computed.
        if ( dto.getCashback() != null )
        {
            // Take the cashback amount
            amount = dto.getCashback();
            
            // Ensure the cashback is sign changed so reported as a positive value
            if ( amount.compareTo( new BigDecimal( "0" ) ) < 0 )
            {
                // Only negative cashback counts. It gets quantity 1 and its positive value, while
                // zero or positive cashback leaves both at 0.
                cashbackQty = new BigDecimal( "1" );
                cashbackAmount  = amount.multiply( new BigDecimal( "-1" ) );
            }
            else  cashbackAmount  = new BigDecimal( "0" );
        }        

        // All eight figures are always present and never null, because each is reset to 0 at the
        // start.
        row.put( "EftCreditAmount", creditAmount );
        row.put( "EftDebitAmount", debitAmount );
        row.put( "EftCashbackAmount", cashbackAmount );
        row.put( "EftNetAmount", netAmount );
        row.put( "EftCreditQty", creditQty );
        row.put( "EftDebitQty", debitQty );
        row.put( "EftCashbackQty", cashbackQty );
        row.put( "EftNetQty", netQty );        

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
