/*
 * Supplies the Branch Performance by Time detail report with rows, one per record that the branch
 * performance business entity returns for the store's company and store codes and a date range.
 * initialize reads the period bounds and other string parameters from the init parameters, fills
 * the parameter bean from the base class and creates the business entity. execute then loads the
 * records, and the report pulls them with hasNext and getNext. The records sit in one list walked
 * by a shared iterator field, and getNext relies on hasNext having returned true first, since it
 * calls next on that iterator without a check.
 */
package com.cytelin.v21.star.maintenance.service.reports;

import com.itellium.jack.bo.BOException;
import com.cytelin.v21.reporting.exceptions.DataSourceEvaluationException;
import com.cytelin.v21.reporting.exceptions.DataSourceInitializationException;
import com.cytelin.v21.reporting.reportobjects.InitParam;
import com.cytelin.v21.reporting.reportobjects.datasource.DBParamsReportDataSource;
import com.cytelin.v21.star.domain.reports.BranchPerformanceByTimeReportHome;
import com.cytelin.v21.star.domain.reports.BranchPerformanceByTimeReportParameters;
import com.cytelin.v21.star.domain.reports.IBranchPerformanceByTimeReport;
import com.cytelin.v21.star.framework.persistence.RecordBlock;
import com.cytelin.v21.star.maintenance.service.v21reports.BaseDataSource;
import com.cytelin.v21.star.persistence.reports.BranchPerformanceByTimeReportDTO;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.w3c.dom.Element;

/**
 * DataSource to generate a report for Branch Performance by Time with the Detail report level.
 */
public class BranchPerformanceByTimeReportDetailDataSource extends BaseDataSource {

    private static final int             BLOCK_SIZE = -1; // report database to return ALL data at once!
    protected       Log                                        log        = LogFactory.getLog(getClass());
    private         int                                        nextBlockIndex = 1; // nb! blocks start at 1

    /**
     * Set by fetchNextBlock when the block just read may be followed by more records; hasNext
     * consults it once the current iterator is used up.
     */
    private boolean fetchNextBlock = false;
    private String  orguCode;
    private String  period_from;
    private String  period_to;
    private String  reportLevel01;
    private BranchPerformanceByTimeReportParameters                  params;
    private IBranchPerformanceByTimeReport branchPerformanceByTimeReport;
    /**
     * Walks the records of the current block; null means no data, either because the query
     * returned nothing or because hasNext reached the end and released it.
     */
    private Iterator                                           branchPerformanceByTimeReportIterator;

    /**
     * Initialize
     *
     * @param dataSourceElement   XML element representing this data source
     * @param initParams          Hash of values passed from the agent/triggering application
     * @param dataSourceProperties properties associated with this DataSource
     *
     * @throws DataSourceInitializationException thrown to abort the current report due to fatal error
     */
    @Override
    public void initialize( Element    dataSourceElement,
                            Hashtable  initParams,
                            Properties dataSourceProperties )
        throws DataSourceInitializationException {

        // Base initialization runs first, before the company and store values are taken from the
        // base class getters further down.
        super.initialize( dataSourceElement, initParams, dataSourceProperties );


        // Each parameter is optional here: an absent key leaves its field null, and a present
        // value is trimmed. A value that is not a String raises ClassCastException, which the
        // catch below turns into an initialization failure.
        try {
            if( ((InitParam)initParams.get( "orgu_code" )) != null ) {
                orguCode = ((String)((InitParam)initParams.get( "orgu_code" )).getValue()).trim();
            }
            if( ((InitParam)initParams.get( "period_from" )) != null ) {
                period_from = ((String)((InitParam)initParams.get( "period_from" )).getValue()).trim();
            }
            if( ((InitParam)initParams.get( "period_to" )) != null ) {
                period_to = ((String)((InitParam)initParams.get( "period_to" )).getValue()).trim();
            }
            if( ((InitParam)initParams.get( "report_level_01" )) != null ) {
                reportLevel01 = ((String)((InitParam)initParams.get( "report_level_01" )).getValue()).trim();
            }
        }
        catch( ClassCastException cce ) {
            throw new DataSourceInitializationException(
                    "Invalid class types found in InitParams. BranchPerformanceByTimeReportDetailDataSource requires\n " +
                        "\"orgu_code\" (String)\n" +
                        " \"period_from\" (String)\n" +
                        " \"period_to\" (String).",
                    cce );
        }

        // Only company and store values go into the bean; the period bounds are passed to findAll
        // separately in fetchNextBlock.
        params = new BranchPerformanceByTimeReportParameters();
        params.setCompanyCode(getCompanyCode());
        params.setCompanyKey(getCompanyKey());
        params.setStoreCode(getStoreCode());
        params.setStoreKey(getStoreKey());

        try {
            // Remote and business-object failures both abort the report as initialization errors,
            // with the same message.
            branchPerformanceByTimeReport = BranchPerformanceByTimeReportHome.create();
        } catch( RemoteException e ) {
            throw new DataSourceInitializationException( "Error obtaing IBranchPerformanceByTimeReport business entity", e );
        } catch( BOException e ) {
            throw new DataSourceInitializationException( "Error obtaing IBranchPerformanceByTimeReport business entity", e );
        }
    }


    public void execute()
        throws DataSourceEvaluationException {

        // Loads the records once; the report then reads them through hasNext and getNext.
        fetchNextBlock();
    }


    /**
     * @throws DataSourceEvaluationException Thrown to abor the current report due to a fatal error
     */
    public void fetchNextBlock()
        throws DataSourceEvaluationException {

        // Clearing the iterator first means that if findAll throws, hasNext sees null and reports
        // no more rows.
        branchPerformanceByTimeReportIterator = null;
        Collection    branchPerformanceByTimeReportList = null;
        RecordBlock   block = null;

        // Input periods hold day, month and year at fixed positions, as in dd/mm/yyyy, and are
        // rebuilt as yyyymmdd: characters 6 to 9 give the year, 3 to 4 the month and 0 to 1 the
        // day. Both period_from and period_to must have been set by initialize and be at least ten
        // characters long, since they are cut without any check.
        String dateFrom = period_from.substring(6,10) + period_from.substring(3,5) + period_from.substring(0,2);
        String dateTo = period_to.substring(6,10) + period_to.substring(3,5) + period_to.substring(0,2);

        try {
            // Errors are logged and rethrown as evaluation errors so the report is aborted.
            block = branchPerformanceByTimeReport.findAll( params.getCompanyCode(), 
                    params.getStoreCode(), dateFrom, dateTo, nextBlockIndex, BLOCK_SIZE ); 
        } catch( BOException e ) {
            log.error( e );
            throw new DataSourceEvaluationException( "Caught BOException", e );
        } catch( RemoteException e ) {
            log.error( e );
            throw new DataSourceEvaluationException( "Caught RemoteException", e );
        }

        // A null block or an empty record list both leave the iterator null and stop further
        // fetching.
        if( block != null ) {
            branchPerformanceByTimeReportList = block.getRecords();
        } else {
            branchPerformanceByTimeReportList = null;
        }

        if( branchPerformanceByTimeReportList != null ) {
            if( branchPerformanceByTimeReportList.size() > 0 ) {
                branchPerformanceByTimeReportIterator = branchPerformanceByTimeReportList.iterator();
                if( branchPerformanceByTimeReportList.size() == BLOCK_SIZE ) {
                    fetchNextBlock = true;
                    nextBlockIndex--;
                } else {
                    fetchNextBlock = false;
                }
            } else {
                fetchNextBlock = false;
            }
        } else {
            fetchNextBlock = false;
        }
    }


    /**
     * @return true if there are more records to be retreived
     */
    public boolean hasNext() {

        if( branchPerformanceByTimeReportIterator == null ) {
            return false;
        }

        boolean hasNext = branchPerformanceByTimeReportIterator.hasNext();

        // When the iterator is used up but fetchNextBlock is set, the next block is loaded and the
        // answer is rechecked on the new iterator.
        if( ! hasNext && fetchNextBlock ) {
            try {
                fetchNextBlock();
            } catch( DataSourceEvaluationException ex ) {
                // A failed fetch is logged and ends the data as if no rows remained, instead of
                // passing the exception to the caller.
                log.error( "Error in hasNext()", ex );
                hasNext                                = false;
                branchPerformanceByTimeReport 			= null;
                branchPerformanceByTimeReportIterator 	= null;
                return hasNext;
            }
            hasNext = ( branchPerformanceByTimeReportIterator != null && branchPerformanceByTimeReportIterator.hasNext() );
        }
        // At the end of data the business entity and iterator are dropped, so later calls return
        // false at once.
        if( ! hasNext ) {
            branchPerformanceByTimeReport = null;
            branchPerformanceByTimeReportIterator = null;

        }

        return hasNext;
    }


    /**
     * @return the next record
     * @throws DataSourceEvaluationException thrown to abort the current report due to fatal error
     */
    public Hashtable getNext()
        throws DataSourceEvaluationException {

        Hashtable         row = new Hashtable();
        // Must follow a true hasNext; next is called on the shared iterator with no check.
        BranchPerformanceByTimeReportDTO dto = (BranchPerformanceByTimeReportDTO)branchPerformanceByTimeReportIterator.next();

        // None of these values may be null, since Hashtable rejects null values.
        row.put( "ReportText", dto.getReportText() );
        // Joins the report text with the raw yyyymmdd calendar date, before the reformatting
        // below.
        row.put( "ReportTextCalDate", dto.getReportText()+dto.getCalDate() );
        row.put( "TotGrossSales", dto.getTotGrossSales() );
        row.put( "ItemCount", dto.getItemCount() );
        row.put( "TxnCount", dto.getTxnCount() );
        // CalDate arrives as yyyymmdd and is rewritten as dd/mm/yyyy: characters 6 to 7 give the
        // day, 4 to 5 the month and 0 to 3 the year. A null or shorter date fails here with an
        // exception.
        String calDate = dto.getCalDate().substring(6,8) + "/" + dto.getCalDate().substring(4,6) + "/" + dto.getCalDate().substring(0,4) ;
        row.put( "CalDate", calDate );

        // Removing the consumed record drops it from the list the iterator walks.
        branchPerformanceByTimeReportIterator.remove();

        return row;
    }


    /**
     * Nothing to release: hasNext already drops the entity and iterator at the end of data.
     */
    public void close() {
    }


    /**
     * No key values are offered for this data source.
     */
    public String getPossibleKeyValues() {
        return null;
    }


	/**
	 * Left empty: records come from the business entity, not from a statement run here.
	 */
	public void initializeDatabaseConnection(String statement,DBParamsReportDataSource dbParamsDataSource) {
	}


	
}
